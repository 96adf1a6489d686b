/*
 * Splash contract: show reports whether a load started, and isShown gates the fallback.
 */
package com.brinotia.base.ad.splash;

import android.widget.FrameLayout;

public interface SplashAdInterface {
    boolean show(FrameLayout container);

    boolean isShown();
}
