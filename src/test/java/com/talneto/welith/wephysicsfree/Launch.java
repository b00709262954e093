/*
 * Starts whichever activity the manifest's launch intent names, as the system would, and prints
 * the start screen's list rows and the number of search suggestions; it asserts nothing and fails
 * only if a step throws.
 */
package com.talneto.welith.wephysicsfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would and prints the start screen: `mvn -q test -Dtest=Launch`. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent, not a fixed name, so a change of launcher
        // activity is followed; asSubclass throws if it is not an Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(main, launch).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        AutoCompleteTextView search = screen.findViewById(R.id.autoCompleteTextView);
        System.out.println("search suggestions: " + search.getAdapter().getCount());
    }
}
