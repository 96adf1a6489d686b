// Stand-in for the brinotia QQ/WeChat sign-in client: WeChat sign-in is not available; every request answers an error (posted to the main looper).
package com.brinotia.sns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brinotia.sns.model.LoginToken;

public final class WeixinManager {

    private WeixinManager() {
    }

    public static void login(Context context, LoginListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("WeChat login is not available"));
        }
    }

    public static void fetchUserInfo(LoginToken token, FetchUserListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("WeChat user info is not available"));
        }
    }
}
