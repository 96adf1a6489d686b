/*
 * Gives each ad position (banner, splash, video, express) its placement info and caches it in a
 * static field. Each getter checks the cache first, then the DAO row for the position's id, then
 * the AdSDK default. A non-null result is kept for the life of the process, and nothing in this
 * class clears it. So if a default was cached because no row existed, a row stored later is not
 * picked up.
 */
package com.brinotia.base.ad;

import android.content.Context;

import com.brinotia.AdSDK;
import com.brinotia.base.db.dao.AdDao;
import com.brinotia.base.model.AdInfo;

/**
 * 展示广告的配置表
 */
public class AdConfig {
    public static final int VIDEO_AD_REFRESH_TIME = 60000;

    public interface Channel {
        String GDT = "gdt";
        String BAIDU = "baidu";
        String CSJ = "csj";
    }

    /**
     * The id of each position is the key passed to AdDao.getAdByPosition, so EXPRESS looks up row
     * 3.
     */
    public enum Position {
        BANNER(0),SPLASH(1),VIDEO(2),EXPRESS(3);
        int id;

        Position(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private static AdInfo banner,spalsh, video, express;
    /**
     * Global on/off switch: BannerAdManager hides the banner container and loads nothing when this
     * is negative, and shows it when it is zero or more.
     */
    public static int showAd;

    public static AdInfo getExpress(Context context){
        if (express == null) {
            express = AdDao.getInstance(context).getAdByPosition(Position.EXPRESS.getId());
        }
        if(express==null){
            express = AdSDK.getDefaultExpress(context);
        }
        return  express;
    }
    public static AdInfo getBanner(Context context) {
        if (banner == null) {
            banner = AdDao.getInstance(context).getAdByPosition(Position.BANNER.getId());
        }
        if(banner==null){
            banner = AdSDK.getDefaultBanner(context);
        }
        return banner;
    }

    public static AdInfo getVideo(Context context) {
        if (video == null) {
            video = AdDao.getInstance(context).getAdByPosition(Position.VIDEO.getId());
        }
        if(video==null){
            video = AdSDK.getDefaultVideo(context);
        }
        return video;
    }

    public static AdInfo getSplash(Context context){
        if(spalsh == null)
            spalsh = AdDao.getInstance(context).getAdByPosition(Position.SPLASH.getId());
        if(spalsh == null)
            spalsh = AdSDK.getDefaultSplash(context);
        return spalsh;
    }

}
