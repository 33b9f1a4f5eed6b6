/*
 * Robolectric tests of GetInfoModule against a local ApiServer, and of Settings' default seeding.
 * getInfoModule starts a request, lets ApiServer.awaitAnswer run the main looper until the posted
 * callback has stored its four values in mAnswer, and then returns them.
 */
package ru.ixbeza.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ru.ixbeza.lib.API.Select.GetInfoModule;
import ru.ixbeza.lib.Settings.Settings;
import ru.ixbeza.mapps.ApiServer;
import ru.ixbeza.mapps.Const;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LibTest
{
    private List<String> mAnswer;

    /** Asks the server at mapps.server as InfoAppActivity does, and waits for the answer on the main thread. */
    private List<String> getInfoModule() throws Exception
    {
        // Reset so that a callback that never runs leaves null and fails the comparison, instead
        // of passing with an earlier test's answer.
        mAnswer = null;
        new GetInfoModule(Robolectric.setupActivity(Activity.class), (_URLSite, _URLLicenseAgreement, _URLPrivacyPolicy, _EmailSupport) ->
        {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            mAnswer = Arrays.asList(_URLSite, _URLLicenseAgreement, _URLPrivacyPolicy, _EmailSupport);
        }).start(Const.MODULE_CODE);
        ApiServer.awaitAnswer();
        return mAnswer;
    }

    @Test
    public void getInfoModuleGivesValuesInOrderOnMainThread() throws Exception
    {
        HttpServer Server = ApiServer.start(200, "{\"email_support\":\"E\",\"url_privacy_policy\":\"P\",\"url_license_agreement\":\"L\",\"url_site\":\"S\"}");
        // The server sends the keys in reverse order, yet the list comes back as site, license,
        // privacy, email, which is the callback's parameter order.
        assertEquals(Arrays.asList("S", "L", "P", "E"), getInfoModule());
        assertEquals("/info?module=MAPPS", ApiServer.lastRequest);
        Server.stop(0);
    }

    @Test
    public void getInfoModuleGivesNullsWhenRequestFails() throws Exception
    {
        List<String> Nulls = Arrays.asList(null, null, null, null);
        // A 404 with a valid JSON body still yields nulls. After stop, the property still names
        // the closed port, so the second call fails to connect and yields nulls too.
        HttpServer Server = ApiServer.start(404, "{\"url_site\":\"S\"}");
        assertEquals(Nulls, getInfoModule());
        Server.stop(0);
        assertEquals(Nulls, getInfoModule());
    }

    @Test
    public void setDefaultIfEmptyTurnsFlagOnOnlyWhenNeverSaved()
    {
        Context Context = RuntimeEnvironment.getApplication();
        Settings.setDefaultIfEmpty(Context);
        assertTrue(Settings.getBoolean(Context, "Settings-OPEN_INFO_APP_WHEN_START_APP"));
        Settings.setBoolean(Context, "Settings-OPEN_INFO_APP_WHEN_START_APP", false);
        Settings.setDefaultIfEmpty(Context);
        assertFalse(Settings.getBoolean(Context, "Settings-OPEN_INFO_APP_WHEN_START_APP"));
    }
}
