/*
 * Callback for a download's start, progress, typed result or failure reason.
 */
package com.brinotia.base.interfaces;

public interface DownloadListener<T> {
    void onStart();

    void onProgress(int progress);

    void onComplete(T t);

    void onError(String reason);
}
