/*
 * Typed get and set helpers over one private SharedPreferences file named Const.SETTINGS, plus
 * seeding of its single default. Reads of absent keys give false or null. Writes use apply, which
 * updates the in-memory copy at once and saves to disk later, so a read right after a write
 * already sees the new value.
 */
package ru.ixbeza.lib.Settings;

import android.content.Context;
import android.content.SharedPreferences;

import ru.ixbeza.mapps.Const;

/** Настройки приложения в SharedPreferences с именем Const.SETTINGS */
public class Settings
{
    private static final String OPEN_INFO_APP_WHEN_START_APP = "Settings-OPEN_INFO_APP_WHEN_START_APP";

    private static SharedPreferences getPreferences(Context _Context)
    {
        return _Context.getSharedPreferences(Const.SETTINGS, Context.MODE_PRIVATE);
    }

    /** Значения по умолчанию для ещё не сохранённых настроек */
    public static void setDefaultIfEmpty(Context _Context)
    {
        // The check uses contains rather than getBoolean, because getBoolean's false default can't
        // tell a saved false from no value; this way a false the user saved survives.
        if (!getPreferences(_Context).contains(OPEN_INFO_APP_WHEN_START_APP))
        {
            setBoolean(_Context, OPEN_INFO_APP_WHEN_START_APP, true);
        }
    }

    public static boolean getBoolean(Context _Context, String _Key)
    {
        return getPreferences(_Context).getBoolean(_Key, false);
    }

    public static void setBoolean(Context _Context, String _Key, boolean _Value)
    {
        getPreferences(_Context).edit().putBoolean(_Key, _Value).apply();
    }

    public static String getString(Context _Context, String _Key)
    {
        return getPreferences(_Context).getString(_Key, null);
    }

    public static void setString(Context _Context, String _Key, String _Value)
    {
        getPreferences(_Context).edit().putString(_Key, _Value).apply();
    }

}
