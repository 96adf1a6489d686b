/*
 * Single-method callback that reports a selected integer value.
 */
package com.brinotia.base.interfaces;

public interface IntegerListener {
    void select(int value);
}
