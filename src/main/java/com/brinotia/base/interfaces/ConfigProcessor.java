/*
 * Receives a fetched feature list and extra key-value settings, then a signal that the request has
 * completed.
 */
package com.brinotia.base.interfaces;

import com.brinotia.base.model.FeatureConfig;

import java.util.List;
import java.util.Map;

public interface ConfigProcessor {

    void processFeature(List<FeatureConfig> data);

    void processExtra(Map<String, Object> data);

    void requestCompleted();

}
