/*
 * Decides, per promotion type, whether a task is completed, available or visible, and how many
 * times it was done today. All four checks read the shared BaseConstants.score record. Completion
 * for SHARE, LIKE and CPA reads timestamps stored in SettingDao, and CPD, LIKE and CPA checks ask
 * MarketUtils whether the target package is installed. Daily counters only count when their
 * matching last timestamp is today. Visibility checks compare ids against comma-separated id lists
 * through contains. Any type not listed yields false or 0.
 */
package com.brinotia.base.util;

import android.content.Context;

import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.db.dao.SettingDao;
import com.brinotia.base.model.Promote;

/**
 * 用户任务状态检查
 */
public class UserTaskUtils {

    /**
     * 检查任务是否完成
     */
    public static boolean checkTaskCompleted(Context context, Promote promote) {
        // Without a loaded score record, every task reads as not completed. The other three checks
        // guard the same way.
        if (promote == null || BaseConstants.score == null) {
            return false;
        }

        //应用推广
        if ("CPD".equals(promote.getType())) {
            // A CPD task counts as done as soon as its target package is installed.
            if (MarketUtils.isPackageExist(context, promote.getTarget())) {
                return true;
            }
            return false;
        }

        //视频
        if ("VIDEO".equals(promote.getType())) {
            return false;
        }

        //登录
        if ("LOGIN".equals(promote.getType())) {
            return true;
        }
        //分享
        if ("SHARE".equals(promote.getType())) {
            // Done only when the stored share timestamp falls on today, so it resets each day.
            if (DateUtils.isToday(DateUtils.convertLongToDate(SettingDao.getInstance(context).getValue("key_score_task_share")))) {
                return true;
            }
            return false;
        }

        //点赞
        if ("LIKE".equals(promote.getType())) {
            // Any stored value counts, whatever its date. For id 7 the key is "key_score_task7".
            return SettingDao.getInstance(context).getValue("key_score_task" + promote.getId()) != null;
        }

        //阅读
        if ("READ".equals(promote.getType())) {
            return false;
        }

        //刷任务
        if ("CPA".equals(promote.getType())) {
            if (DateUtils.isToday(DateUtils.convertLongToDate(SettingDao.getInstance(context).getValue("key_score_task" + promote.getId())))) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * 获取任务次数
     */
    public static int getTaskCount(Promote promote) {
        if (promote == null || BaseConstants.score == null) {
            return 0;
        }
        // LIKE, CPA and CPD have no counter here and always give 0. A counter whose last timestamp
        // is not today also gives 0.
        if ("VIDEO".equals(promote.getType())) {
            if (DateUtils.isToday(BaseConstants.score.getLastVideo())) {
                return BaseConstants.score.getVideoAmount();
            }
        } else if ("READ".equals(promote.getType())) {
            if (DateUtils.isToday(BaseConstants.score.getLastRead())) {
                return BaseConstants.score.getReadAmount();
            }
        } else if ("LOGIN".equals(promote.getType())) {
            if (DateUtils.isToday(BaseConstants.score.getLastLogin())) {
                return BaseConstants.score.getLoginAmount();
            }
        } else if ("SHARE".equals(promote.getType())) {
            if (DateUtils.isToday(BaseConstants.score.getLastShare())) {
                return BaseConstants.score.getShareAmount();
            }
        }
        return 0;
    }

    /**
     * 检查任务是否可用
     */
    public static boolean checkTaskAvailable(Context context, Promote promote) {
        if (promote == null || BaseConstants.score == null) {
            return false;
        }
        //应用推广
        if ("CPD".equals(promote.getType())) {
            return true;
        }
        //视频任务
        if ("VIDEO".equals(promote.getType())) {
            // The promote's own state must be positive for a video task to be offered.
            return promote.getState() > 0;
        }
        //登录任务
        if ("LOGIN".equals(promote.getType())) {
            return true;
        }
        //分享任务
        if ("SHARE".equals(promote.getType())) {
            return true;
        }
        //点赞任务
        if ("LIKE".equals(promote.getType())) {
            return true;
        }
        //阅读任务
        if ("READ".equals(promote.getType())) {
            return true;
        }
        //刷任务
        if ("CPA".equals(promote.getType())) {
            // A CPA task is only available while its target package is installed.
            return MarketUtils.isPackageExist(context, promote.getTarget());
        }
        return false;
    }

    /**
     * 检查任务是否可见
     */
    public static boolean checkTaskVisible(Context context, Promote promote) {
        if (promote == null || BaseConstants.score == null) {
            return false;
        }
        // This uses substring matching, not list membership. A channel whose text appears anywhere
        // inside the exclude string hides the task.
        if (!StringUtil.isEmpty(promote.getExclude()) && promote.getExclude().contains(AppUtils.getChannel(context))) {
            return false;
        }

        //应用推广
        if ("CPD".equals(promote.getType())) {
            // CPD stays visible until its id appears in the score's CPD id list.
            return !contains(BaseConstants.score.getCpd(), String.valueOf(promote.getId()));
        }
        //视频任务
        if ("VIDEO".equals(promote.getType())) {
            if (AdConfig.showAd < 0) {
                return false;
            }
            // Visible when no video was counted today, or today's count is below the maximum. With
            // a maximum of 5 and 5 views today, the task hides.
            return !DateUtils.isToday(BaseConstants.score.getLastVideo()) || BaseConstants.score.getVideoAmount() < promote.getMaximum();
        }
        //登录任务
        if ("LOGIN".equals(promote.getType())) {
            // Login hides for the rest of the day once a login is recorded today.
            return !DateUtils.isToday(BaseConstants.score.getLastLogin());
        }
        //分享任务
        if ("SHARE".equals(promote.getType())) {
            return !DateUtils.isToday(BaseConstants.score.getLastShare()) || BaseConstants.score.getShareAmount() < promote.getMaximum();
        }
        //点赞任务
        if ("LIKE".equals(promote.getType())) {
            if (!MarketUtils.isPackageExist(context, promote.getTarget())) {
                return false;
            }
            return !contains(BaseConstants.score.getLikeApp(), String.valueOf(promote.getId()));
        }
        //阅读任务
        if ("READ".equals(promote.getType())) {
            return !DateUtils.isToday(BaseConstants.score.getLastRead()) || BaseConstants.score.getReadAmount() < promote.getMaximum();
        }
        //刷任务
        if ("CPA".equals(promote.getType())) {
            if (!MarketUtils.isPackageExist(context, promote.getTarget())) {
                return false;
            }
            // CPA shows again on a new day even if its id is already in the list.
            return !DateUtils.isToday(BaseConstants.score.getLastCpa()) || !contains(BaseConstants.score.getCpa(), String.valueOf(promote.getId()));
        }
        return false;
    }

    /**
     * Splits source on commas and requires an exact element match. Given "3,12", target "1" gives
     * false, and " 12" would not match "12" because elements are not trimmed.
     */
    public static boolean contains(String source, String target) {
        if (source == null || target == null) {
            return false;
        }
        String[] ret = source.split(",");
        for (String info : ret) {
            if (info != null && info.equals(target)) {
                return true;
            }
        }
        return false;
    }
}
