/*
 * Holds the start-up response as one object with three parts: ad info, extra settings and update
 * info. Gson fills it when the cached JSON is parsed. LoadingActivityPresenter saves it to the
 * start-data file with ParseUtil.toJson and shares it through DataCenter. The text from toString
 * is labelled UpdateResult, so logs show that name rather than StartResult.
 */
package com.dralelix.primenglish.model.response.start;

/**
 * 检测更新 合并广告 参数结构
 */
public class StartResult {

    public AdInfo adInfo;
    public ExtraProperty extraProperty;
    public UpdateInfo updateInfo;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ExtraProperty getExtraProperty() {
        return extraProperty;
    }

    public void setExtraProperty(ExtraProperty extraProperty) {
        this.extraProperty = extraProperty;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String toString() {
        return "UpdateResult{" +
                "adInfo=" + adInfo +
                ", extraProperty=" + extraProperty +
                ", updateInfo=" + updateInfo +
                '}';
    }
}
