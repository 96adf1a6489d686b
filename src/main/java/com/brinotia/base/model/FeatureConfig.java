package com.brinotia.base.model;

/**
 * A feature switch named in the main config.
 */
public class FeatureConfig {
    /**
     * This is null until set; nothing here checks the name.
     */
    private String feature;

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }
}
