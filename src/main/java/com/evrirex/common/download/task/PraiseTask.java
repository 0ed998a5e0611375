/*
 * Download task for one praise or encouragement clip. type, from 0 to 7, picks which DownloadFiler
 * downloading/downloaded path pair is used, each scoped by liveId joined to studentId. A download
 * is written to the downloading path, and onComplete renames it to nameInUrl plus ".aac".
 * downloaded() only checks that the downloaded path holds a non-empty file. nameInUrl is the URL's
 * last path segment with ".aac" removed, or the md5 when that is empty.
 */
package com.evrirex.common.download.task;

import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.file.XesFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 表扬视频下载
 */
public class PraiseTask extends DownloadTask {
	public final String url;
	public final String md5;
	private String liveId;
	private int type;
	private String studentId;
	private String nameInUrl;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH");

	public PraiseTask(String url, String md5, String liveId, String studentId,int type){
		this.url = url;
		this.md5 = md5;
		this.type=type;
		this.liveId=liveId;
		this.studentId=studentId;
		// md5 is already assigned above, so the fallback inside fetchNameInUrl can use it.
		nameInUrl = fetchNameInUrl(url);
	}
	private String fetchNameInUrl(String url){
		String name = "";
		try {
			// For a path ending in clip.aac the name becomes clip; replace removes every ".aac" in
			// the segment. If parsing or replacing throws, or the name comes back null or empty,
			// the md5 is used instead.
			Uri uri = Uri.parse(url);
			name = uri.getLastPathSegment();
			name = name.replace(".aac", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(name)){
			name = md5;
		}
		return name;
	}


	@Override
	public String getFileUrl() {
		return url;
	}

	@Override
	public String getFileMd5() {
		return md5;
	}

	@Override
	public long getFileSize() {
		return 0;
	}

	@Override
	public File getDownFile() {
		String path="";
		// Types 0 to 3 name the downloading file after nameInUrl and types 4 to 7 after md5. Any
		// other type leaves the path empty.
		switch (type){
			case 0:
				path = DownloadFiler.getStuNameDownloading(liveId+studentId, nameInUrl);
				break;
			case 1:
				path = DownloadFiler.getPraiseVideoDownloading(liveId+studentId, nameInUrl);
				break;
			case 2:
				path = DownloadFiler.getEncourageDownloading(liveId+studentId, nameInUrl);
				break;
			case 3:
				path = DownloadFiler.getPartRightDownloading(liveId+studentId, nameInUrl);
				break;
			case 4:
				path = DownloadFiler.get1v1SpeakVideoDownloading(liveId+studentId, md5);
				break;
			case 5:
				path = DownloadFiler.get1v1PraiseVideoDownloading(liveId+studentId, md5);
				break;
			case 6:
				path = DownloadFiler.get1v1EncourageVideoDownloading(liveId+studentId, md5);
				break;
			case 7:
				path = DownloadFiler.get1v1PraiseVideoDownloading(liveId+studentId, md5);
				break;
		}

		return new File(path);
	}

	@Override
	public String getTaskName() {
		return "courseware";
	}

	@Override
	public int getTaskOrder() {
		// Fixed order of 80 for every type.
		return 80;
	}

	@Override
	public boolean downloaded() {
		String path="";
		switch (type){
			case 0:
				path=DownloadFiler.getStuNameDownloaded(liveId+studentId, nameInUrl);
				break;
			case 1:
				path=DownloadFiler.getPraiseVideoDownloaded(liveId+studentId, nameInUrl);
				break;
			case 2:
				path=DownloadFiler.getEncourageDownloaded(liveId+studentId, nameInUrl);
				break;
			case 3:
				path=DownloadFiler.getPartRightDownloaded(liveId+studentId, nameInUrl);
				break;
			case 4:
				path=DownloadFiler.get1v1SpeakVideoDownloaded(liveId+studentId, nameInUrl);
				break;
			case 5:
				path=DownloadFiler.get1v1PraiseVideoDownloaded(liveId+studentId, nameInUrl);
				break;
			case 6:
				path=DownloadFiler.get1v1EncourageVideoDownloaded(liveId+studentId, nameInUrl);
				break;
			case 7:
				path=DownloadFiler.get1v1PraiseVideoDownloaded(liveId+studentId, nameInUrl);
				break;
		}
		// Only existence and a non-zero length are checked; there is no md5 check here. For a type
		// outside 0 to 7 the path stays empty and the check fails.
		File file = new File(path);
		return file.exists() && file.length() > 0;
	}

	@Override
	public boolean onComplete() {
		File file = getDownFile();
		boolean rename = false;
		if (file.exists() && file.length() > 0) {
			// Returns false when the downloading file is missing or empty; otherwise the result of
			// the rename decides success.
			rename = XesFileUtils.reName(file, nameInUrl + ".aac");
		}
		return rename;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " url:" + getFileUrl();
	}
}
