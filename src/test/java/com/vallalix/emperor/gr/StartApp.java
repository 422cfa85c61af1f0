package com.vallalix.emperor.gr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): Robolectric, the app's host here,
 * launches the manifest's launcher activity, and this prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println(launch.getComponent().getShortClassName() + ": " + activity.getTitle());
        ListView menu = (ListView) activity.findViewById(android.R.id.list);
        // Each row as the list draws it, also those that the screen shows only when scrolled.
        for (int i = 0; i < menu.getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            System.out.println("  " + ((TextView) row.findViewById(R.id.row_title)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.row_content)).getText());
        }
    }
}
