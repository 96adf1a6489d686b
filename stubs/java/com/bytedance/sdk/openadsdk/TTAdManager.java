// Stand-in for the Pangle (CSJ) ad SDK: hands out a loader whose every ad load answers no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
