/*
 * Launcher screen that fills in missing default settings and then decides whether to show the info
 * screen. If the setting is on, it starts InfoAppActivity in start mode and finishes only after
 * that screen returns its result code. Otherwise it finishes at once. A flag keeps finish from
 * being requested twice.
 */
package ru.ixbeza.mapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.ixbeza.lib.Settings.Settings;

public class StartActivity extends Activity
{
    private boolean   mFlagLogin;
    /**
     * This flag is true once startNextActivity has begun, so repeated calls return early.
     */
    private boolean   mFlagStartingNextActivity;

    private boolean   isFlagStartingNextActivity() { return mFlagStartingNextActivity; }
    private void      setFlagStartingNextActivity(boolean _Value) { mFlagStartingNextActivity = _Value; }

    public StartActivity()
    {
        mFlagLogin = false;
        setFlagStartingNextActivity(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Инициализация
        initSettings();

        // This is read after initSettings so that a first run sees the default value instead of an
        // empty one.
        if (Settings.getBoolean(this, "Settings-OPEN_INFO_APP_WHEN_START_APP"))
        {
            Intent intent = new Intent(this, InfoAppActivity.class);
            intent.putExtra(Const.PARAMETER_ACTIVITY_MODE_INFO_APP, Const.MODE_INFO_APP_ACTIVITY_START);
            startActivityForResult(intent, 1);
        }
        else
        {
            startNextActivity();
        }
    }

    @Override
    protected void onActivityResult(int _RequestCode, int _ResultCode, Intent _Intent)
    {
        super.onActivityResult(_RequestCode, _ResultCode, _Intent);

        // Only the code that InfoAppActivity sets in start mode ends this screen; any other result
        // leaves it open.
        if (_ResultCode == Const.RETURN_FROM_INFO_APP_ACTIVITY)
        {
            // The flag is cleared so the call below cannot be skipped by an earlier attempt.
            setFlagStartingNextActivity(false);
            startNextActivity();
        }
    }

    private void initSettings()
    {
        Settings.setDefaultIfEmpty(this);
    }

    private void startNextActivity()
    {
        if (isFlagStartingNextActivity())
        {
            return;
        }
        setFlagStartingNextActivity(true);
        finish();
    }

}
