/*
 * Declares the app's custom permission name as a compile-time string constant.
 */
package com.dralelix.primenglish;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.dralelix.primenglish.openadsdk.permission.TT_PANGOLIN";
    }
}
