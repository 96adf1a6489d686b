/*
 * Checks PermissionUtils in two parts. A permission request goes out once, and a second request
 * soon after is held back by the time stored in settings under KEY_LAST_PERMISSION_TIME.
 * tipPermission shows a dialog with the permission-required text, and its action button opens this
 * app's details page in system settings.
 */
package com.brinotia.base.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.db.dao.SettingDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void requestsAreThrottledAndTheDialogOpensAppSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Preset so the test starts with the privacy policy marked as shown.
        SharedPreferenceUtil.saveValue(activity, "is_privacypolicy_show", true);
        // Removes any stored last-request time so the first request goes out.
        SettingDao.getInstance(activity).deleteSetting("KEY_LAST_PERMISSION_TIME");

        PermissionUtils.normalRequestPermission(activity, BaseActivity.PERMISSIONS, 1);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // asked again inside the 48 hours: nothing new is requested
        PermissionUtils.normalRequestPermission(activity, BaseActivity.PERMISSIONS, 2);
        // Still request code 1, so the second call requested nothing.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        PermissionUtils.tipPermission(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.info_permission_required),
                ((TextView) dialog.findViewById(R.id.tv_main_content)).getText().toString());
        // Clicking the dialog's action button must start the settings screen for this package.
        dialog.findViewById(R.id.btn_ad_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
