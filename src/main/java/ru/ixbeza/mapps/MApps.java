/*
 * Application subclass that adds nothing beyond the default Application startup.
 */
package ru.ixbeza.mapps;

import android.app.Application;

public class MApps extends Application
{
    public MApps()
    {
        super();
    }

    /** Вызывается при загрузке */
    @Override
    public void onCreate()
    {
        super.onCreate();
    }

}
