// Stand-in for the Pangle (CSJ) ad SDK: location type handed to the SDK; type only.
package com.bytedance.sdk.openadsdk;

public interface TTLocation {
}
