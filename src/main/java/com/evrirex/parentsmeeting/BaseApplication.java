/*
 * Builds the app's shared managers once at process start and hands them out through getters. It
 * records the screen size with the shorter side as width, together with a pixel coefficient
 * derived from that width. It also keeps a list of open activities and the home activity so that a
 * forced update can close them. checkForUpdate asks the server for the latest version, compares
 * its code with the installed versionCode and shows an update dialog; confirming the dialog calls
 * startUpdateApp, which downloads the package on a background thread, reports progress in a
 * notification and opens the file once it reaches 100%.
 */
package com.evrirex.parentsmeeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.db.DBManager;
import com.evrirex.parentsmeeting.core.http.HttpManager;
import com.evrirex.parentsmeeting.core.http.HttpResponseParser;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.download.DownFile;
import com.evrirex.parentsmeeting.download.DownloadProgressListener;
import com.evrirex.parentsmeeting.download.FileDownloader;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.VersionEntity;
import com.evrirex.parentsmeeting.util.AndroidFileUtil;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.util.EmojiParser;
import com.evrirex.parentsmeeting.util.ErrorLog;
import com.evrirex.parentsmeeting.util.ExceptionLog;
import com.evrirex.parentsmeeting.util.ExpressionUtil;
import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper.OnVerifyClick;
import com.evrirex.parentsmeeting.widget.NotificationHelper;
import com.evrirex.xesalib.uifit.UIKit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends FrontiaApplication {
	private ShareDataManager shareDataManager;
	private DBManager dbManager;
	private HttpManager httpManager;

	private HttpResponseParser httpResponseParser;

	/**
	 * These defaults hold only until onCreate replaces them with the real screen size.
	 */
	private int diaplayWidth = 320;
	private int diaplayHeight = 480;
	private float pxCoefficient = 1.0f;

	/**
	 * Changed through addActivty, removeActivty and refreshActivty, and read when a forced update
	 * finishes every listed activity.
	 */
	private List<Activity> activityArray = new ArrayList<Activity>();
	private HomeActivity homeActivity;
	private NotificationHelper notificationHelper;

	@Override
	public void onCreate() {
		super.onCreate();

		FrontiaApplication.initFrontiaApplication(getBaseContext());

		shareDataManager = new ShareDataManager(this);
		dbManager = new DBManager(getApplicationContext());
		httpManager = new HttpManager(this);
		// Stored data is loaded here, before the parser and notification helper receive
		// shareDataManager and before the login check below reads from it.
		shareDataManager.initShareData();
		httpResponseParser = new HttpResponseParser(shareDataManager);
		notificationHelper = new NotificationHelper(this, shareDataManager);
		// The per-user database is opened only when a username is stored and the user is marked as
		// logged in.
		if (shareDataManager.getMyUserInfoEntity().getUserName() != null
				&& shareDataManager.getAppInfoEntity().isAlreadyLogin()) {
			dbManager.createDataBase(shareDataManager.getMyUserInfoEntity()
					.getUserName());
		}

		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// Width always gets the shorter side and height the longer, so a 1920x1080 landscape start
		// stores width 1080 and height 1920, the same as portrait.
		if (screenWidth > screenHeight) {
			setDiaplayWidth(screenHeight);
			setDiaplayHeight(screenWidth);
		} else {
			setDiaplayWidth(screenWidth);
			setDiaplayHeight(screenHeight);
		}
		setPxCoefficient(UIKit.pxCoefficient(diaplayWidth));
		EmojiParser.getInstance(this);

		ErrorLog.init();
		// These static settings take effect for the whole process.
		ExceptionLog.writeEnable = false;

		BaiduStatisticsUtil.context = getApplicationContext();
	}

	public DBManager getDbManager() {
		return dbManager;
	}

	public ShareDataManager getShareDataManager() {
		return shareDataManager;
	}

	public HttpManager getHttpManager() {
		return httpManager;
	}

	public HttpResponseParser getHttpResponseParser() {
		return httpResponseParser;
	}

	public void checkForUpdate(Context activity) {
		final AlertDialogHelper cheakUpdateDialogHelper = new AlertDialogHelper(
				this, this);
		httpManager.checkUpdates(new PmRequestCallBack() {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				final VersionEntity versionEntity = httpResponseParser
						.checkUpdateParser(responseEntity);
				// A tipStatus of 0 ends the check with no dialog; any other value goes on to the
				// version comparison.
				if (versionEntity.getTipStatus() != 0) {
					PackageManager packageManager = getPackageManager();
					PackageInfo packInfo = null;
					try {
						packInfo = packageManager.getPackageInfo(
								getPackageName(), 0);
					} catch (NameNotFoundException e) {
						e.printStackTrace();
					}
					// If the package lookup throws, packInfo stays null and no dialog is shown.
					if (packInfo != null) {
						// Only a strictly higher server versionCode prompts the user; an equal or
						// lower code does nothing.
						if (packInfo.versionCode < versionEntity
								.getVersionCode()) {
							cheakUpdateDialogHelper
									.setOnVerifyClick(new OnVerifyClick() {

										@Override
										public void onClick() {
											startUpdateApp(versionEntity
													.getDownLoadUrl());
											// isForceUpdate is static and is set below when the
											// dialog is built, so at click time it holds the value
											// from the most recently built dialog.
											if (VersionEntity.isForceUpdate) {
												HomeActivity homeActivity = getHomeActivity();
												if (homeActivity != null) {
													homeActivity.finish();
												}
												// startUpdateApp has already started its thread and
												// returned, so the activities close while the
												// download continues.
												for (Object activity : getActivityArray()) {
													if (activity != null) {
														((Activity) activity)
																.finish();
													}
												}
											}
										}
									});
							String versionInstruction = "家长会发现新版本"
									+ versionEntity.getVersionName()
									+ "，立即下载？ \n\n";
							versionInstruction += versionEntity
									.getInstruction();
							String newVersionName = versionEntity
									.getVersionName();
							// Takes the last character of the version name: "2.1.0b" gives "b" and
							// becomes forced, while "2.1.0" gives "0" and stays optional.
							String endStr = newVersionName
									.substring(newVersionName.length() - 1);
							// a version name ending in a letter marks a forced update
							if (Character.isLetter(endStr.toCharArray()[0])) {
								VersionEntity.isForceUpdate = true;
								cheakUpdateDialogHelper.createDialog(7,
										versionInstruction, true);
							} else {
								VersionEntity.isForceUpdate = false;
								cheakUpdateDialogHelper.createDialog(4,
										versionInstruction, true);
							}

						}

					}
				}
			}

			// A failed check and an error response are both ignored, so the user sees nothing.
			@Override
			public void onPmFailure(HttpException error, String msg) {

			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {

			}
		});
	}

	public void startUpdateApp(String downLoadUrl) {
		// The saved file name is the last slash-separated segment of the URL, so "a/b/pm.apk" is
		// stored as "pm.apk" in the update directory.
		String[] downUrls = downLoadUrl.split("/");
		final String appFile = FileManagementUtil.getAppUpdateDownloadPathDir()
				+ File.separator + downUrls[downUrls.length - 1];
		final DownFile mDownFile = new DownFile();
		mDownFile.setDownUrl(downLoadUrl);
		mDownFile.setDownPath(appFile);

		// The download and its progress callbacks are started from this new thread rather than the
		// caller's.
		new Thread() {
			@Override
			public void run() {
				super.run();
				FileDownloader loader = new FileDownloader(
						getApplicationContext(), mDownFile, 1);
				loader.download(new DownloadProgressListener() {

					@Override
					public void onDownloadSize(int size, int totel) {
						// A total of 0 means the size is not known yet, so a preparing notice is
						// shown and the percentage division is never attempted.
						if (totel == 0) {
							notificationHelper
									.appUpdateDownloadNotificationDisplay(
											getApplicationContext(),
											new Intent(), "家长会", "正在准备下载",
											false);
						} else {
							// Widening to long keeps size*100 from overflowing int on large files;
							// for example, 5242880 of 10485760 bytes gives 50.
							int c = (int) ((long) size * 100 / totel);
							// At exactly 100 the progress notification is removed and the Intent
							// from AndroidFileUtil.openFile for the saved file is started from the
							// application context.
							if (c == 100) {
								notificationHelper
										.appUpdateDownloadNotificationCancel();
								startActivity(AndroidFileUtil.openFile(appFile));
							} else {
								notificationHelper
										.appUpdateDownloadNotificationDisplay(
												getApplicationContext(),
												new Intent(), "家长会", "正在下载中，已完成"
														+ c + "%", false);
							}
						}
					}

					@Override
					public void onDownloadFailed() {
						notificationHelper
								.appUpdateDownloadNotificationDisplay(
										getApplicationContext(), new Intent(),
										"家长会", "下载更新失败", true);
					}
				});
			}
		}.start();
	}

	public int getDiaplayWidth() {
		return diaplayWidth;
	}

	public void setDiaplayWidth(int diaplayWidth) {
		// The width is also copied into the static ExpressionUtil.DiaplayWidth, so code that reads
		// that field sees the same value.
		ExpressionUtil.DiaplayWidth = diaplayWidth;
		this.diaplayWidth = diaplayWidth;
	}

	public int getDiaplayHeight() {
		return diaplayHeight;
	}

	public void setDiaplayHeight(int diaplayHeight) {
		this.diaplayHeight = diaplayHeight;
	}

	public float getPxCoefficient() {
		return pxCoefficient;
	}

	public void setPxCoefficient(float pxCoefficient) {
		this.pxCoefficient = pxCoefficient;
	}

	public void addActivty(Activity activity) {
		activityArray.add(activity);
	}

	public void refreshActivty() {
		activityArray.clear();
	}

	public void removeActivty(Activity activity) {
		activityArray.remove(activity);
	}

	/**
	 * Returns the live list itself, so callers see and affect later additions and removals.
	 */
	public List<Activity> getActivityArray() {
		return activityArray;
	}

	public HomeActivity getHomeActivity() {
		return homeActivity;
	}

	public void setHomeActivity(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	public void finish() {
	}

	public NotificationHelper getNotificationHelper() {
		return notificationHelper;
	}

	/** 显示应用内Toast */
	public void showToast(final String text) {
		try {
			// Concatenating with "" turns a null text into the string "null"; any exception from
			// building or showing the toast is printed and swallowed.
			Toast.makeText(this, "" + text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToastLong(final String text) {
		try {
			Toast.makeText(this, "" + text, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
