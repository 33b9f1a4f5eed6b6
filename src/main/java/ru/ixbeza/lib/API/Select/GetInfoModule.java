/*
 * Fetches one module's info record from the API server on a worker thread and hands four values to
 * a Callback on the activity's UI thread. Each start spawns its own thread that runs request,
 * which yields the parsed JSON object or null on any failure. It then runs finish, which posts to
 * runOnUiThread and either unpacks four keys or passes four nulls.
 */
package ru.ixbeza.lib.API.Select;

import android.app.Activity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.ixbeza.mapps.Const;

/** Запрос информации о модуле с сервера API: GET <base>info?module=<code> */
public class GetInfoModule
{
    /** Вызывается в главном потоке; значение, которого нет в ответе или при ошибке запроса, равно null */
    public interface Callback
    {
        void onFinish(String _URLSite, String _URLLicenseAgreement, String _URLPrivacyPolicy, String _EmailSupport);
    }

    private final Activity mActivity;
    private final Callback mCallback;

    public GetInfoModule(Activity _Activity, Callback _Callback)
    {
        mActivity = _Activity;
        mCallback = _Callback;
    }

    public void start(final String _ModuleCode)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                finish(request(_ModuleCode));
            }
        }).start();
    }

    /** Ответ сервера или null, если запрос не удался */
    private JSONObject request(String _ModuleCode)
    {
        try
        {
            String Base = System.getProperty("mapps.server", Const.URL_SERVER_API);
            HttpURLConnection Connection = (HttpURLConnection) new URL(Base + "info?module=" + _ModuleCode).openConnection();
            try
            {
                // getResponseCode sends the request, and any status but 200 yields null without
                // reading the body.
                if (Connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    return null;
                }
                InputStream Input = Connection.getInputStream();
                ByteArrayOutputStream Body = new ByteArrayOutputStream();
                byte[] Buffer = new byte[4096];
                for (int Count; (Count = Input.read(Buffer)) != -1; )
                {
                    Body.write(Buffer, 0, Count);
                }
                // The body is decoded as UTF-8; a body that isn't a JSON object throws and becomes
                // null in the catch below.
                return new JSONObject(Body.toString("UTF-8"));
            }
            finally
            {
                Connection.disconnect();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private void finish(final JSONObject _Answer)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_Answer == null)
                {
                    mCallback.onFinish(null, null, null, null);
                    return;
                }
                // optString with a null fallback gives null for a missing key, and the arguments
                // follow the callback's parameter order whatever order the keys have in the JSON.
                mCallback.onFinish(_Answer.optString("url_site", null),
                                   _Answer.optString("url_license_agreement", null),
                                   _Answer.optString("url_privacy_policy", null),
                                   _Answer.optString("email_support", null));
            }
        });
    }

}
