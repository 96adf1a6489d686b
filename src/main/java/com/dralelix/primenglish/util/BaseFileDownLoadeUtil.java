/*
 * Thin static wrappers over the FileDownloader library. They start a single download to a given
 * path, start a queue of downloads that share one listener, and pause, query or clear a download.
 * A single download returns the id from start(), which pauseById and clearByIdPath take; the
 * status helpers look a task up by URL and path instead.
 */
package com.dralelix.primenglish.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class BaseFileDownLoadeUtil {
	public static final String TAG = "BaseFileDownLoadeUtil";

	public static int downLoadFileBySavePath(String url, final String savePath, int minIntervalUpdateSpeed, final FileDownloadListener listener) {
		// Defaults to 3 automatic retries on failure.
		return downLoadFileBySavePath(url, savePath, 3, minIntervalUpdateSpeed, listener);
	}

	/**
	 * Returns the download id from start(); the listener receives the progress and completion
	 * callbacks.
	 */
	public static int downLoadFileBySavePath(String url, final String savePath, int autoRetryTimes, int minIntervalUpdateSpeed, final FileDownloadListener listener) {
		return FileDownloader.getImpl().create(url)
				.setPath(savePath)
				.setCallbackProgressMinInterval(minIntervalUpdateSpeed) // set minimal interval (milliseconds) to callback progress.
				.setListener(listener)
				.setAutoRetryTimes(autoRetryTimes)
				.start();
	}

	/**
	 * savePaths is read by index alongside downloadUrls, so it must have at least as many entries.
	 * A null or empty URL list returns null and starts nothing.
	 */
	public static List<BaseDownloadTask> downloadFileList(List<String> downloadUrls, List<String> savePaths, boolean isSequentially, int autoRetryTimes, boolean callbackProgress, FileDownloadListener listener) {
		if (downloadUrls == null || downloadUrls.size() == 0) {
			return null;
		}
		final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
		final List<BaseDownloadTask> tasks = new ArrayList<>();
		for (int i = 0; i < downloadUrls.size(); i++) {
			// Each task is tagged with its 1-based position, so the listener can tell which URL a
			// callback belongs to: the third URL carries tag 3.
			tasks.add(FileDownloader.getImpl().create(downloadUrls.get(i)).setPath(savePaths.get(i)).setTag(i + 1));
		}

		// 默认有回调进度的频率限制，通过该方法可以去除进度回调的频率限制
		if (!callbackProgress)
			queueSet.disableCallbackProgressTimes();
		queueSet.setAutoRetryTimes(autoRetryTimes);
		// Sequential mode runs the tasks one after another; together mode runs them in parallel.
		if (isSequentially) {
			queueSet.downloadSequentially(tasks);
		} else {
			queueSet.downloadTogether(tasks);
		}
		// Nothing starts until start() is called, so the retry and callback settings above must be
		// applied before it.
		queueSet.start();
		return tasks;
	}

	public static int pauseById(final int downloadId) {
		return FileDownloader.getImpl().pause(downloadId);
	}
	public static boolean isDownloading(final String url, final String path) {
		final byte status = FileDownloader.getImpl().getStatus(url,
				path);
		// Only pending, started, connected and progress count as downloading; any other status
		// gives false.
		return status == FileDownloadStatus.pending || status == FileDownloadStatus.started ||
				status == FileDownloadStatus.connected
				|| status == FileDownloadStatus.progress;
	}
	public static int getStatus(final String url, final String path) {
		return FileDownloader.getImpl().getStatus(url,
				path);
	}
	public static boolean clearByIdPath(int downloadId, String path) {
		return FileDownloader.getImpl().clear(downloadId, path);
	}

}
