/*
 * Callback for media playback start, stop and completion events.
 */
package com.brinotia.base.interfaces;

public interface MediaListener {
    void onStart();
    void onStop();
    void onCompleted();
}
