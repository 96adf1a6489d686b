// Stand-in for the Tencent GDT (Youlianghui) ad SDK: rewarded video whose load answers no ad (posted to the main looper); nothing is ever shown.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(new AdError(AdError.NO_FILL_CODE, "no fill")));
        }
    }

    public boolean hasShown() {
        return false;
    }

    public long getExpireTimestamp() {
        return 0L;
    }

    /**
     * Empty; the real SDK plays the loaded video.
     */
    public void showAD() {
    }
}
