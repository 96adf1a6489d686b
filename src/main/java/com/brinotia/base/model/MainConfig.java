package com.brinotia.base.model;

import java.util.List;
import java.util.Map;

/**
 * The app's main config from the config server: ad slots, feature switches and extra values.
 */
public class MainConfig {
    /**
     * Lists and the map are stored and returned as given, without copying. Any of them may be null
     * when the config omits it.
     */
    private List<AdInfo> ads;
    private List<FeatureConfig> features;
    private Map<String, Object> extra;

    public List<AdInfo> getAds() {
        return ads;
    }

    public void setAds(List<AdInfo> ads) {
        this.ads = ads;
    }

    public List<FeatureConfig> getFeatures() {
        return features;
    }

    public void setFeatures(List<FeatureConfig> features) {
        this.features = features;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
