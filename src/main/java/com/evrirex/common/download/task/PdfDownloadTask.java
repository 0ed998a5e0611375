/*
 * Describes one PDF download to the shared download machinery. It supplies the URL, the expected
 * md5 and the target file, decides whether a cached copy can be reused, and reports results to two
 * optional listeners. downloaded() is checked first to decide whether to reuse the cache,
 * onComplete runs after a download and passes the file's absolute path to the complete listener,
 * and onTaskFail routes failures by reason. getDownFile and downloaded() both build the path from
 * fileName through DownloadFiler, so they always look at the same file.
 */
package com.evrirex.common.download.task;

import android.text.TextUtils;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;

import java.io.File;

public class PdfDownloadTask extends DownloadTask {
	private final String fileName;
	private final String fileUrl;
	private final String fileMd5;
	/**
	 * When true, downloaded() reports false whatever the cache holds, so the file is fetched
	 * again.
	 */
	private boolean forceDownload = false;//强制更新

	private DownloadCompleteCallBack downloadCompleteCallBack;
	private DownloadFailureCallBack downloadFailureCallBack;

	public interface DownloadCompleteCallBack {
		void onDownloadComplete(String path);
	}

	public interface DownloadFailureCallBack {
		void onDownloadFailed();
		void onMd5CheckFailure();
	}

	public PdfDownloadTask(String fileName, String fileUrl, String fileMd5) {
		this.fileName = fileName;
		this.fileUrl = fileUrl;
		this.fileMd5 = fileMd5;
		setPriority(1);
	}

	public void setDownloadCompleteCallBack(DownloadCompleteCallBack listener) {
		downloadCompleteCallBack = listener;
	}

	public void setDownloadFailureCallBack(DownloadFailureCallBack listener) {
		downloadFailureCallBack = listener;
	}

	public void setForceDownload(boolean forceDownload) {
		this.forceDownload = forceDownload;
	}

	@Override
	public String getFileUrl() {
		return fileUrl;
	}

	@Override
	public String getFileMd5() {
		return fileMd5;
	}

	@Override
	public long getFileSize() {
		return 0;
	}

	@Override
	public File getDownFile() {
		String path = DownloadFiler.getPdfDownloadedPath(fileName);
		return new File(path);
	}

	@Override
	public String getTaskName() {
		return "pdfDownloadTask";
	}

	@Override
	public int getTaskOrder() {
		return 0;
	}

	@Override
	public boolean downloaded() {
		// Same path that getDownFile returns, so the cache check inspects the file a download
		// would write.
		String path = DownloadFiler.getPdfDownloadedPath(fileName);
		File pdfDownloadTaskFile = new File(path);
		// 如果强制要更新了，返回false
		if (forceDownload) {
			return false;
		}
		//判断缓存是否存在
		if (!pdfDownloadTaskFile.exists()) {
			return false;
		}

		//判断是否过期
		String version = getVersion(pdfDownloadTaskFile);
		if (!version.equals(fileMd5)) {
			deleteFile(pdfDownloadTaskFile);
			return false;
		}

		//判断是否有丢失
		if (fileHasLost(pdfDownloadTaskFile)) {
			return false;
		}

		return true;
	}

	/**
	 * Outcome of the last onComplete call, also writable through setComplete; it starts false.
	 */
	private Boolean isComplete = false;

	@Override
	public boolean onComplete() {
		File file = getDownFile();
		// Success needs a non-empty file and a registered complete listener; with no listener, a
		// good file still gives false.
		if (file.exists() && file.length() > 0 && downloadCompleteCallBack != null) {
			String absolutePath = file.getAbsolutePath();
			downloadCompleteCallBack.onDownloadComplete(absolutePath);
			isComplete = true;
		} else {
			isComplete = false;

		}
		return isComplete;
	}

	@Override
	protected void onTaskFail(TalDownloadTask talDownloadTask, String why) {
		super.onTaskFail(talDownloadTask, why);
		// Only the exact md5-check failure reason goes to onMd5CheckFailure. Any other reason,
		// including null or empty, goes to onDownloadFailed, and without a failure listener
		// nothing is reported. The base handling runs first in every case.
		if(!TextUtils.isEmpty(why) && why.equals("md5校验失败") && downloadFailureCallBack != null){
			downloadFailureCallBack.onMd5CheckFailure();
		}else if(downloadFailureCallBack != null){
			downloadFailureCallBack.onDownloadFailed();
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " url:" + getFileUrl();
	}

	public Boolean getIsComplete() {
		return isComplete;
	}

	public void setComplete(Boolean complete) {
		isComplete = complete;
	}
}
