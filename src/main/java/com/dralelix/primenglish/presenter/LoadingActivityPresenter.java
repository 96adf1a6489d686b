/*
 * Holds back the move from the loading screen to the main screen until three separate events have
 * happened: the start request has settled, the bundled course database has been copied, and the ad
 * has closed. Each event calls checkToMain with its code. That call sets one flag and, once all
 * three are set, tells the view to start the main screen. initDbFile copies the database on a
 * worker thread and reports back through the handler. requestStart either reuses a cached start
 * response or fetches a new one, and netReqTimeOut opens the update gate if the request has not
 * succeeded in time. Nothing in this class opens the ad gate; that call comes from a caller.
 */
package com.dralelix.primenglish.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.cache.DataCenter;
import com.dralelix.primenglish.cache.SharedPFileUtil;
import com.dralelix.primenglish.config.Config;
import com.dralelix.primenglish.database.helper.CourseHelper;
import com.dralelix.primenglish.model.response.start.StartResult;
import com.dralelix.primenglish.presenter.base.BasePresenter;
import com.dralelix.primenglish.presenter.interfaces.ILoadingActivityView;
import com.dralelix.primenglish.server.myrequst.ServerUtil;
import com.dralelix.primenglish.server.parse.ParseUtil;
import com.dralelix.primenglish.util.MyUtil;
import com.brinotia.base.cache.BaseSharedPreferenceUtil;
import com.brinotia.base.interfaces.IHttpCallback;
import com.brinotia.base.util.BaseDateUtil;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.L;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;

public class LoadingActivityPresenter extends BasePresenter<ILoadingActivityView> {


    /**
     * Gate codes passed to checkToMain; WAIT_CHECK_INITDB is also the Message.what that the
     * handler acts on.
     */
    public static final int WAIT_CHECK_UPDATE = 11;
    public static final int WAIT_CHECK_INITDB = 12;
    public static final int WAIT_AD_CLOSE = 14;

    /**
     * Each flag only ever goes from false to true, so the gates can open in any order.
     */
    public boolean isUpdateOK = false, isInitDbOk = false, isAdClose = false;


    public Activity activity;

    public LoadingActivityPresenter(Activity activity) {
        this.activity = activity;
    }


    /**
     * An unknown code sets no flag but still runs the all-three test, so it can call startToMain
     * when the gates are already open.
     */
    public void checkToMain(int checkType) {

        if (checkType == WAIT_CHECK_UPDATE)
            isUpdateOK = true;
        else if (checkType == WAIT_CHECK_INITDB)
            isInitDbOk = true;
        else if (checkType == WAIT_AD_CLOSE)
            isAdClose = true;

        L.d(TAG, "checkToMain : checkType " + checkType + " isUpdateOK=" + isUpdateOK + " isAdClose" + isAdClose);

        // Every call made after all three flags are set calls startToMain again, because the flags
        // are never cleared.
        if (isUpdateOK && isInitDbOk && isAdClose) {
            if (getmView() != null) {
                getmView().startToMain();
            }
        }
    }

    /**
     * Set only in onSuccess, so a timeout after a failed request still runs checkToMain for the
     * update gate a second time.
     */
    private boolean isUpdateRequestOver = false;

    private Call callStart;

    public void netReqTimeOut() {
        L.d(TAG, "netReqTimeOut isUpdateOK=" + isUpdateOK + " isInitDbOk=" + isInitDbOk);
        if (!isUpdateRequestOver)
            checkToMain(WAIT_CHECK_UPDATE);

        // Cancelling the call stops a late response from opening the gate or overwriting the cache
        // after the timeout.
        if (callStart != null) callStart.cancel();

    }

    /**
     * The copy runs off the calling thread. The result is posted to the handler so that
     * checkToMain runs on the handler's thread.
     */
    public void initDbFile() {

        new Thread() {
            @Override
            public void run() {
                checkAndMoveDbFile();
                // Sent even when the copy failed, so a failed copy does not hold the app on the
                // loading screen.
                handler.sendEmptyMessage(WAIT_CHECK_INITDB);
            }
        }.start();

    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this presenter, and handleMessage runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WAIT_CHECK_INITDB) checkToMain(msg.what);
        }
    };

    /**
     * Copies the raw course database into place only once per install, guarded by a default-file
     * preference flag.
     */
    private void checkAndMoveDbFile() {
        boolean isInitDb = BaseSharedPreferenceUtil.getValueByDefFile(activity, Config.KEY_ISINIT_COURSE_DB, Boolean.class, false);
        if (!isInitDb) {
            if (BaseFileUtil.copyDbToDefaultPath(activity, R.raw.course, CourseHelper.DB_NAME)) {
                // The flag is saved only on a successful copy, so a failed copy is tried again on
                // the next launch.
                BaseSharedPreferenceUtil.saveValueByDefFil(activity, Config.KEY_ISINIT_COURSE_DB, true);
            } else {
                L.e(TAG, "initDbFile course.db fail");
            }
        }
    }

    /**
     * Keeps the cached result read in requestStart; the result from the network is not stored
     * here.
     */
    private StartResult curUpdateResult;

    /**
     * A cached response is published first. Then the reload policy of that cached response decides
     * whether to skip the network: a negative startReLoadHours means once per day, a positive
     * value means once per that many hours, and zero always fetches. When the method returns
     * early, no callback runs, so the update gate opens only through netReqTimeOut or another
     * checkToMain call.
     */
    public void requestStart() {
        try {
            // The fetch time is stored as a string of epoch milliseconds; a missing value defaults
            // to "0".
            long lastGetTime = Long.valueOf(SharedPFileUtil.getValueFromFile(activity, SharedPFileUtil.FILE_STARTDATA, SharedPFileUtil.KEY_LAST_GETUPDATE_TIME, String.class, "0"));
            String lastContent = SharedPFileUtil.getValueFromFile(activity, SharedPFileUtil.FILE_STARTDATA, SharedPFileUtil.KEY_LAST_GETUPDATE_CONTENT, String.class, "");
            StartResult result = ParseUtil.parseJsonByType(lastContent, new TypeToken<StartResult>() {
            }.getType());
            L.d(TAG + "getAppUpdate pre result=" + result);
            if (result != null) {
                setExtraProperty(result);
                curUpdateResult = result;
                int reloadHours = result.getExtraProperty().startReLoadHours;
                // Example: with startReLoadHours -1, a saved fetch earlier today and non-empty
                // saved content, the request is skipped.
                if (reloadHours < 0) {//按天
                    if (BaseDateUtil.isSameDay(lastGetTime) && !TextUtils.isEmpty(lastContent)) {
                        L.d(TAG + "getAppUpdate is Same Day");
                        return;
                    }
                } else if (reloadHours > 0) {//按小时
                    if (!MyUtil.isTimeOut(lastGetTime, reloadHours)) {
                        L.d(TAG + "getAppUpdate is in sleep time");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or parsing the cache, including a number that will not
            // parse or missing extra properties, falls through to a fresh request.
            e.printStackTrace();
        }


        // Success or failure opens the update gate, so launch does not wait for netReqTimeOut.
        callStart = ServerUtil.getStart(activity, new IHttpCallback<StartResult>() {
            @Override
            public void onSuccess(StartResult result) {

                // The time and content are saved together so that the next launch's reload check
                // and cached result stay matched.
                SharedPFileUtil.saveValueToFile(activity, SharedPFileUtil.FILE_STARTDATA, SharedPFileUtil.KEY_LAST_GETUPDATE_TIME, "" + System.currentTimeMillis());
                SharedPFileUtil.saveValueToFile(activity, SharedPFileUtil.FILE_STARTDATA, SharedPFileUtil.KEY_LAST_GETUPDATE_CONTENT, ParseUtil.toJson(result));

                setExtraProperty(result);
                isUpdateRequestOver = true;
                checkToMain(WAIT_CHECK_UPDATE);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // Failure leaves the cache and isUpdateRequestOver unchanged.
                checkToMain(WAIT_CHECK_UPDATE);
            }
        });

    }

    private void setExtraProperty(StartResult updateResult) {
        // The result is published even when it is null, so DataCenter always holds the latest
        // value set here.
        DataCenter.getInstance().setStartResult(updateResult);
        L.d(TAG + " checkUpdate updateResult=" + updateResult);
        if (updateResult != null) {
            updateResult.getExtraProperty();
            if (updateResult.getAdInfo() != null) {
                updateResult.getAdInfo().isShowAd();
            }
        }
    }

    public StartResult getCurUpdateResult() {
        return curUpdateResult;
    }
}
