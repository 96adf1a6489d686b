/*
 * Map filled from pair arrays: element 0 maps to element 1, null or shorter arrays are skipped,
 * and repeated keys keep the last value.
 */
package com.dralelix.primenglish.util;

import java.util.HashMap;

public class InitHashMap<K,V> extends HashMap<K,V> {
    public InitHashMap(Object[] ...object) {
        if (object != null) {
            for (Object[] data : object) {
                if (data != null && data.length >= 2) {
                    put((K) data[0],(V) data[1]);
                }
            }
        }
    }
}
