// Stand-in for the Pangle (CSJ) ad SDK: the ad loader; every load answers no fill, posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * In this stub every load posts onError with the no-fill code and never loads an ad, while the
 * SDK's loader requests ads.
 */
final class NoFillAdNative implements TTAdNative {
    static final int NO_FILL_CODE = 20001;
    static final String NO_FILL_MSG = "no fill";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMs) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }
    }
}
