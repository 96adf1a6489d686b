/*
 * Builds a PromoteListItemAdapter over three promotion tasks and reads each row's action button.
 * The button text and visibility depend on the task type and on whether the target package is
 * installed. It then checks that UserTaskUtils hides a video task once AdConfig.showAd is -1.
 */
package com.brinotia.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinotia.base.R;
import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.model.Promote;
import com.brinotia.base.model.UserScore;
import com.brinotia.base.util.UserTaskUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PromoteListItemAdapterTest {

    @After
    public void reset() {
        // Both fields are static, and this test sets them, so they are reset after it to keep them
        // out of other tests.
        BaseConstants.score = null;
        AdConfig.showAd = 0;
    }

    /**
     * The name mirrors the type, and the maximum is 1, so each task can be completed once.
     */
    private static Promote task(String type, String target) {
        Promote promote = new Promote();
        promote.setType(type);
        promote.setTarget(target);
        promote.setName(type);
        promote.setMaximum(1);
        return promote;
    }

    private static Button action(PromoteListItemAdapter adapter, int position, Activity activity) {
        // Inflates a fresh row for the position with no recycled view and pulls its action button.
        return adapter.getView(position, null, new FrameLayout(activity)).findViewById(R.id.btn_action);
    }

    @Test
    public void taskStateFollowsInstalledPackageAndAdSwitchHidesVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseConstants.score = new UserScore();
        PromoteListItemAdapter adapter = new PromoteListItemAdapter(activity, Arrays.asList(
                task("CPD", activity.getPackageName()), task("CPD", "com.example.notinstalled"),
                task("CPA", "com.example.notinstalled")), null);

        // Row 0 targets the test app's own package, which is installed, so the button offers to
        // collect the reward. Row 1 targets a package that is not installed, so it offers to start
        // the task.
        assertEquals(activity.getString(R.string.info_score_take), action(adapter, 0, activity).getText().toString());
        assertEquals(activity.getString(R.string.info_score_start_task), action(adapter, 1, activity).getText().toString());
        // A CPA task with an uninstalled target gets no action button at all.
        assertEquals(View.GONE, action(adapter, 2, activity).getVisibility());

        Promote video = task("VIDEO", null);
        assertTrue(UserTaskUtils.checkTaskVisible(activity, video));
        // Setting -1 turns ads off, which is enough to make a video task invisible.
        AdConfig.showAd = -1;
        assertFalse(UserTaskUtils.checkTaskVisible(activity, video));
    }
}
