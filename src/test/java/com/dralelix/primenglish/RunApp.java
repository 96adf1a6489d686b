/*
 * Walks up to ten screens. Each intent, first the launcher intent and then each started one, is
 * built into its activity. The test waits up to 8 s of looper time for the next activity start,
 * prints the screen, then follows that intent, and the walk stops when no next start comes. print
 * writes the activity name, whether it is finishing, and the visible texts of its window and of
 * the latest showing dialog, and printTexts finds those texts by recursing through the view tree.
 */
package com.dralelix.primenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Run example (not part of the test suite): does the host's part for the app under Robolectric.
 * Starts the stub server if none runs, launches the manifest's launcher intent, runs the looper,
 * follows each started activity and prints what each screen shows.
 * mvn -B -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestServer.ensure();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cap of ten keeps activities that start one another from looping forever.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // One-element array so the lambda can store the intent it found.
            Intent[] next = new Intent[1];
            // waitFor advances the main looper, so delayed starts such as a timer fire; on timeout
            // next[0] stays null and the walk ends.
            TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 8000);
            print(activity);
            intent = next[0];
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out to keep the printout short.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
