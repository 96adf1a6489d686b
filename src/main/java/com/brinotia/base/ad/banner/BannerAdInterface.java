/*
 * Common contract for every banner channel: show into a container, then release.
 */
package com.brinotia.base.ad.banner;

import android.view.ViewGroup;

public interface BannerAdInterface {
    void show(ViewGroup adContainer);

    void destroy();
}
