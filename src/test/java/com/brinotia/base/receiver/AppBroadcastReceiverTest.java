/*
 * Checks that a package-added broadcast reaches handlers registered on AppBroadcastReceiver. The
 * test registers a main-looper handler under a key and resolves the receiver the manifest declares
 * for ACTION_PACKAGE_ADDED. It then calls that receiver's onReceive and drains the looper. It
 * expects exactly one PACKAGE_ADDED message whose obj is the package name from the intent's data.
 */
package com.brinotia.base.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppBroadcastReceiverTest {

    @Test
    public void manifestReceiverPassesPackageAddedToHandlers() throws Exception {
        final List<Object> added = new ArrayList<>();
        AppBroadcastReceiver.addHandlerCallBack("test", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == AppBroadcastReceiver.PACKAGE_ADDED) {
                    added.add(msg.obj);
                }
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        // delivered as the system does: to the receivers the manifest declares for this intent
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match, so a missing or doubled declaration fails
        // here.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
                .onReceive(context, intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered after the looper has run, so the handler registered through the static
        // method does not carry into other tests.
        AppBroadcastReceiver.removeHandlerCallBack("test");

        assertEquals(1, added.size());
        assertEquals("com.example.game", added.get(0));
    }
}
