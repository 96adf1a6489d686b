/*
 * Callback for an HTTP request: typed success, or failure status and response text.
 */
package com.brinotia.base.interfaces;

public interface IHttpCallback<T> {
    void onSuccess(T t);

    void onFailed(String status, String res);
}
