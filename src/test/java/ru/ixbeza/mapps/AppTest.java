/*
 * Robolectric tests that drive the app through its launcher activity. They check whether
 * StartActivity opens InfoAppActivity at start, and which result lets the start screen finish.
 * They also check the cached and fetched contacts the info screen shows and stores, the order
 * button, and the saved checkbox. setUp serves an answer with three of the four keys; tearDown
 * releases hold so a handler still waiting replies before the server stops.
 */
package ru.ixbeza.mapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import ru.ixbeza.lib.Settings.Settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs, through its activities as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    /**
     * This is the same key Settings keeps private, written out here because its constant can't be
     * reached from a test.
     */
    private static final String OPEN = "Settings-OPEN_INFO_APP_WHEN_START_APP";

    private final Context mContext = RuntimeEnvironment.getApplication();
    private HttpServer mServer;

    @Before
    public void setUp() throws Exception
    {
        // email_support is left out so the tests can see that a key missing from the answer keeps
        // its cached value.
        mServer = ApiServer.start(200, "{\"url_site\":\"https://new.example/\",\"url_license_agreement\":\"L2\",\"url_privacy_policy\":\"P2\"}");
    }

    @After
    public void tearDown()
    {
        ApiServer.hold.countDown();
        mServer.stop(0);
    }

    private Activity launch() throws Exception
    {
        // Drops intents from an earlier launch in the same test, so the next lookup sees only this
        // launch's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Launch.launch();
    }

    private ActivityController<InfoAppActivity> openInfoScreen() throws Exception
    {
        // This is the intent the start screen sent. It is null when the open-on-start flag is off,
        // so callers need the flag on.
        Intent Info = shadowOf(launch()).getNextStartedActivity();
        return Robolectric.buildActivity(InfoAppActivity.class, Info).setup();
    }

    private static String text(Activity _Activity, int _Id)
    {
        return ((TextView) _Activity.findViewById(_Id)).getText().toString();
    }

    @Test
    public void launchOpensInfoScreenOnFirstRunAndNotWhenTurnedOff() throws Exception
    {
        assertTrue(mContext instanceof MApps);
        Activity Start = launch();
        assertEquals(StartActivity.class, Start.getClass());
        Intent Info = shadowOf(Start).getNextStartedActivityForResult().intent;
        assertEquals(InfoAppActivity.class.getName(), Info.getComponent().getClassName());
        // The info screen must open in start mode, and the start screen stays open while it waits
        // for the result.
        assertEquals(Const.MODE_INFO_APP_ACTIVITY_START, Info.getIntExtra(Const.PARAMETER_ACTIVITY_MODE_INFO_APP, 0));
        assertFalse(Start.isFinishing());

        // With the flag saved as false, the same launch opens nothing and the start screen
        // finishes at once.
        Settings.setBoolean(mContext, OPEN, false);
        Start = launch();
        assertNull(shadowOf(Start).getNextStartedActivity());
        assertTrue(Start.isFinishing());
    }

    @Test
    public void launchGoesOnOnlyWhenInfoScreenHandsBackItsCode() throws Exception
    {
        Activity Start = launch();
        Intent Info = shadowOf(Start).getNextStartedActivityForResult().intent;
        InfoAppActivity InfoScreen = Robolectric.buildActivity(InfoAppActivity.class, Info).setup().get();
        // Finishing an info screen opened in start mode sets RETURN_FROM_INFO_APP_ACTIVITY as its
        // result.
        InfoScreen.finish();
        assertEquals(Const.RETURN_FROM_INFO_APP_ACTIVITY, shadowOf(InfoScreen).getResultCode());

        // A cancelled result leaves the start screen open; only that return code finishes it.
        shadowOf(Start).receiveResult(Info, Activity.RESULT_CANCELED, null);
        assertFalse(Start.isFinishing());
        shadowOf(Start).receiveResult(Info, Const.RETURN_FROM_INFO_APP_ACTIVITY, null);
        assertTrue(Start.isFinishing());

        // Opened from the menu, the info screen finishes with RESULT_CANCELED, so it wouldn't end
        // a waiting start screen.
        Intent Menu = new Intent(mContext, InfoAppActivity.class).putExtra(Const.PARAMETER_ACTIVITY_MODE_INFO_APP, Const.MODE_INFO_APP_ACTIVITY_MENU);
        InfoScreen = Robolectric.buildActivity(InfoAppActivity.class, Menu).setup().get();
        InfoScreen.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(InfoScreen).getResultCode());
    }

    @Test
    public void infoScreenShowsCacheThenServerAnswer() throws Exception
    {
        // Seeds the four cache keys, with their mixed names, exactly as the info screen reads
        // them.
        Settings.setString(mContext, "SETTINGS_EMAIL_SUPPORT", "E1");
        Settings.setString(mContext, "Settings-URL_SITE", "S1");
        Settings.setString(mContext, "SETTINGS_URL_PRIVACY_POLICY", "P1");
        Settings.setString(mContext, "SETTINGS_URL_LICENSE_AGREEMENT", "L1");
        // A held server keeps the first screen on cached values only.
        ApiServer.hold = new CountDownLatch(1);
        InfoAppActivity Info = openInfoScreen().get();
        assertEquals("1.3", text(Info, R.id.textviewVersion));
        assertTrue(((CheckBox) Info.findViewById(R.id.checkboxOpenWhenStartApp)).isChecked());
        assertEquals("E1", text(Info, R.id.textviewEmailSupport));
        assertEquals("S1", text(Info, R.id.textviewSite));
        assertEquals("P1", text(Info, R.id.textviewPrivacyPolicy));
        assertEquals("L1", text(Info, R.id.textviewLicenseAgreement));

        // Once released, the three fetched values replace both screen and cache. The email, absent
        // from the answer, keeps its cached E1.
        ApiServer.hold.countDown();
        ApiServer.awaitAnswer();
        assertEquals("https://new.example/", text(Info, R.id.textviewSite));
        assertEquals("P2", text(Info, R.id.textviewPrivacyPolicy));
        assertEquals("L2", text(Info, R.id.textviewLicenseAgreement));
        assertEquals("E1", text(Info, R.id.textviewEmailSupport));
        assertEquals("https://new.example/", Settings.getString(mContext, "Settings-URL_SITE"));
        assertEquals("P2", Settings.getString(mContext, "SETTINGS_URL_PRIVACY_POLICY"));
        assertEquals("L2", Settings.getString(mContext, "SETTINGS_URL_LICENSE_AGREEMENT"));
        assertEquals("E1", Settings.getString(mContext, "SETTINGS_EMAIL_SUPPORT"));
    }

    @Test
    public void orderOpensSiteInBrowser() throws Exception
    {
        // No site string is cached in this test, so before the answer arrives the button starts
        // nothing.
        ApiServer.hold = new CountDownLatch(1);
        InfoAppActivity Info = openInfoScreen().get();
        Info.findViewById(R.id.buttonOrder).performClick();
        assertNull(shadowOf(Info).getNextStartedActivity());

        ApiServer.hold.countDown();
        ApiServer.awaitAnswer();
        // Once the answer is in, the button opens the fetched site with ACTION_VIEW.
        Info.findViewById(R.id.buttonOrder).performClick();
        Intent Browser = shadowOf(Info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, Browser.getAction());
        assertEquals(Uri.parse("https://new.example/"), Browser.getData());
    }

    @Test
    public void checkboxIsSavedAndNextLaunchFollowsIt() throws Exception
    {
        ActivityController<InfoAppActivity> Info = openInfoScreen();
        ((CheckBox) Info.get().findViewById(R.id.checkboxOpenWhenStartApp)).setChecked(false);
        Info.pause().stop().destroy();
        assertFalse(Settings.getBoolean(mContext, OPEN));

        Activity Start = launch();
        assertNull(shadowOf(Start).getNextStartedActivity());
        assertTrue(Start.isFinishing());
    }
}
