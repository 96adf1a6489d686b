/*
 * Contract for a template banner ad: show it into a container, then release it.
 */
package com.brinotia.base.ad.express;

import android.view.ViewGroup;

public interface ExpressAdInterface {
    void show(ViewGroup container);

    void destroy();
}
