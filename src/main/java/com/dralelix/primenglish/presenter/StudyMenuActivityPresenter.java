/*
 * Runs the study menu. It settles which English resource and current book apply, builds the list
 * of study modes, fetches the book's words and decides what a tap on a menu item does.
 * getEngResData picks the fresh or cached resource and hands over to ckBook, which either asks the
 * view to choose a publisher or runs initData. Taps go through doItemClick. When the book's
 * resource files exist on disk, it opens a study screen; otherwise it starts, pauses or reports a
 * download. A finished download is unzipped in doCompleted, which then passes the most recently
 * tapped position to itemClick. Download task ids are kept per book key in idMaps, so a second tap
 * can pause a running download.
 */
package com.dralelix.primenglish.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralelix.primenglish.MyApplication;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.activity.ClickReadActivity;
import com.dralelix.primenglish.activity.WordUnitListActivity;
import com.dralelix.primenglish.cache.JsonSharedPFileUtil;
import com.dralelix.primenglish.cache.SharedPFileUtil;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.model.ResEnglish;
import com.dralelix.primenglish.model.StudModel;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.WordInfo;
import com.dralelix.primenglish.model.emun.StudyType;
import com.dralelix.primenglish.presenter.base.BasePresenter;
import com.dralelix.primenglish.presenter.interfaces.IStudyMenuActivityView;
import com.dralelix.primenglish.server.myrequst.ServerUtil;
import com.dralelix.primenglish.service.BookResManager;
import com.dralelix.primenglish.service.EngResManager;
import com.dralelix.primenglish.service.WordsManager;
import com.dralelix.primenglish.util.BaseFileDownLoadeUtil;
import com.dralelix.primenglish.util.EnglishFileDownLoadeUtil;
import com.dralelix.primenglish.view.dialog.DownLoadDialogUtil;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.interfaces.IHttpCallback;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.BaseListUtil;
import com.brinotia.base.util.BaseZipFileUtil;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyMenuActivityPresenter extends BasePresenter<IStudyMenuActivityView> {

    private int num;

    /**
     * Filled by initData in a fixed order; a tapped position of 0 or more indexes into this list.
     */
    public List<StudModel> studyTypes;
    /**
     * Null until the word request returns or itemClick loads words from the local cache.
     */
    public List<Word> wordList;
    public BookInfo bookInfo;
    /**
     * Read by the completion callback when it runs, so the position from the latest tap wins over
     * the one that started the download.
     */
    private int clickedPosition;
    /**
     * The click-read entry sits outside the list at position -1, just below the first study type.
     */
    public final int POS_CLICKREAD = -1;

    /**
     * The cached resource is read before the request so that both callbacks can fall back to it.
     */
    public void getEngResData() {


        final Activity activity = getmView().getActivity();
        final ResEnglish lastResEng = JsonSharedPFileUtil.getCacheResEnglishData(activity);

        ServerUtil.getEnghlishRes(new IHttpCallback<ResEnglish>() {
            @Override
            public void onSuccess(ResEnglish resEnglish) {
                // The fetch time is recorded only on success, as epoch milliseconds in a string.
                SharedPFileUtil.saveValue(activity, SharedPFileUtil.KEY_ENGLISHRES_GETTIME, "" + System.currentTimeMillis());
                // An empty body parses to null; the cached copy is kept then.
                EngResManager.getInstance().setResEnglish(resEnglish == null ? lastResEng : resEnglish);

                ckBook();

            }

            @Override
            public void onFailed(String code, String errorMsg) {
                EngResManager.getInstance().setResEnglish(lastResEng);
                ckBook();
            }
        });

    }

    /**
     * Runs after the resource is set in both the success and failure paths. It sends the user to
     * publisher selection when either the publisher key or the current book is missing.
     */
    private void ckBook() {
        if (getmView() == null) return;

        Activity activity = getmView().getActivity();
        EngResManager engResManager = EngResManager.getInstance();
        String publishKey = engResManager.getUserPublishKey(activity);
        if (TextUtils.isEmpty(publishKey) || engResManager.getUserCurBooks(getmView().getActivity()) == null) {//说明错误了，因为在启动页初始化的数据，所以，再一次选择
            getmView().beginSelectPublisher();
        } else {
            initData();
        }

    }

    public void initData() {

        if (getmView() == null) return;

        // Relies on ckBook having found a current book; a null bookInfo would throw on the next
        // line.
        bookInfo = EngResManager.getInstance().getUserCurBooks(getmView().getActivity());
        boolean isBookResExist = BookResManager.isResExist(getmView().getActivity(), bookInfo.getDefResUrl());
        // Files on disk mark the book as downloaded; otherwise the stored download state is kept
        // as it is.
        bookInfo.downloaded = isBookResExist ? BookInfo.DOWNLOAD_OVER : bookInfo.downloaded;

        studyTypes = new ArrayList<>();

        // The order of these four entries fixes which study type each menu position opens.
        studyTypes.add(new StudModel(StudyType.CHINESE_ENG, "中文选词", R.drawable.icon_chinese_eng));
        studyTypes.add(new StudModel(StudyType.ENG_CHINESE, "英文选意", R.drawable.icon_eng_chinese));
        studyTypes.add(new StudModel(StudyType.SENTENCE_FULL, "句子填空", R.drawable.icon_sentencefull));
        studyTypes.add(new StudModel(StudyType.WORD_FULL, "拼写填空", R.drawable.icon_wordfull));

        final Activity activity = getmView().getActivity();

        String publishKey = EngResManager.getInstance().getUserPublishKey(activity);
        String gradeKey = EngResManager.getInstance().getUserGradeKey(activity);
        getmView().loadingDialog(true);
        ServerUtil.getWordData(publishKey, gradeKey, new IHttpCallback<WordInfo>() {
            @Override
            public void onSuccess(WordInfo result) {
                // Server words are used only when the list is non-empty; otherwise the words
                // cached for the current book are used.
                if (null != result && !BaseListUtil.isEmpty(result.getWords())) {
                    wordList = result.getWords();

                } else {
                    wordList = WordsManager.getCurBookWords(activity);
                }
                if (getmView() != null) {
                    getmView().loadingDialog(false);
                    getmView().updateWordListUi();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {

                wordList = WordsManager.getCurBookWords(activity);
                if (getmView() != null) {
                    getmView().loadingDialog(false);
                    getmView().updateWordListUi();
                }
                // The toast text tells whether the cached words could stand in for the failed
                // request.
                if (!BaseListUtil.isEmpty(wordList)) {
                    ToastUtil.showSystemLongToast(activity, "单词请求失败：" + code + "\n" + errorMsg);
                } else {
                    ToastUtil.showSystemLongToast(activity, "单词请求失败获取缓存失败：" + code + "\n" + errorMsg);
                }


            }
        });

        // Runs straight away, before the word request answers; updateWordListUi follows later from
        // the callback.
        getmView().updateDatas();
    }


    /**
     * Maps a book key to its download task id. An entry is added when a download starts and
     * removed on error or after the zip has been handled.
     */
    public Map<String, Integer> idMaps = new HashMap<>();

    /**
     * Decides on every tap whether to open the item, report a running download, or start a
     * download. Starting a download goes straight ahead on WiFi and asks for confirmation, showing
     * the resource size, on a mobile network.
     */
    public void doItemClick(int position) {
        this.clickedPosition = position;

        Activity activity = getmView().getActivity();

        if (bookInfo == null) {
            getmView().beginSelectPublisher();
        } else {

            //这里防止 收到更新资源的广播 正在下载资源的状态，进入时重新验证文件的方式  来验证状态
            boolean isBookResExistNow = BookResManager.isResExist(activity, bookInfo.getDefResUrl());
            // Checking the disk again here catches a download that finished or was removed since
            // initData ran.
            bookInfo.downloaded = isBookResExistNow ? BookInfo.DOWNLOAD_OVER : bookInfo.downloaded;
            getmView().updateDownUi(bookInfo.getKey(), bookInfo.downloaded, true);

            if (isBookResExistNow) {
                itemClick(position, false);

            } else {

                // DOWNLOAD_READY, or a positive value below DOWNLOAD_OVER, counts as a download in
                // progress, so a second tap only shows a toast.
                if (bookInfo.downloaded == BookInfo.DOWNLOAD_READY || (bookInfo.downloaded > 0 && bookInfo.downloaded < BookInfo.DOWNLOAD_OVER)) {
                    getmView().showToast(true, "正在下载中...");

                } else {

                    L.d(TAG + " downLoadResource readyDownload=");
                    if (activity == null || bookInfo == null) {
                        getmView().showToast(false, "数据异常，无法下载");
                        return;
                    }
                    if (!BaseHttpUtil.isNetConnected(activity)) {
                        getmView().showToast(false, "网络未连接，无法下载");
                        return;
                    }

                    if (BaseHttpUtil.isWifi(activity)) {
                        beginDownload(false);
                    } else {
                        String message = "您目前不是WiFi网络\n本资源：" + bookInfo.getResSizeByM() + " M\n您确定使用流量下载吗？";
                        AiwordDialog.showDialog(activity, activity.getString(R.string.dialog_title), message, "确定", "取消", null, new AiwordDialog.DialogListener() {
                            @Override
                            public void submit() {
                                beginDownload(false);
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Positions outside -1 to studyTypes.size()-1 are ignored. After a download finishes,
     * isAfterDownLoadSuccess is true, and then only the click-read position opens a screen.
     */
    private void itemClick(int position, boolean isAfterDownLoadSuccess) {

        if (position < POS_CLICKREAD || position >= studyTypes.size()) return;//position :-1 是点读
        if (getmView() == null) return;
        Activity activity = getmView().getActivity();

        if (position == POS_CLICKREAD) {
            Intent intent = new Intent(activity, ClickReadActivity.class);
            activity.startActivity(intent);
        } else {

            StudModel studModel = studyTypes.get(position);

            if (!isAfterDownLoadSuccess) {
                // Uses the local word cache when the word request has not yet answered.
                if (wordList == null) {
                    wordList = WordsManager.getCurBookWords(activity);
                }

                if (!BaseListUtil.isEmpty(wordList)) {
                    Intent intent = new Intent(activity, WordUnitListActivity.class);
                    Bundle bundle = new Bundle();
                    // StudyType is Serializable, so the chosen mode can travel in the Bundle.
                    bundle.putSerializable(WordUnitListActivity.KEY_TESTTYPE, studModel.studyType);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    getmView().showNoWordsDialog();
                }
            }
        }
    }

    /**
     * Unless isForceDownLoad is set, a tap on a book that is already downloading pauses it instead
     * of starting a second task.
     */
    public void beginDownload(final boolean isForceDownLoad) {
        final Activity activity = getmView().getActivity();
        final String downUrl = bookInfo.getDefResUrl();
        // The file name is the text after the last '/': "a/b/book1.zip" gives "book1.zip". A URL
        // with no '/' gives the whole URL.
        String fileName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());
        final String finalFilePath = BookResManager.getResDirPath(activity, downUrl) + "/" + fileName;
        final String bookKey = bookInfo.getKey();

        // All three checks must pass: not forced, the downloader reports this URL and path as
        // active, and a task id is on record for the book.
        if (!isForceDownLoad && EnglishFileDownLoadeUtil.isDownloading(downUrl, finalFilePath) && idMaps.containsKey(bookKey)) {//正在下载，再点则暂停因为可断点续传
            BaseFileDownLoadeUtil.pauseById(idMaps.get(bookKey));

            updateDownData(bookKey, BookInfo.DOWNLOAD_PAUSE, true);
            getmView().showToast(false, "已暂停下载");
            getmView().showDownloadBtnState(true);
            return;
        }
        getmView().showDownloadBtnState(false);

        File file = new File(finalFilePath);
        // The resource directory may not exist before the first download, so it is created before
        // the downloader writes into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        getmView().showDownloadDialog();

        final int downloadingTaskId = BaseFileDownLoadeUtil.downLoadFileBySavePath(downUrl, finalFilePath, 5, 500, new FileDownloadListener() {


            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                L.d(TAG + " startDownLoadApp pending soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                L.d(TAG + " startDownLoadApp connected soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                L.d(TAG + " startDownLoadApp progress soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes);

                // Example: 512 of 2048 bytes gives 25. When totalBytes is 0, 0/0 is NaN and casts
                // to 0, while a positive count over 0 is Infinity, casts to Integer.MAX_VALUE and
                // is capped to 100 on the next line.
                int progress = (int) (soFarBytes * 1.f / (totalBytes * 1.f) * 100);

                progress = progress >= 100 ? 100 : progress;
                // A progress of 0 reports DOWNLOAD_READY with isShowError true; a positive
                // progress reports the percentage with isShowError false.
                if (progress == 0) {//开始下载
                    updateDownData(bookKey, BookInfo.DOWNLOAD_READY, true);
                } else {//更新进度
                    updateDownData(bookKey, progress, false);
                }

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                L.d(TAG + " startDownLoadApp blockComplete task=" + task);
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                L.e(TAG + " startDownLoadApp retry retryingTimes=" + retryingTimes + " soFarBytes=" + soFarBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                L.d(TAG + " startDownLoadApp paused soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                L.d(TAG + " startDownLoadApp warn task=" + task);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                L.d(TAG + " startDownLoadApp completed task=" + task);
                num = 0;
                // clickedPosition is read here, at completion time, not when the download began.
                doCompleted(task, finalFilePath, downUrl, clickedPosition);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                num = 0;
                // Removing the id means the next tap starts a fresh download instead of trying to
                // pause a dead task.
                idMaps.remove(bookKey);
                updateDownData(bookKey, BookInfo.DOWNLOAD_ERROR, true);
            }
        });
        L.d(TAG + " startDownLoadApp  downloadingTaskId " + downloadingTaskId);
        // The id is stored after the download call returns, and only then can a second tap pause
        // this download.
        idMaps.put(bookKey, downloadingTaskId);


    }

    /**
     * The zip is unzipped into the same resource directory it was saved in. A successful unzip
     * deletes the zip, marks the book DOWNLOAD_OVER, hands the position to itemClick and closes
     * the download dialog.
     */
    protected void doCompleted(BaseDownloadTask task, String savePath, String downUrl, int position) {
        String bookKey = bookInfo.getKey();
        String unZipPath = BookResManager.getResDirPath(MyApplication.getContext(), downUrl);
        File zipFile = new File(savePath);
        //解压完毕后，直接删除
        try {
            BaseZipFileUtil.unzip(savePath, unZipPath, false);
            BaseFileUtil.deleteFile(savePath);


            updateDownData(bookKey, BookInfo.DOWNLOAD_OVER, true);
            itemClick(position, true);
            DownLoadDialogUtil.getInstance().dismissDialog();

        } catch (Exception e) {
            e.printStackTrace();
            // The broken archive goes, so that a retry downloads the package again.
            BaseFileUtil.deleteFile(savePath);
            updateDownData(bookKey, BookInfo.DOWNLOAD_UNZIP_ERROR, true);
        }

        // Runs after both success and unzip failure, so the book no longer counts as downloading
        // in doItemClick's pause check.
        idMaps.remove(bookKey);
    }

    /**
     * Does nothing once the view is detached, because download callbacks can arrive after the
     * screen has gone.
     */
    private void updateDownData(String bookKey, int downProgressOrError, boolean isShowError) {
        if (getmView() == null) return;
        getmView().updateDownUi(bookKey, downProgressOrError, isShowError);
    }
}
