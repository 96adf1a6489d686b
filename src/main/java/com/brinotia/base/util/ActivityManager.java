/*
 * Keeps a static list of activities, adding each one at most once and removing it on request. Both
 * methods synchronize on the class.
 */
package com.brinotia.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的 Activity
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized void addActivity(Activity activity) {
        // Null is ignored and a repeat add is skipped. The list holds a strong reference until
        // removeActivity is called.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
