// Stand-in for the Tencent GDT (Youlianghui) ad SDK: splash ad whose fetch answers no ad (posted to the main looper).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores container; real SDK fills it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onNoAD(new AdError(AdError.NO_FILL_CODE, "no fill")));
        }
    }
}
