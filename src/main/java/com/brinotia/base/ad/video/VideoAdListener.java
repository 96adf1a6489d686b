package com.brinotia.base.ad.video;

/**
 * Callbacks for readiness, rewarded completion echoing show's event, and optional close.
 */
public interface VideoAdListener {
    void onReady();

    void onComplete(int event);

    default void onAdClose() {
    }
}
