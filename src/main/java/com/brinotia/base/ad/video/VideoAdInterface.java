package com.brinotia.base.ad.video;

import android.app.Activity;

/**
 * Contract each ad channel implements: bind activity, load, check readiness, show with an event
 * code.
 */
public interface VideoAdInterface {
    void setActivity(Activity activity);
    void load();
    boolean isReady();
    void show(int event);
    void setVideoListener(VideoAdListener videoListener);
    void onPause();
    void onResume();
}
