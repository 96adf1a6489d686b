/*
 * Callbacks a banner channel uses to report display or failure.
 */
package com.brinotia.base.ad.banner;

public interface BannerAdListener {
    void onAdShow();
    void onAdFailed();
}
