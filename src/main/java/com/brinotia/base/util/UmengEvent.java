/*
 * Reports analytics events through Umeng's MobclickAgent. Each call carries an event id and a
 * string value.
 */
package com.brinotia.base.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengEvent {

    /**
     * Event ids that callers pass as eventId to pushEvent.
     */
    public interface Event {
        String EVENT_SPLASH = "splash";
        String EVENT_BANNER = "banner";
        String EVENT_EXPRESS = "express";
        String EVENT_VIDEO = "video";
        String EVENT_USER = "user";
        String EVENT_MONEY = "money";

        String EVENT_GAME = "game";
    }

    public static void pushEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
