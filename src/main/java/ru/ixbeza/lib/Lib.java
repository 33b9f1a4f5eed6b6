/*
 * Reads the installed app's versionName through the package manager, looking up the app's own
 * package with no flags, and returns null if that lookup throws NameNotFoundException.
 */
package ru.ixbeza.lib;

import android.content.Context;
import android.content.pm.PackageManager;

public class Lib
{
    /** Версия установленного приложения (versionName из манифеста) */
    public static String getVersionName(Context _Context)
    {
        try
        {
            return _Context.getPackageManager().getPackageInfo(_Context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

}
