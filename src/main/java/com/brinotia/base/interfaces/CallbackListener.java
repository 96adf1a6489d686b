/*
 * Generic callback that passes back a chosen value with its index.
 */
package com.brinotia.base.interfaces;

public interface CallbackListener<T> {
    void select(T t, int index);
}
