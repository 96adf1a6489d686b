/*
 * Flag from the start response that says whether ads are shown.
 */
package com.dralelix.primenglish.model.response.start;

/**
 * 启动接口返回的广告开关
 */
public class AdInfo {
    public boolean showAd;

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }
}
