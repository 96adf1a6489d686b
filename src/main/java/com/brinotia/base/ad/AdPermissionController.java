/*
 * Answers the CSJ SDK's questions about which device data it may use. Location, Wi-Fi state,
 * external storage writes and alist are all tied to one stored privacy-consent flag. Phone state
 * is refused and no location object is given. Both IMEI and OAID requests get the app's
 * installation id.
 */
package com.brinotia.base.ad;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.util.UUIDUtils;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;

/**
 * 穿山甲自定义权限控制
 */

public class AdPermissionController extends TTCustomController {
    private Context context;
    public AdPermissionController(Context context) {
        this.context = context;
    }

    @Override
    public boolean isCanUseLocation() {
        return getCheckResult() ;
    }

    @Override
    public boolean isCanUsePhoneState() {
        // Refused whether or not the user has consented.
        return false;
    }

    @Override
    public boolean alist() {
        return getCheckResult();
    }

    @Override
    public String getDevImei() {
        // With no context the SDK gets no id at all, instead of an installation id.
        if (context == null) {
            return null;
        }
        return UUIDUtils.getInstallationId(context);
    }

    @Override
    public boolean isCanUseWifiState() {
        return getCheckResult();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return getCheckResult();
    }

    @Override
    public String getDevOaid() {
        if (context == null) {
            return null;
        }
        return UUIDUtils.getInstallationId(context);
    }

    /**
     * Returns false with no context. Otherwise it returns the stored "is_privacypolicy_show" flag,
     * which defaults to false, so every gated permission stays denied until that value is saved as
     * true.
     */
    private boolean getCheckResult() {
        if (context == null) {
            return false;
        }
        Boolean isPrivacPolicyAgreed = SharedPreferenceUtil.getValue(context, "is_privacypolicy_show", Boolean.class, false);
        return isPrivacPolicyAgreed;
    }

    @Override
    public TTLocation getTTLocation() {
        return null;
    }
}
