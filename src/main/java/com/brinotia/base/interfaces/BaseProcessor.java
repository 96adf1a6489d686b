/*
 * Contract through which shared base code asks the hosting app to handle its gold balance and some
 * related screens. Only the four gold methods must be implemented. Every other method has a
 * default that does nothing, returns null or returns false. Callers must therefore handle a null
 * user and a false idiom result.
 */
package com.brinotia.base.interfaces;

import android.content.Context;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.model.UserMetaData;

public interface BaseProcessor {

    default void startPersonal(Context context) {
    }

    default void startMakeMoney(Context context) {
    }

    void refreshGold(BaseActivity activity);

    void addGold(BaseActivity activity, int amount);

    void subGold(BaseActivity activity, int amount);

    boolean isGoldEnough(BaseActivity activity, int amount);

    default void onGameScore(BaseActivity activity, String reason,int score, int type) {
    }

    /**
     * 获取用户基本信息
     */
    default UserMetaData getUserMetaData(Context context) {
        return null;
    }

    default void startRankDetail(Context context, String rankType) {
    }

    default boolean showIdiomDetail(BaseActivity activity, String id) {
        return false;
    }
}
