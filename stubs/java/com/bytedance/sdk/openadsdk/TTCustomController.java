// Stand-in for the Pangle (CSJ) ad SDK: privacy controller base class; apps override its answers, the stand-in never asks.
package com.bytedance.sdk.openadsdk;

public class TTCustomController {

    public TTCustomController() {
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean alist() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public TTLocation getTTLocation() {
        return null;
    }
}
