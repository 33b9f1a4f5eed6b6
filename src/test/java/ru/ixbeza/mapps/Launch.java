/*
 * Starts the app as a launcher would and prints which screen ends up shown; AppTest reuses launch
 * and start. run follows at most one activity started by the launcher activity, waits for a server
 * answer, then prints the class and walks the view tree.
 */
package ru.ixbeza.mapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does and prints the screen that shows (run with -Dtest=Launch). */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void run() throws Exception
    {
        Activity Shown = launch();
        Intent Next = shadowOf(Shown).getNextStartedActivity();
        if (Next != null)
        {
            Shown = start(Next);
            // No ApiServer is started here, so the request goes wherever mapps.server or
            // Const.URL_SERVER_API points. awaitAnswer returns after its polling limit if nothing
            // comes.
            ApiServer.awaitAnswer();
        }
        System.out.println("Screen: " + Shown.getClass().getSimpleName() + (Shown.isFinishing() ? " (finished)" : ""));
        print(Shown.getWindow().getDecorView());
    }

    /** Starts the manifest's launcher activity. */
    static Activity launch() throws Exception
    {
        Context App = RuntimeEnvironment.getApplication();
        Intent Main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.getPackageName());
        // Takes the first ACTION_MAIN launcher match in this package and fails if there is none.
        // It sets that class on the intent so start can load it.
        return start(Main.setClassName(App, App.getPackageManager().queryIntentActivities(Main, 0).get(0).activityInfo.name));
    }

    static Activity start(Intent _Intent) throws Exception
    {
        return Robolectric.buildActivity(Class.forName(_Intent.getComponent().getClassName()).asSubclass(Activity.class), _Intent).setup().get();
    }

    private static void print(View _View)
    {
        // Only text views with an id are printed, labelled by the id's entry name. CheckBox is a
        // TextView too, so it prints as well and adds its state as [x] or [ ].
        if (_View instanceof TextView && _View.getId() != View.NO_ID)
        {
            System.out.println("  " + _View.getResources().getResourceEntryName(_View.getId()) + ": " + ((TextView) _View).getText()
                    + (_View instanceof CheckBox ? " [" + (((CheckBox) _View).isChecked() ? "x" : " ") + "]" : ""));
        }
        if (_View instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) _View).getChildCount(); i++)
            {
                print(((ViewGroup) _View).getChildAt(i));
            }
        }
    }
}
