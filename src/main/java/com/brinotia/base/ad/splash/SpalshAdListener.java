/*
 * Callbacks from splash ads: readiness, click wait, and end of splash.
 */
package com.brinotia.base.ad.splash;

public interface SpalshAdListener {
    void waitAd();

    void onComplete();

    void inited();
}
