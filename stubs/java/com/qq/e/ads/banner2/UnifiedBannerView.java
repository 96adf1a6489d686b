// Stand-in for the Tencent GDT (Youlianghui) ad SDK: an empty banner view whose load answers no ad (posted to the main looper).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * Ignores posId, which the real SDK loads ads for.
 */
public class UnifiedBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (!destroyed) {
                listener.onNoAD(new AdError(AdError.NO_FILL_CODE, "no fill"));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
