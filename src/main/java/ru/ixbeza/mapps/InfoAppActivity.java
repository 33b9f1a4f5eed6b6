/*
 * Shows an information screen with the app version, support email, site, privacy policy and
 * license links, and a checkbox for opening this screen at startup. onCreate reads the launch
 * mode, binds the views, and fills them from values cached in Settings. It then asks GetInfoModule
 * for fresh values. GetInfoModule reports back through onFinish, which overwrites both the views
 * and the cache. The checkbox state is written back to Settings in onDestroy, and StartActivity
 * reads that same key to decide whether to open this screen.
 */
package ru.ixbeza.mapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ru.ixbeza.lib.API.Select.GetInfoModule;
import ru.ixbeza.lib.Lib;
import ru.ixbeza.lib.Settings.Settings;

/** Информация о приложение */
public class InfoAppActivity extends Activity
                             implements GetInfoModule.Callback
{
    /**
     * Launch mode taken from the intent extra; it stays 0 when the extra is absent, which matches
     * neither the start mode (1) nor the menu mode (2).
     */
    private            int                  ModeActivity;

    private Activity mActivity;
    private Activity getActivity() { return mActivity; }
    /**
     * Set to this activity in init and used for every Settings call and the version lookup.
     */
    private Context mContext;
    private Context getContext() { return mContext; }

    private CheckBox mCheckBoxOpenWhenAppStart;
    private CheckBox getCheckBoxOpenWhenAppStart() { return mCheckBoxOpenWhenAppStart; }
    private TextView mTextViewEmailSupport;
    private TextView getTextViewEmailSupport() { return mTextViewEmailSupport; }
    private TextView mTextViewSite;
    private TextView getTextViewSite() { return mTextViewSite; }
    private TextView mTextViewPrivacyPolicy;
    private TextView getTextViewPrivacyPolicy() { return mTextViewPrivacyPolicy; }
    private TextView mTextViewLicenseAgreement;
    private TextView getTextViewLicenseAgreement() { return mTextViewLicenseAgreement; }
    private TextView mTextViewVersion;
    private TextView getTextViewVersion() { return mTextViewVersion; }

    public  InfoAppActivity()
    {
        ModeActivity = 0;
    }

    /**
     * Compare the launch mode against the constants that StartActivity and other callers put into
     * the intent.
     */
    private boolean isModeStart() { return (ModeActivity == Const.MODE_INFO_APP_ACTIVITY_START); }
    private boolean isModeMenu()  { return (ModeActivity == Const.MODE_INFO_APP_ACTIVITY_MENU); }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_app);

        //Инициализация
        ModeActivity = getIntent().getIntExtra(Const.PARAMETER_ACTIVITY_MODE_INFO_APP, 0);
        // The result is set up front, so whatever way the screen is closed, StartActivity receives
        // the code it waits for and moves on.
        if (isModeStart())
        {
            setResult(Const.RETURN_FROM_INFO_APP_ACTIVITY);
        }
        // Must run before setViewsValue, because every view getter returns null until findViewById
        // has bound it here.
        init();

        setViewsValue();

        //Получить информацию о приложении
        new GetInfoModule(this, this).start(Const.MODULE_CODE);
    }

    private void init()
    {

        mActivity = this;
        mContext = this;

        mCheckBoxOpenWhenAppStart = findViewById(R.id.checkboxOpenWhenStartApp);
        mTextViewEmailSupport = findViewById(R.id.textviewEmailSupport);
        mTextViewSite = findViewById(R.id.textviewSite);
        mTextViewPrivacyPolicy = findViewById(R.id.textviewPrivacyPolicy);
        mTextViewLicenseAgreement = findViewById(R.id.textviewLicenseAgreement);
        mTextViewVersion = findViewById(R.id.textviewVersion);

        initButtons();
    }

    /** Инициализация кнопок */
    private void initButtons()
    {

        // The order button opens the site address in whatever app handles an ACTION_VIEW intent;
        // this activity does not handle the request code 1 result.
        findViewById(R.id.buttonOrder)
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The site view holds either the cached URL or the one last received from
                        // the server, and is empty while neither has come.
                        String Site = getTextViewSite().getText().toString();
                        // Skips launching when there is no address to open.
                        if (Site.isEmpty())
                        {
                            return;
                        }
                        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(Site)), 1);
                    }
                });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Persisting here stores the checkbox state each time the activity is destroyed, whichever
        // way it is closed.
        save();
    }

    /** Заполнить поля информацией */
    private void setViewsValue()
    {
        getTextViewVersion().setText(Lib.getVersionName(getContext()));
        // This key is shared with StartActivity, which reads it to decide whether this screen
        // appears at launch.
        getCheckBoxOpenWhenAppStart().setChecked(Settings.getBoolean(getContext(), "Settings-OPEN_INFO_APP_WHEN_START_APP"));
        getTextViewEmailSupport().setText(Settings.getString(getContext(), "SETTINGS_EMAIL_SUPPORT"));
        // The site text starts as the cached value so the order button works before the server
        // answers.
        getTextViewSite().setText(Settings.getString(getContext(), "Settings-URL_SITE"));
        getTextViewPrivacyPolicy().setText(Settings.getString(getContext(), "SETTINGS_URL_PRIVACY_POLICY"));
        getTextViewLicenseAgreement().setText(Settings.getString(getContext(), "SETTINGS_URL_LICENSE_AGREEMENT"));
    }

    /**
     * Only the checkbox is stored here, because the link and email fields are cached as they
     * arrive in onFinish; the result is always true.
     */
    private boolean save()
    {
        Settings.setBoolean(getContext(), "Settings-OPEN_INFO_APP_WHEN_START_APP", getCheckBoxOpenWhenAppStart().isChecked());

        return true;
    }

    //Вызывается при окончании работы задания из GetInfoModule
    @Override
    public void onFinish(String _URLSite, String _URLLicenseAgreement, String _URLPrivacyPolicy, String _EmailSupport)
    {
        // Each field is updated on its own, so a null argument leaves that field's cached text in
        // place while the others still change.
        if ((_URLSite != null) && (getTextViewSite() != null))
        {
            getTextViewSite().setText(_URLSite);
            // The new value is cached so the next opening shows it before the server replies.
            Settings.setString(getContext(), "Settings-URL_SITE", _URLSite);
        }
        if ((_URLLicenseAgreement != null) && (getTextViewLicenseAgreement() != null))
        {
            getTextViewLicenseAgreement().setText(_URLLicenseAgreement);
            Settings.setString(getContext(), "SETTINGS_URL_LICENSE_AGREEMENT", _URLLicenseAgreement);
        }
        if ((_URLPrivacyPolicy != null) && (getTextViewPrivacyPolicy() != null))
        {
            getTextViewPrivacyPolicy().setText(_URLPrivacyPolicy);
            Settings.setString(getContext(), "SETTINGS_URL_PRIVACY_POLICY", _URLPrivacyPolicy);
        }
        if ((_EmailSupport != null) && (getTextViewEmailSupport() != null))
        {
            getTextViewEmailSupport().setText(_EmailSupport);
            Settings.setString(getContext(), "SETTINGS_EMAIL_SUPPORT", _EmailSupport);
        }
    }

}
