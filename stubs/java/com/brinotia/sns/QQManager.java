// Stand-in for the brinotia QQ/WeChat sign-in client: QQ sign-in is not available; every request answers an error (posted to the main looper).
package com.brinotia.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brinotia.sns.model.LoginToken;

public final class QQManager {

    private QQManager() {
    }

    /** No QQ flow is ever started, so there is no result to handle. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void login(Activity activity, LoginListener listener, boolean fetchUnionId) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("QQ login is not available"));
        }
    }

    public static void fetchUserInfo(Context context, LoginToken token, FetchUserListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("QQ user info is not available"));
        }
    }
}
