/*
 * Single-method callback that reports a selected string value.
 */
package com.brinotia.base.interfaces;

public interface StringListener {
    void select(String value);
}
