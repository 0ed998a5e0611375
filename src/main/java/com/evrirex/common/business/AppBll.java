/*
 * Singleton that keeps app-wide business state. It builds an AppInfoEntity from ShareDataManager
 * keys and keeps login passwords in the platform AccountManager. It also gates video playback on
 * the network state, checks for app updates and downloads and installs the APK, and reports
 * install and registration channel data to the server. Each getInstance variant creates the one
 * lazily built instance, whose constructor captures the WebView user agent on the main thread.
 * Most state sits in mAppInfoEntity, built lazily by getAppInfoEntity or initAppInfoEntity. The
 * update download shares its progress and listener through static fields of BaseCacheData, so only
 * one download runs at a time.
 */
package com.evrirex.common.business;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.meituan.android.walle.WalleChannelReader;
import com.garrora.publish.sdk.BookSdk;
import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.XesAnr;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.business.sharebusiness.http.AppHttpManager;
import com.evrirex.common.business.sharebusiness.http.AppHttpResponseParser;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.AppDownLoadFileInfo;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.AppModuleInfo;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.AppRemoteConfig;
import com.evrirex.common.config.RemoteConfigCenter;
import com.evrirex.common.dialog.AppUploadVersionAlertDialog;
import com.evrirex.common.dialog.PartDownloadAlertDialog;
import com.evrirex.common.entity.AppInfoEntity;
import com.evrirex.common.entity.CheckUpdateRequestEntity;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.entity.VersionEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ProgressCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.UpGradeTask;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.common.util.XrsBroswer;
import com.evrirex.common.widget.BackUpTokenUtil;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesMurmurHashUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * app公用变量业务逻辑层
 *
 * @类名称 AppBll.java
 */
public class AppBll extends BaseBll {
	/**
	 * cvType value exposed for callers of uploadChannelOaidInfo; umsChannelUpload passes any
	 * cvType through to the ocpd request unchanged.
	 */
	public static final int CV_TYPE_UPLOAD_OAID = 12;
	static Logger logger = LoggerFactory.getLogger(AppBll.class.getSimpleName());
	/** 单例 **/
	private static volatile AppBll mInstance = null;
	/** app公用变量自身保险柜 **/
	private AppInfoEntity mAppInfoEntity;
	/**
	 * Static cache of the module list parsed from the "app_module_list" key; getAppModuleInfo
	 * fills it on first use and setAppModuleInfo replaces it.
	 */
	private static AppModuleInfo mAppModuleInfo;
	/** app公用业务请求接口 **/
	private AppHttpManager mAppHttpManager;
	/** app公用业务底层http请求解析接口 **/
	private final AppHttpResponseParser mAppHttpResponseParser;

	/**
	 * Recreated by every startUpdateApp that gets past its guards; the download callbacks use it
	 * for the progress, failure and cancel notifications.
	 */
	private NotificationHelper mNotificationHelper;
	/** app下载文件路径 **/
	private String appFile;
	/** 账号验证弹框 **/
	private VerifyCancelAlertDialog mVerifyDialog;
	/**
	 * Refreshed on each umsChannelUpload that passes its early return; only its MD5 digest is
	 * sent, or "" when it is empty.
	 */
	private String mImei;
	private AppNetWork appNetWork;

	/**
	 * Read lazily from XesDeviceInfoUtils by umsChannelUpload or requestOcpcDeeplink while empty,
	 * then reused by later requests.
	 */
	private String oaid;

	/**
	 * The user agent is read inside a post to AppMainHandler because the platform requires WebView
	 * to be created and used on the UI thread, whichever thread first calls getInstance.
	 */
	private AppBll(Context context) {
		super(context);
		mAppHttpManager = new AppHttpManager(mContext);
		mAppHttpResponseParser = new AppHttpResponseParser();
		appNetWork = new AppNetWork(context);
		AppMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The saved value is keyed by AppConfig.APP_SUB_VERSION_CODE, so a build with a
				// new code misses the cache and reads the agent from a fresh WebView once, after
				// which getWebUA stores it.
				String saveUa = getSaveUa();
				if (!XesStringUtils.isEmpty(saveUa)) {
					AppBll.this.ua = saveUa;
				} else {
					try {
						// Any Throwable from WebView creation is swallowed, leaving ua as "", so
						// channel uploads and deeplink requests send an empty user agent.
						WebView webView = new WebView(mContext);
						getWebUA(webView);
						webView.destroy();
					} catch (Throwable e) {
						// 创建 WebView 失败时忽略
					}
				}
			}
		});
	}

	/**
	 * Starts as true and no code in this class assigns it, so isShowLookAroud returns true.
	 */
	private boolean showLookAroud = true;

	public boolean isShowLookAroud() {
		return showLookAroud;
	}

	/**
	 * Double-checked locking over the volatile mInstance. All three factory methods share this one
	 * instance, so whichever runs first decides the context passed to the constructor; later calls
	 * ignore their own source of context.
	 */
	public static AppBll getInstance() {
		if (mInstance == null) {
			synchronized (AppBll.class) {
				if (mInstance == null) {
					mInstance = new AppBll(BaseApplication.getContext());
				}
			}
		}
		return mInstance;
	}

	/**
	 * Same lazy singleton, but if this is the first call the instance is built with
	 * EvriRexRunningEnvironment.sAppContext instead of BaseApplication.getContext.
	 */
	public static AppBll getAppBillInstance() {
		if (mInstance == null) {
			synchronized (AppBll.class) {
				if (mInstance == null) {
					mInstance = new AppBll(EvriRexRunningEnvironment.sAppContext);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 初始化 第三方服务
	 *
	 * 使用时机 App启动 多Process，
	 *
	 */
	public static void initThirdService() {
		// Meant to run at startup in every process: the crash reporter and the browser environment
		// receive the current process name. The hardware ASR switch is turned off only when the
		// "isUseHwAsr" config value is exactly "false"; a missing or other value leaves
		// SpeechManager2 at its default.
		String currentProcessName = BaseApplication.getCurProcessName(BaseApplication.getContext());
		XrsCrashReport.init(currentProcessName);
		XesAnr.init(BaseApplication.getContext());
		XrsBroswer.initX5Environment(ContextManager.getApplication(), currentProcessName);
		SpeechManager2.setIsDebug(AppConfig.DEBUG);
		if("false".equals(PzcenterBll.getInstance().getConfigure("isUseHwAsr"))){
			SpeechManager2.setAllowUseHwAsr(false);
		}
	}

	/**
	 * The context argument is ignored; the instance is built from BaseApplication.getContext like
	 * getInstance().
	 */
	@Deprecated
	public static AppBll getInstance(Context context) {
		if (mInstance == null) {
			synchronized (AppBll.class) {
				if (mInstance == null) {
					mInstance = new AppBll(BaseApplication.getContext());
				}
			}
		}
		return mInstance;
	}

	/**
	 * Returned by getLoginEntrance unless an app source id is stored, in which case "advertise"
	 * wins.
	 */
	private String loginEntrance = "login";

	private boolean touristOverTime;

	/****** 应用程序变量业务逻辑 ********/
	/**
	 * 设置游客账号超时
	 *
	 * @param isOverTime
	 */
	public void setTouristOverTime(boolean isOverTime) {
		touristOverTime = isOverTime;
	}

	/**
	 * 获取app业务变量对象
	 *
	 * @return
	 */
	public AppInfoEntity getAppInfoEntity() {
		if (mAppInfoEntity == null) {
			initAppInfoEntity(mShareDataManager);
		}
		return mAppInfoEntity;
	}

	/**
	 * 更新deviceClientId
	 *
	 * @param appInfoEntity
	 */
	private void updateDeviceClientId(AppInfoEntity appInfoEntity) {
		// Picks the device id by precedence: the "app_device_id_uuid_process" value wins if
		// present; otherwise the old key, then the new key, then getUid. The choice is written
		// back under the process key, so it stays fixed afterwards. Example: process and old keys
		// empty, new key "abc" gives "abc", which is saved and set as the app UUID.
		String deivceId = mShareDataManager.getString("app_device_id_uuid", "", 2);
		String deivce_newId = mShareDataManager.getString("app_device_id_uuid_new", "", 2);
		String deivce_pid = mShareDataManager.getString("app_device_id_uuid_process", "", 2);
		if (TextUtils.isEmpty(deivce_pid)) {
			if (TextUtils.isEmpty(deivceId)) {
				if (!TextUtils.isEmpty(deivce_newId)) {
					deivceId = deivce_newId;
				} else {
					deivceId = getUid();
				}
			}
			deivce_pid = deivceId;
			mShareDataManager.put("app_device_id_uuid_process", deivceId, 2, true);
		}
		appInfoEntity.setAppUUID(deivce_pid);
	}

	/**
	 * 数组去重
	 *
	 * @param arrayList
	 * @return
	 */
	private ArrayList<String> removeDuplicate(ArrayList<String> arrayList) {
		// Keeps the first occurrence of each element in its original order using list contains,
		// which is quadratic in size; for example [a, b, a, c] becomes [a, b, c]. The input list
		// is left unchanged.
		ArrayList<String> tempList = new ArrayList<>();
		for (int i = 0; i < arrayList.size(); i++) {
			if (!tempList.contains(arrayList.get(i))) {
				tempList.add(arrayList.get(i));
			}
		}
		return tempList;
	}

	/**
	 * 初始化 app业务变量对象，并填充
	 *
	 * @param shareDataManager
	 */
	public void initAppInfoEntity(ShareDataManager shareDataManager) {
		// The argument is adopted only while the field is still null; an existing manager is kept.
		if (mShareDataManager == null) {
			mShareDataManager = shareDataManager;
		}
		// A new entity replaces any previous one, so flags set only on the old entity, such as the
		// logged-in flag from autoLogin, are lost until set again.
		mAppInfoEntity = new AppInfoEntity(mShareDataManager);
		updateDeviceClientId(mAppInfoEntity);
		// One-time migration: a password still kept in scope 2 under "user_password" is moved into
		// AccountManager for the current login user name and then removed, so later calls skip
		// this branch.
		String psTwo = shareDataManager.getString("user_password", "", 2);
		if (!TextUtils.isEmpty(psTwo)) {
			saveUserPassword(mAppInfoEntity.getLoginUserName(), psTwo);
			shareDataManager.remove(2, "user_password");
		}
		// If AccountManager has no password yet, it is read again after 1000 ms on the main
		// thread, the same delay saveUserLoginInfo uses before it stores the password; the retry
		// sets the result even when it is still "".
		String password = getPasswordByUserName(mAppInfoEntity.getLoginUserName());
		if (!TextUtils.isEmpty(password)) {
			mAppInfoEntity.setPassword(password);
		} else {
			AppMainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					String password = getPasswordByUserName(mAppInfoEntity.getLoginUserName());
					mAppInfoEntity.setPassword(password);
				}
			},1000);
		}
		// Defaults when a key is missing: Wi-Fi-only off, mobile-network alert on, a 45-second
		// course detail duration, behaviour tracking off, push on, exchange status 0 and eye
		// protection off.
		mAppInfoEntity.setNotificationOnlyWIFI(
				shareDataManager.getBoolean("notification_wifi", false, 2));
		mAppInfoEntity
				.setNotificationMobileAlert(shareDataManager.getBoolean("notification_mobile_alert", true, 2));
		mAppInfoEntity.getAppInitConfigEntity()
				.setBuyCourseDetailPageDurSec(shareDataManager.getInt("app_config_buy_course_detail_page_dursec", 45, 2));
		mAppInfoEntity.getAppInitConfigEntity()
				.setUserBehaviorTrackEnabled(shareDataManager.getBoolean("app_user_behavior_track_enable", false, 2));
		// The entity flag always starts false here; appUpdateCheck sets it through
		// saveIsNewDBVersion after each update check, while isNewDBVersion reads the stored
		// scope-1 value instead.
		mAppInfoEntity.setNewDBVersion(false);
		mAppInfoEntity.setOpenPushNotice(
				shareDataManager.getBoolean("push_notice_is_open", true, 2));

		mAppInfoEntity.getAppInitConfigEntity()
				.setInviteFriendsUrl(shareDataManager.getString("app_config_invite_friends_url", "", 2));

		String settingActivityRedPointIsRead = shareDataManager.getString("app_setting_activity_red_point_flag", "", 2);
		mAppInfoEntity.getAppInitConfigEntity().setSettingActivityRedPointIsRead(settingActivityRedPointIsRead);
		int exchangeCourseEnabled = shareDataManager.getInt("sp_app_user_exchange_station_status", 0, 2);
		mAppInfoEntity.getAppInitConfigEntity().setExchangeCourseEnabled(exchangeCourseEnabled);

		mAppInfoEntity.setEyeProtectEnable(shareDataManager.getBoolean("sp_eye_protect", false, 2));
	}

	/**
	 * 保存用户登录名、id、密码、账号类型
	 *
	 * @param userId 用户id
	 * @param password 密码
	 */
	public void saveUserLoginInfo(String userId, String username, String password) {
		// userId is stored as the entity's user name and username as its login name. Only the
		// login name is persisted right away, under "user_new_login_name". The password goes into
		// AccountManager 1000 ms later on the main thread, not into ShareDataManager. An empty
		// userId is reported as a debug event but still saved.
		if (mAppInfoEntity == null) {
			initAppInfoEntity(mShareDataManager);
		}
		mAppInfoEntity.setUserName(userId);
		mAppInfoEntity.setPassword(password);
		mAppInfoEntity.setLoginUserName(username);
		if(TextUtils.isEmpty(userId)){
			UmsAgentManager.umsAgentDebug(mContext,LogerTag.DEBUG_SHAREDATA_USER_NAME_LOGIN,"saveUserLoginInfo");
		}
		AppMainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				saveUserPassword(username, password);
			}
		},1000);
		mShareDataManager.put("user_new_login_name", username, 2);
	}

	/**
	 * The next getAppInfoEntity call rebuilds the entity from stored values.
	 */
	public void deleteAppInfo() {
		mAppInfoEntity = null;
	}

	/**
	 * Both branches store the child account type; they differ only in the child name, which
	 * becomes "" when childUserName is null or empty so a previous child name is overwritten.
	 */
	public void saveUserLoginInfo(String userId, String username, String password, int childAccountType, String childUserName) {
		saveUserLoginInfo(userId,username,password);
		if (!TextUtils.isEmpty(childUserName)) {
			// 有子账号名时记录子账号信息
			mAppInfoEntity.setChildAccountType(childAccountType);
			mAppInfoEntity.setChildUserName(childUserName);
			mShareDataManager.put("user_account_type", childAccountType, 2);
			mShareDataManager.put("user_child_name", childUserName, 2);
		} else {
			mAppInfoEntity.setChildAccountType(childAccountType);
			mAppInfoEntity.setChildUserName("");
			mShareDataManager.put("user_account_type", childAccountType, 2);
			mShareDataManager.put("user_child_name", "", 2);
		}
	}

	/**
	 * Forces account type 1. Unlike saveUserLoginInfo it does not build the entity first, so
	 * getAppInfoEntity or initAppInfoEntity must have run before this call.
	 */
	public void saveChildName(String childName) {
		mAppInfoEntity.setChildAccountType(1);
		mAppInfoEntity.setChildUserName(childName);
		mShareDataManager.put("user_account_type", 1, 2);
		mShareDataManager.put("user_child_name", childName, 2);
	}

	/**
	 * 保存用户名 登陆ID
	 *
	 * @param userId 用户名
	 */
	public void saveUserLoginInfoByUsername(String userId) {
		// Writes "user_login_name", not "user_login_id", so it does not change what
		// initUserLoginInfo uses to decide auto-login.
		if (mAppInfoEntity == null) {
			initAppInfoEntity(mShareDataManager);
		}
		mAppInfoEntity.setUserName(userId);
		mShareDataManager.put("user_login_name", userId, 2);
	}

	/**
	 * Phone number and code live in scope 2 and read back as "" when never saved.
	 */
	public void savePhoneNumber(String phoneNumber){
		mShareDataManager.put("login_phone_number", phoneNumber, 2);
	}
	public void savePhoneCode(String phoneCode){
		mShareDataManager.put("login_phone_code", phoneCode, 2);
	}
	public String getPhoneNumber(){
		return mShareDataManager.getString("login_phone_number", "", 2);
	}
	public String getPhoneCode(){
		return mShareDataManager.getString("login_phone_code", "", 2);
	}

	/**
	 * getLoginType returns 1 when no type has been saved.
	 */
	public void saveLoginType(int loginType){
		mShareDataManager.put("login_type", loginType, 2);
	}
	public int getLoginType(){
		return mShareDataManager.getInt("login_type", 1, 2);
	}



	public void updateIsFromOpen(boolean isFromOpen) {
		// The stored value is written even when the entity is not built yet; only an existing
		// entity is updated in memory.
		mShareDataManager.put("isFromOpen", isFromOpen, 2);
		if (mAppInfoEntity != null) {
			mAppInfoEntity.setFromOpen(isFromOpen);
		}
	}

	public boolean getIsFromOpen() {
		return mShareDataManager.getBoolean("isFromOpen", false, 2);
	}

	/**
	 * 判断是否之前已经登录了
	 *
	 * @return true 已经 false 未登录
	 */
	public boolean isAlreadyLogin() {
		// A login status of 1 counts as logged in. Outside the main process, where the process
		// name differs from the package name, a non-empty backup token from BackUpTokenUtil also
		// counts, so a true result there does not mean the session reports 1.
		boolean login = TalAccApiFactory.getTalAccSession().getLoginStatus() == 1;
		if (!login && !ContextManager.getContext().getPackageName().equals(BaseApplication.getCurProcessName(ContextManager.getApplication()))) {
			// 非主进程时用备份的 token 判断登录状态
			String token = BackUpTokenUtil.getToken();
			if (!TextUtils.isEmpty(token)){
				login = true;
			}
		}
		return login;
	}

	public void loginOut(int type) {
		// Logs out of the account session and the book SDK and clears "user_en_phone" in scope 1;
		// the per-user keys cleared by logOutUser are left alone.
		TalAccApiFactory.getTalAccSession().logout(type);
		ShareDataManager.getInstance().put("user_en_phone", "", 1);
		BookSdk.INSTANCE.logout();
	}

	public void loginOut(int type, String message) {
		TalAccApiFactory.getTalAccSession().logout(type, message);
		ShareDataManager.getInstance().put("user_en_phone", "", 1);
		BookSdk.INSTANCE.logout();
	}

	/**
	 * 自动登录 app业务变量对象
	 *
	 * @param userId 用户ID
	 */
	public void autoLogin(String userId) {
		// The userId argument is not read; the method only ensures the entity exists and marks it
		// logged in.
		if (mAppInfoEntity == null) {
			getAppInfoEntity();
		}
		mAppInfoEntity.setAlreadyLogin(true);
	}

	/**
	 * 异步数据库初始化
	 */
	public void asynchronousInitDataBase() {
		// Runs initDatabase on the light thread pool, so the caller never waits; initDatabase is
		// synchronized, so overlapping runs are serialised.
		ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
			@Override
			public void run() {
				initDatabase();
			}
		});
	}

	/**
	 * 初始化用户对应的SharedPreferences
	 *
	 *
	 */
	public void initUserSp(String userId) {
		// Opens the per-user store before recording the id; initUserLoginInfo reads
		// "user_login_id" on the next start to decide on auto-login.
		mShareDataManager.initUserSP(userId);
		mShareDataManager.put("user_login_id", userId, 2, true);
	}

	public void logOutUser() {
		// The per-user key removals, cookie clearing and logged-in flag reset run only when the
		// entity exists. The grade and province resets below run in every case.
		if (mAppInfoEntity != null) {
			// Removing "user_login_id" makes initUserLoginInfo return false on the next start.
			mShareDataManager.remove(2, "user_login_id");
			mShareDataManager.remove(1, "user_account_type");
			mShareDataManager.remove(1, "user_child_name");
			mShareDataManager.remove(1, "user_ps_id");
			mShareDataManager.remove(1, "user_ps_pwd");
			mShareDataManager.remove(2, "process_finish_tag_key");
			mShareDataManager.remove(1, "user_nick_name");
			mShareDataManager.remove(1, "user_real_name");
			mShareDataManager.remove(1, "user_english_name");
			mShareDataManager.remove(1, "head_img_url");
			mShareDataManager.remove(1, "user_city_name");
			mShareDataManager.remove(1, "user_Grade_name");
			mShareDataManager.remove(1, "user_Grade_code");
			mShareDataManager.remove(1, "user_Grade_shool_year");
			mShareDataManager.remove(1, "user_City_code");
			mShareDataManager.remove(1, "user_Area_code");
			mShareDataManager.remove(1, "user_Area_name");
			mShareDataManager.remove(1, "user_Grade_tips");
			mShareDataManager.remove(1, "user_mobile_phone");
			mShareDataManager.remove(1, "user_sex_new");
			mShareDataManager.remove(1, "user_upgrade_city_code");
			mShareDataManager.remove(1, "sp_grade_list_key");
			mShareDataManager.remove(1, "user_identity_code");
			mShareDataManager.remove(1, "user_identity_name");

			com.evrirex.common.network.cookie.CookieManager.removeAllCookie();
			mAppInfoEntity.setAlreadyLogin(false);
			UmsAgentTrayPreference.getInstance().put("identifier", "");
		}
		// Grade and province selections in scopes 1 and 3 are reset to "" rather than removed, and
		// the static province and grade helpers are cleared with them.
		mShareDataManager.put("course_select_grade_sift_select_name_new_630","",1);
		mShareDataManager.put("course_select_grade_sift_select_name_tourist","",3);
		mShareDataManager.put("province_select_key_tourist","",3);
		mShareDataManager.put("province_tourist_select_key_id","",3);
		XesProvinceUtils.clearLoginProvinceData();
		XesGradeUtils.clearXesSelectGradeId();
		// the signed-out user's store is closed (the next login opens it again), then the user info dropped: left open, or
		// closed only after the drop, the user info would load that user's id and name from it again (a read of another
		// thread in between)
		mShareDataManager.clearUser_sharedata();
		UserBll.getInstance().clearUserInfo();
	}

	public synchronized void initDatabase() {
	}

	/**
	 * 保存直播 sessionId （供登录接口使用，其他接口不用）
	 *
	 * @param sessionId 要存储的 sessionId
	 */
	public void saveLiveSessionId(String sessionId) {
		// An empty sessionId is ignored, so the previously saved id stays in place.
		if (!TextUtils.isEmpty(sessionId)) {
			mShareDataManager.put("live_business_sessionid", sessionId, 1);
		}
	}

	/**
	 * 获取直播 sessionId （供登录接口使用，其他接口不用）
	 *
	 * @return
	 */
	public String getLiveSessionId() {
		return mShareDataManager.getString("live_business_sessionid", "", 1);
	}

	/**
	 * 启动时判断当前用户是否已经登录过了。判断是否是自动登录
	 *
	 *
	 * @return
	 */
	public boolean initUserLoginInfo() {
		// Returns false when the manager is not set yet or no user id is stored; otherwise marks
		// the entity logged in and returns true.
		if (mShareDataManager != null) {
			String userId = mShareDataManager.getString("user_login_id", "", 2);
			if (!TextUtils.isEmpty(userId)) {
				autoLogin(userId);
				return true;
			}
		}
		return false;
	}

	/**
	 * 保存用户当前版本号
	 *
	 * @param isFrist 当前版本号
	 */
	public void saveCurrentVersion(int isFrist) {
		// Despite the parameter name, the value is an int version code stored under "version" in
		// scope 2; getCurrentVersion returns 0 when none was saved.
		mShareDataManager.put("version", isFrist, 2);
	}

	/**
	 * 获取app当前版本号
	 *
	 * @return
	 */
	public int getCurrentVersion() {
		return mShareDataManager.getInt("version", 0, 2);
	}

	/**
	 * 保存是否开启消息推送
	 *
	 * @param isFrist 是否消息推送
	 */
	public void savePushNotice(boolean isFrist) {
		// Like the two savers below, this uses mAppInfoEntity directly, so the entity must already
		// exist.
		mAppInfoEntity.setOpenPushNotice(isFrist);
		mShareDataManager.put("push_notice_is_open", isFrist, 2);
	}

	/**
	 * 保存WiFi状态
	 *
	 * @param isWIFIFlag wifi状态标识
	 */
	public void saveNotificationOnlyWIFI(boolean isWIFIFlag) {
		mAppInfoEntity.setNotificationOnlyWIFI(isWIFIFlag);
		mShareDataManager.put("notification_wifi", isWIFIFlag, 2);
	}

	/**
	 * 保存移动网络提醒状态
	 *
	 * @param isMobile 移动网络提醒标识
	 */
	public void saveNotificationMobileAlert(boolean isMobile) {
		mAppInfoEntity.setNotificationMobileAlert(isMobile);
		mShareDataManager.put("notification_mobile_alert", isMobile, 2);
	}

	/**
	 * 保存用户数据库状态
	 *
	 * @param isDBFlag 数据库状态标识
	 */
	public void saveIsNewDBVersion(boolean isDBFlag) {
		// Updates the entity lazily through getAppInfoEntity and persists the flag in scope 1,
		// which is where isNewDBVersion reads it.
		getAppInfoEntity().setNewDBVersion(isDBFlag);
		mShareDataManager.put("is_new_db_version", isDBFlag, 1);
	}

	/**
	 * 获取用户数据库状态<br/>
	 *
	 * @return
	 */
	public boolean isNewDBVersion() {
		return mShareDataManager.getBoolean("is_new_db_version", false, 1);
	}

	/**
	 * 注册appEvent监听事件
	 *
	 * @param subscriber
	 */
	public void registerAppEvent(Object subscriber) {
		// EventBus throws when a subscriber registers twice, so registration is guarded by
		// isRegistered and repeated calls are harmless.
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public void unRegisterAppEvent(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}
	/**
	 * Same behaviour as unRegisterAppEvent.
	 */
	public void unRegisterEventBusAppEvent(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}
	/**
	 * 提示应用程序 网络环境变更
	 */
	public void showNetWorkChange() {
		// Does nothing when the mobile-network alert is off or the state is not 2; otherwise
		// delegates with state 2, which shows the toast and then runs showOnlyWIFIDialog.
		int netWorkState = NetWorkHelper.getNetWorkState(mContext);
		if (!getAppInfoEntity().isNotificationMobileAlert()) {
			return;
		}
		if (netWorkState == 2) {
			showNetWorkChange(netWorkState);
		}
	}

	/**
	 * 提示应用程序 网络环境变更
	 *
	 * @return 是否可以继续
	 */
	public boolean showNetWorkChange(int netWorkState) {
		// Both branches end in showOnlyWIFIDialog with isSysytem true; only the toast depends on
		// the alert flag. Example: alert on, Wi-Fi-only off, state 2 gives the toast, a
		// NowMobileEvent post and a false result.
		if (!getAppInfoEntity().isNotificationMobileAlert()) {
			return showOnlyWIFIDialog(netWorkState, true);
		}
		if (netWorkState == 2) {
			XesToastUtils.showToast(mContext, "当前为3G/4G网络环境");
		}
		return showOnlyWIFIDialog(netWorkState, true);
	}

	/**
	 * 清除本应用在通知栏的所有通知（进入页面时调用）
	 */
	public void clearAllNotification() {
		// cancelAll removes every notification this app posted, including the update download
		// notifications.
		android.app.NotificationManager notificationManager = (android.app.NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}

	/**
	 * 网络状态判断，3G内提示
	 *
	 * @return
	 */
	public boolean isNetWorkAlert() {
		// Logs the network state and the detail string filled by NetWorkHelper as a debug event,
		// then applies the non-system dialog rules.
		StringBuilder stringBuilder = new StringBuilder();
		int netWorkState = NetWorkHelper.getNetWorkState(mContext,stringBuilder);
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("networktype",""+netWorkState);
		mHashMap.put("stringbuilder",""+stringBuilder);
		UmsAgentManager.umsAgentDebug(mContext,"appbll_isnetworkalert",mHashMap);
		return showOnlyWIFIDialog(netWorkState, false);
	}

	/**
	 * 无网络提醒、仅WIFI网络提醒。是否是系统界面
	 *
	 * @param netWorkState
	 * @param isSysytem
	 * @return 是否可以弹出dialog
	 */
	public boolean showOnlyWIFIDialog(int netWorkState, boolean isSysytem) {
		// The dialog is built on every call but shown only in the first two cases. Order matters:
		// state 0 shows "no network"; Wi-Fi-only with state 2 posts OnlyWIFIEvent and shows a
		// dialog; mobile alert with state 2 only posts NowMobileEvent. Any other case returns
		// true, meaning the caller may go on.
		VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, mBaseApplication.getApplication(),
				isSysytem, 3);
		if (netWorkState == 0) {
			dialog.initInfo("无网络连接").showDialog();
			return false;
		} else if (getAppInfoEntity().isNotificationOnlyWIFI() && netWorkState == 2) {
			EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
			dialog.initInfo("当前没有可用的Wi-Fi,请检查网络").showDialog();
			return false;
		} else if (getAppInfoEntity().isNotificationMobileAlert() && netWorkState == 2) {
			EventBus.getDefault().post(new AppEvent.NowMobileEvent());
			return false;
		}
		return true;
	}

	/**
	 * 保存xesId
	 *
	 * @param xesId
	 */
	public void saveXesId(String xesId) {
		// Empty ids are ignored. The store is written only when the id differs from the cached
		// one, and the cache is updated each time.
		if (!TextUtils.isEmpty(xesId)) {
			if (!TextUtils.equals(xesId, this.xesId)) {
				ShareDataManager.getInstance().put(AppConfig.SP_HTTP_XES_ID, xesId, 1);
			}
			this.xesId = xesId;
		}
	}

	private String xesId;

	/**
	 * Loads lazily from scope 1 while the cached value is empty, so a stored empty id is read
	 * again on each call.
	 */
	public String getXesId() {
		if (TextUtils.isEmpty(xesId)) {
			xesId = mShareDataManager.getString(AppConfig.SP_HTTP_XES_ID, "", 1);
		}
		return xesId;
	}

	/**
	 * 检验当前网络，4G/3G/2G 状态，跳出dialog，给用户提示° 用户选择结果true，继续观看，false取消观看
	 *
	 * @return true可以观看false取消观看
	 */
	public boolean canSeeVideo(final OnSelectListener onSelect) {
		// Returns true only when no prompt is needed. In the no-network and Wi-Fi-only cases it
		// returns false and onSelect is never called. In the mobile-alert case it returns false at
		// once and the answer arrives later through onSelect, which must then be non-null. That
		// dialog is anchored to the top activity, then the last listed activity, then mContext.
		int netWorkState = NetWorkHelper.getNetWorkState(mContext);
		final VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, mBaseApplication.getApplication(),
				false, 3);
		if (netWorkState == 0) {
			dialog.initInfo("无网络连接").showDialog();
			return false;
		} else if (getAppInfoEntity().isNotificationOnlyWIFI() && netWorkState == 2) {
			dialog.initInfo("当前没有可用的Wi-Fi,请检查网络").showDialog();
			return false;
		} else if (getAppInfoEntity().isNotificationMobileAlert() && netWorkState == 2) {
			List<Activity> listActivity = mBaseApplication.getListActivity();
			Activity topActivity = ActivityUtils.getTopActivity();
			if (topActivity == null && XesEmptyUtils.isNotEmpty(listActivity)) {
				topActivity = listActivity.get(listActivity.size() - 1);
			}
			final VerifyCancelAlertDialog dialog1 = new VerifyCancelAlertDialog(
					topActivity == null ? mContext : topActivity, mBaseApplication.getApplication(), false,
					1);
			dialog1.setVerifyShowText("继续");
			dialog1.setVerifyBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSelect.onSelect(true);
				}
			});
			dialog1.setCancelBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSelect.onSelect(false);
				}
			});
			dialog1.initInfo("您当前使用的是3G/4G网络，观看会产生流量费用，是否继续？", 200).showDialog();
			return false;
		}
		return true;
	}

	/**
	 * Receives true from the "continue" button and false from the cancel button of the
	 * mobile-network dialog in canSeeVideo.
	 */
	public interface OnSelectListener {
		void onSelect(boolean isSelect);
	}

	/**
	 * 检查应用局部更新
	 *
	 * @param msg 提示信息
	 * @param url 下载地址
	 * @param x 是否强制退出当前Activity
	 */
	public void checkPartUpdate(String msg, String url, boolean x, boolean isForceUpdate) {
		// Shows the partial-update dialog with an empty title and the market flag set to true; the
		// url is not passed on.
		dialogAlert("", msg, x, isForceUpdate, true);
	}

	/**
	 * 检查应用局部更新
	 *
	 * @param msg 提示信息
	 * @param url 下载地址
	 * @param x 是否强制退出当前Activity
	 */
	public void checkPartUpdate(String title, String msg, String url, boolean x, boolean isForceUpdate, boolean markets) {
		dialogAlert(title, msg, x, isForceUpdate, markets);
	}

	/**
	 * The dialog is built on the application context. When x is true, dismissing it finishes the
	 * last activity in the app's list; an empty list yields index -1 and nothing is finished.
	 */
	public void dialogAlert(String title, String msg, final boolean x, boolean isForceUpdate, boolean markets) {
		PartDownloadAlertDialog dialog = new PartDownloadAlertDialog(ContextManager.getApplication(), mBaseApplication,
				true, mAppHttpManager);
		dialog.initData(false, title, msg, isForceUpdate, "", markets);
		dialog.showDialog();
		dialog.setDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (x) {
					int listSize = mBaseApplication.getListActivity().size() - 1;
					if (listSize == -1) {
						return;
					}
					Activity mActivity = mBaseApplication.getListActivity().get(listSize);
					mActivity.finish();
				}
			}
		});
	}

	/**
	 * 应用更新通用检查
	 */
	public void checkAppUpdateByBusiness(int versionCode, long scopeId, long stuId, HttpCallBack callBack) {
		// The first student id comes from the current user info and is parsed as a long, so an
		// empty value becomes 0 and a non-numeric one throws NumberFormatException. The stuId
		// argument is sent separately, together with the fixed value 3.
		String stuIdStr = UserBll.getInstance().getMyUserInfoEntity().getStuId();
		long lStuId;
		if (!TextUtils.isEmpty(stuIdStr)) {
			lStuId = Long.parseLong(stuIdStr);
		} else {
			lStuId = 0;
		}
		mAppHttpManager.checkAPPUpdateByBusiness(lStuId, 3, versionCode, scopeId, stuId, callBack);
	}

	/**
	 * app应用更新检查
	 *
	 * @param isShowUpdate app通用业务数据回调
	 */
	public void checkUpdate(final boolean isShowUpdate, final AbstractBusinessDataCallBack callBack) {
		// The request carries version, device, city, OS, operator, grade, channel and device UUID;
		// the extend field is "" when isShowUpdate is true and "1" otherwise. Network failures and
		// error responses report false to the callback without reaching appUpdateCheck.
		CheckUpdateRequestEntity requestEntity = new CheckUpdateRequestEntity();
		MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
		requestEntity.setShendunClientVersion(AppUtils.getAppVersionName(BaseApplication.getContext()));
		requestEntity.setShendunModel(DeviceInfo.getDeviceName());
		String userCityCode = mShareDataManager.getString("user_upgrade_city_code", "", 1);
		requestEntity.setShendunCity(userCityCode);
		requestEntity.setShendunSystemVersion(DeviceInfo.getOsVersion());
		requestEntity.setShendunOperator(IpAddressUtil.USER_OPERATE);
		requestEntity.setShendunGrade(myUserInfoEntity.getGradeName());
		requestEntity.setShendunChannelName(getAppChannel());
		requestEntity.setShendunDeviceId(getAppInfoEntity().getAppUUID());
		requestEntity.setShendunExtend(isShowUpdate ? "" : "1");
		mAppHttpManager.checkUpdates(requestEntity, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				VersionEntity entity = mAppHttpResponseParser.checkUpdateParser(responseEntity);
				appUpdateCheck(isShowUpdate, false, entity, callBack);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				if (callBack != null) {
					callBack.onDataSucess(false);
				}
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				if (callBack != null) {
					callBack.onDataSucess(false);
				}
			}
		});
	}

	/**
	 * app应用更新检查
	 *
	 * @param isShowUpdate app通用业务数据回调
	 */
	public void checkUpdate(final boolean isShowUpdate, final boolean isHomeUpdate,
							final AbstractBusinessDataCallBack callBack) {
		// Same request as the two-argument overload; isHomeUpdate is passed to appUpdateCheck,
		// where true shows the upgrade dialog directly instead of queueing it.
		CheckUpdateRequestEntity requestEntity = new CheckUpdateRequestEntity();
		MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
		requestEntity.setShendunClientVersion(AppUtils.getAppVersionName(BaseApplication.getContext()));
		requestEntity.setShendunModel(DeviceInfo.getDeviceName());
		String userCityCode = mShareDataManager.getString("user_upgrade_city_code", "", 1);
		requestEntity.setShendunCity(userCityCode);
		requestEntity.setShendunSystemVersion(DeviceInfo.getOsVersion());
		requestEntity.setShendunOperator(IpAddressUtil.USER_OPERATE);
		requestEntity.setShendunGrade(myUserInfoEntity.getGradeName());
		requestEntity.setShendunChannelName(getAppChannel());
		requestEntity.setShendunDeviceId(getAppInfoEntity().getAppUUID());
		requestEntity.setShendunExtend(isShowUpdate ? "" : "1");
		mAppHttpManager.checkUpdates(requestEntity, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				VersionEntity entity = mAppHttpResponseParser.checkUpdateParser(responseEntity);
				appUpdateCheck(isShowUpdate, isHomeUpdate, entity, callBack);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				if (callBack != null) {
					callBack.onDataSucess(false);
				}
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				if (callBack != null) {
					callBack.onDataSucess(false);
				}
			}
		});
	}

	/**
	 * app版本更新检查
	 *
	 * @param entity app通用业务数据回调
	 */
	private void appUpdateCheck(boolean isShowUpdate, boolean isHomeUpdate, final VersionEntity entity,
								final AbstractBusinessDataCallBack callBack) {
		// Decision order: a missing package info, missing entity or non-zero code reports false
		// and saves the update flag; a check with isShowUpdate true and tip status 0 stays silent.
		// An undefined screen orientation ends with no prompt. Otherwise a higher server version
		// code reports true and shows or queues the dialog. Example: installed 120, server 125,
		// isShowUpdate true, isHomeUpdate false, tip 1 saves true, reports true and queues an
		// UpGradeTask.
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pInfo = null;
		try {
			pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pInfo == null || entity == null || entity.getCode() != 0) {
			if (callBack != null) {
				callBack.onDataSucess(false);
			}
			// Even on the failure path the flag is computed, but it can only be true when both the
			// entity and the package info exist and the server version code is non-zero and
			// higher.
			boolean update = entity != null && entity.getVersionCode() != 0 && pInfo != null
					&& pInfo.versionCode < entity.getVersionCode();
			// Code 9999 shows the "already latest" toast only when isShowUpdate is false.
			if (entity != null && entity.getCode() == 9999) {
				if (!isShowUpdate) {
					XesToastUtils.showToast("当前是最新版本");
				}
			}
			getInstance().saveIsNewDBVersion(update);
			return;
		}
		getInstance().saveIsNewDBVersion(pInfo.versionCode < entity.getVersionCode());
		if (isShowUpdate && entity.getTipStatus() == 0) {
			if (callBack != null) {
				callBack.onDataSucess(false);
			}
			return;
		}
		Configuration cf = ContextManager.getContext().getResources().getConfiguration(); //获取设置的配置信息
		int ori = cf.orientation; //获取屏幕方向
		// 屏幕方向未定义时不弹框
		if(ori == Configuration.ORIENTATION_UNDEFINED){
			return;
		}
		if (pInfo.versionCode < entity.getVersionCode()) {
			if (callBack != null) {
				callBack.onDataSucess(true);
			}
			// When isShowUpdate is false, or isHomeUpdate is true, the dialog comes up through
			// popUpGrade; otherwise it goes to PopupMgr as a lazy priority task so it waits its
			// turn among other popups.
			if ((!isShowUpdate)||isHomeUpdate){
				popUpGrade(isShowUpdate, entity, null);
			}else {
				PopupMgr.getInstance().addLazyPriorityTask(new UpGradeTask(isShowUpdate, entity));
			}
		} else {
			// The "already latest" toast appears only when isShowUpdate is false; the callback
			// gets false in both cases.
			if (!isShowUpdate) {
				XesToastUtils.showToast(mContext, "当前已是最新版本");
			}
			if (callBack != null) {
				callBack.onDataSucess(false);
			}
		}
	}

	/**
	 * Delay: 0 ms when isShowUpdate is false, else 2000 ms when logged in and 800 ms when not.
	 */
	public void popUpGrade(boolean isShowUpdate, final VersionEntity entity, final AbstractBusinessDataCallBack callBack) {
		//第一次进入要过会弹升级框
		AppMainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Tip status 3 marks a forced update; the static VersionEntity flag is set before
				// the top-activity check, so it changes even when no dialog is shown.
				boolean isForceUpdate = entity.getTipStatus() == 3;
				VersionEntity.isForceUpdate = isForceUpdate;
				Activity topActivity = ActivityUtils.getTopActivity();
				if (topActivity == null)  return;
				AppUploadVersionAlertDialog dialog = new AppUploadVersionAlertDialog(topActivity, mBaseApplication,

						false);
				String versionInfo = entity.getInstruction();
				// A version name is prefixed as "V" plus the name plus a newline; for example name
				// "2.0" and instruction "notes" give "V2.0\nnotes". Without a name only the
				// instruction is shown.
				if (!TextUtils.isEmpty(entity.getVersionName())) {
					versionInfo = "V" + entity.getVersionName() + "\n" + entity.getInstruction();
				}
				dialog.initData(entity.getDownLoadUrl(), false, versionInfo,
						isForceUpdate, entity.getPackageMd5());
				dialog.showDialog();
				dialog.setDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (callBack != null) {
							callBack.onDataSucess(true);
						}
					}
				});
			}
		}, isShowUpdate ? (isAlreadyLogin() ? 2000 : 800) : 0);
	}

	/**
	 * 启动app升级下载
	 *
	 * @param downLoadUrl 下载文件url
	 * @param type 0-全量，1-增量
	 * @param packageMd5 升级安装包md5
	 * @param downloadCallBack
	 */
	public void startUpdateApp(final String downLoadUrl, final int type, final String packageMd5, ProgressCallBack downloadCallBack) {
		// The listener is stored before the running-download check, so a second call during a
		// download replaces the listener and the new one receives the ongoing progress and result.
		BaseCacheData.downloadCallBack = downloadCallBack;
		// A progress above 0 means a download is running; it is set to 1 before the download
		// starts and back to 0 on failure or install.
		if (BaseCacheData.appVersionUpdateProcess > 0) {
			XesToastUtils.showToast(mContext, "正在下载中");
			return;
		}
		// Files go to the "appVesion" cache directory; a null directory only shows a toast.
		File file = LoadFileUtils.geCacheFile(mContext, "appVesion");
		if (file == null) {
			XesToastUtils.showToast(mContext, "存储卡找不到");
		} else {
//			下载地址
			if (type == 0) {
				String downLoadUrlArray[] = downLoadUrl.split("/");
				appFile = file.getAbsolutePath() + File.separator + downLoadUrlArray[downLoadUrlArray.length - 1];
			} else if (type == 1) {
				String downLoadUrlArray[] = downLoadUrl.split("/");
				appFile = file.getAbsolutePath() + File.separator + downLoadUrlArray[downLoadUrlArray.length - 1] + ".apk";
			}
			//删除已存在文件
			try {
				// Any file already at the target path is deleted first; a failure here is only
				// printed and the download still starts.
				File delTemp = new File(appFile);
				if (delTemp.exists()) {
					delTemp.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mNotificationHelper = new NotificationHelper(mContext, mShareDataManager);
			// Setting progress to 1 here makes the guard above reject a second call before the
			// first progress event arrives.
			BaseCacheData.appVersionUpdateProcess = 1;
			//下载状态（1-启动下载 2-下载成功 3-下载失败）
			umsUpload(type, "1", "");
			String apkFlag = PzcenterBll.getInstance().getConfigure("apkFlag");

			// A configure value of exactly "1" for "apkFlag" uses the Downloader task; anything
			// else, including a missing value, uses AppHttpManager.download.
			if ("1".equals(apkFlag)) {
				Downloader.creator(this).load(downLoadUrl)//文件的下载路徑
						.setPriority(1)
						.setTaskType("UpdateApk")
						.setFilePath(appFile)
						.isStopRunning(true)
						.addListener(new SimpleTaskListener() {
							@Override
							public void onTaskFail(AbsTask task, final String errorMsg) {
								super.onTaskFail(task, errorMsg);
								// Listener work is posted to the main handler, so the
								// notification, the static progress and the listener calls all run
								// on the main thread.
								AppMainHandler.post(new Runnable() {
									@Override
									public void run() {
										mNotificationHelper.appUpdateDownloadNotificationDisplay(BaseApplication.getContext(),
												new Intent(), SDKInfo.appName, "下载更新失败", true);
										BaseCacheData.appVersionUpdateProcess = 0;
										if (BaseCacheData.downloadCallBack != null) {
											BaseCacheData.downloadCallBack.onDownloadFailed(0, "下载失败");
										}
										BaseCacheData.downloadCallBack = null;
										// A null error message is reported as "".
										if (errorMsg == null) {
											umsUpload(type, "3", "");
										} else {
											umsUpload(type, "3", errorMsg);
										}
									}
								});
							}

							@Override
							public void onTaskComplete(final AbsTask task) {
								super.onTaskComplete(task);
								AppMainHandler.post(new Runnable() {
									@Override
									public void run() {
										// Success is reported with status "2" before the MD5
										// check, so a mismatch leads to a "2" report followed by a
										// "3" report through onTaskFail.
										umsUpload(type, "2", "");
										String appFileMD5 = XesFileUtils.getFileMD5ToString(appFile);
										// Only full packages (any type but 1) with a non-empty
										// expected MD5 are checked. The computed hash is compared
										// with the upper-cased expected value; an empty computed
										// hash counts as a mismatch.
										if (type != 1 && !TextUtils.isEmpty(packageMd5)) {
											if (!TextUtils.isEmpty(appFileMD5) && appFileMD5.equals(packageMd5.toUpperCase())) {
												installApk();
											} else {
												//MD5校验失败
												onTaskFail(task, "下载失败MD5校验失败");
												if (task != null && task instanceof TalDownloadTask) {
													String tempPath = ((TalDownloadTask) task).getTempPath();
													if (!TextUtils.isEmpty(tempPath)) {
														File tempFile = new File(tempPath);
														if (tempFile.exists()) {
															tempFile.delete();
														}
													}
												}
											}
										} else {
											installApk();
										}
									}
								});
							}

							@Override
							public void onTaskRunning(AbsTask task, String taskName, final long currentCount) {
								super.onTaskRunning(task, taskName, currentCount);
								// Percent of the known file size: 5,242,880 of 10,485,760 bytes
								// gives 0.5 × 100 = 50. The float division truncates toward zero
								// on the int cast.
								final int process = (int) ((currentCount * 1.0f / task.getEntity().getFileSize()) * 100);

								AppMainHandler.post(new Runnable() {
									@Override
									public void run() {
										mNotificationHelper.appUpdateDownloadNotificationDisplay(BaseApplication.getContext(),
												new Intent(), SDKInfo.appName
												, "正在下载中，已完成" + process + "%", false);
										if (BaseCacheData.downloadCallBack != null)
											BaseCacheData.downloadCallBack.onProgressing(process, 100, false);
										// Stored last so the running-download guard in
										// startUpdateApp sees the latest percent.
										BaseCacheData.appVersionUpdateProcess = process;
									}
								});
							}

							// Targets the system package installer; if starting that intent
							// throws, such as when that package is absent, it falls back to
							// AndroidFileUtils.openFile. Progress and the listener are then reset
							// so a new download can start.
							private void installApk() {
								mNotificationHelper.appUpdateDownloadNotificationCancel();
								try {
									Intent intent = AndroidFileUtils.getApkFileIntent(appFile);
									intent.setPackage("com.android.packageinstaller");
									mContext.startActivity(intent);
								} catch (Exception e) {
									AndroidFileUtils.openFile(mBaseApplication.getApplication(), appFile);
								}
								BaseCacheData.appVersionUpdateProcess = 0;
								if (BaseCacheData.downloadCallBack != null) BaseCacheData.downloadCallBack.onDownloadSuccess();
								BaseCacheData.downloadCallBack = null;
							}

						}).start();

			} else {
				// In this path callbacks are not posted to the main handler; they run on whatever
				// thread AppHttpManager calls them from.
				mAppHttpManager.download(downLoadUrl, appFile, new DownloadCallBack() {
					@Override
					public void onDownloadSuccess() {
						umsUpload(type, "2", "");
						String appFileMD5 = XesFileUtils.getFileMD5ToString(appFile);
						if (type != 1 && !TextUtils.isEmpty(packageMd5)) {
							if (!TextUtils.isEmpty(appFileMD5) && appFileMD5.equals(packageMd5.toUpperCase())) {
								installApk();
							} else {
								// A hash mismatch here goes to the no-argument failure handler,
								// which updates the notification, resets progress and fails the
								// listener.
								onDownloadFailed();
							}
						} else {
							installApk();
						}
					}

					private void installApk() {
						mNotificationHelper.appUpdateDownloadNotificationCancel();
						try {
							Intent intent = AndroidFileUtils.getApkFileIntent(appFile);
							intent.setPackage("com.android.packageinstaller");
							mContext.startActivity(intent);
						} catch (Exception e) {
							AndroidFileUtils.openFile(mBaseApplication.getApplication(), appFile);
						}
						BaseCacheData.appVersionUpdateProcess = 0;
						if (BaseCacheData.downloadCallBack != null) BaseCacheData.downloadCallBack.onDownloadSuccess();
						BaseCacheData.downloadCallBack = null;
					}

					@Override
					public void onDownloading(int process) {
						mNotificationHelper.appUpdateDownloadNotificationDisplay(BaseApplication.getContext(),
								new Intent(), SDKInfo.appName
								, "正在下载中，已完成" + process + "%", false);
						if (BaseCacheData.downloadCallBack != null)
							BaseCacheData.downloadCallBack.onProgressing(process, 100, false);
						BaseCacheData.appVersionUpdateProcess = process;
					}

					@Override
					public void onDownloadFailed() {
						mNotificationHelper.appUpdateDownloadNotificationDisplay(BaseApplication.getContext(),
								new Intent(), SDKInfo.appName, "下载更新失败", true);
						BaseCacheData.appVersionUpdateProcess = 0;
						if (BaseCacheData.downloadCallBack != null) {
							BaseCacheData.downloadCallBack.onDownloadFailed(0, "下载失败");
						}
						BaseCacheData.downloadCallBack = null;
					}

					// The exception variant calls super first and then sends the "3" report, with
					// the exception message when one exists.
					@Override
					protected void onDownloadFailed(Exception except) {
						super.onDownloadFailed(except);
						if (except == null) {
							umsUpload(type, "3", "");
						} else {
							umsUpload(type, "3", except.getMessage());
						}
					}
				});
			}
		}
	}


	/**
	 * Sends one "xes_download_version" system log with the package type (0 full, 1 incremental),
	 * the status flag and the error text.
	 */
	private void umsUpload(int uploadType, String loadFlag,String errMsg) {
		Map<String, String> stringObjectHashMap = new HashMap<>();
		stringObjectHashMap.put("uploadType", String.valueOf(uploadType));
		stringObjectHashMap.put("loadFlag", loadFlag);
		stringObjectHashMap.put("errMsg",errMsg);
		UmsAgentManager.systemLog(ContextManager.getContext(), "xes_download_version", stringObjectHashMap);
	}
	/**
	 * Process-wide channel cache; volatile so a value set by one thread is seen by others without
	 * locking.
	 */
	private static volatile String mAppChannel = null;
	/**
	 * 读取应用回传给开通页的渠道号
	 *
	 * @return
	 */
	public static String getAppChannel() {

		// Only a non-empty result sticks; when no channel is found the lookup runs again on the
		// next call.
		if (TextUtils.isEmpty(mAppChannel)) {
			mAppChannel = getAppChannelWithoutCache();
		}
		return mAppChannel;
	}

	/**
	 * 无缓存地获取SpChannel
	 * @return
	 */
	public static String getAppChannelWithoutCache() {
		// The channel read by WalleChannelReader wins; otherwise the "qudao" manifest meta-data
		// value is used. The result is "" when neither exists or the package lookup fails.
		String splitChannel = WalleChannelReader.getChannel(ContextManager.getApplication());
		if (XesStringUtils.isEmpty(splitChannel)) {
			ApplicationInfo info = null;
			try {
				info = BaseApplication.getContext().getPackageManager()
						.getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (info != null) {
				splitChannel = info.metaData.getString("qudao");
			} else {
				splitChannel = "";
			}

			if (!TextUtils.isEmpty(splitChannel)) {
				return splitChannel;
			} else {
				return "";
			}
		}
		return splitChannel;
	}

	/**
	 * Same lookup as getAppChannelWithoutCache, but it uses ContextManager.getContext for both the
	 * channel reader and the package manager, and nothing is cached.
	 */
	public static String getStaticAppChannel(){
		Context context = ContextManager.getContext();
		String splitChannel = WalleChannelReader.getChannel(context);
		if (XesStringUtils.isEmpty(splitChannel)) {
			ApplicationInfo info = null;
			try {
				info = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (info != null) {
				splitChannel = info.metaData.getString("qudao");
			} else {
				splitChannel = "";
			}

			if (!TextUtils.isEmpty(splitChannel)) {
				return splitChannel;
			} else {
				return "";
			}
		}
		return splitChannel;
	}

	/**
	 * 保存密码
	 *
	 * @param username
	 * @param password
	 */
	private void saveUserPassword(final String username, final String password) {
		// addAccountExplicitly returns false when the account already exists, so an existing
		// account has its password replaced through setPassword. Any exception, such as the one
		// Account throws for an empty name, is printed and nothing is saved.
		try {
			Account account = new Account(username, mContext.getString(R.string.ACCOUNT_TYPE));
			AccountManager accountManager = AccountManager.get(mContext);
			boolean success = accountManager.addAccountExplicitly(account, password, null);
			if (!success) {
				accountManager.setPassword(account, password);
			} else {
				final Bundle result = new Bundle();
				result.putString(AccountManager.KEY_ACCOUNT_NAME, username);
				result.putString(AccountManager.KEY_ACCOUNT_TYPE, password);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取密码
	 *
	 * @param
	 * @return
	 */
	public String getPasswordByUserName(String username) {
		// Matches the account name exactly among accounts of this app's type and returns its
		// password. It returns "" for an empty name, no match or any exception.
		if (TextUtils.isEmpty(username)) {
			return "";
		}
		try {
			AccountManager accountManager = AccountManager.get(mContext);
			Account[] accounts = accountManager.getAccountsByType(mContext.getString(R.string.ACCOUNT_TYPE));
			for (Account account : accounts) {
				if (account.name.equals(username)) {
					return accountManager.getPassword(account);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Clears only the first account with that exact name; a null name matches none. Exceptions
	 * from AccountManager are not caught here.
	 */
	public void clearLocalPassword(String username) {
		AccountManager accountManager = AccountManager.get(mContext);
		Account[] accounts = accountManager.getAccountsByType(mContext.getString(R.string.ACCOUNT_TYPE));
		for (Account account : accounts) {
			if (account.name.equals(username)) {
				accountManager.clearPassword(account);
				return;
			}
		}
	}

	/**
	 * 获取应用初始化配置
	 */
	public void getAppInitConfig() {
		// Makes no request; it only switches off the interceptor flag and stores false for the
		// device notice flag.
		AppConfig.IsInterceptor = false;
		mShareDataManager.put("app_device_notice_flag", false, 1);
	}

	/**
	 * The callback fires when no request was made, when the request fails or errors, or on success
	 * with an empty "sourceId". A success carrying a source id stores it under the split-package
	 * register key without calling the callback.
	 */
	public void appInstallFeedBack(final AbstractBusinessDataCallBack callBack) {
		boolean notRequested = umsChannelUpload(1, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				String mSourceId = "";
				if (responseEntity.getJsonObject() != null) {
					JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
					mSourceId = jsonObject.optString("sourceId");
					Log.d("hwCallBack_onPmSuccess", "onPmSuccess: " + mSourceId);
					if (!TextUtils.isEmpty(mSourceId)) {
						mShareDataManager.put("xes_common_huawei_split_package_register_channel_key", mSourceId, 2);
					}
				}
				if (TextUtils.isEmpty(mSourceId)) {
					if (callBack != null) {
						callBack.onDataSucess();
					}
				}
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				super.onPmFailure(error, msg);
				if (callBack != null) {
					callBack.onDataSucess();
				}
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				super.onPmError(responseEntity);
				if (callBack != null) {
					callBack.onDataSucess();
				}
			}
		});
		if (notRequested) {
			if (callBack != null) {
				callBack.onDataSucess();
			}
		}
	}

	/**
	 * Path of the last update file chosen by startUpdateApp; null until a download has been
	 * started.
	 */
	public String getAppVersinFile() {
		return appFile;
	}

	/**
	 * 注册请求 oppo 回传  需要登录
	 */
	public void requestRegisterdata(int cvType) {
		// The scope-1 flag is set only in the success callback, so a failed report is retried on
		// the next call and a successful one is never sent again.
		boolean request_register = mShareDataManager.getInt("app_register_feedback", 0, 1) == 1;
		if (request_register) return;
		umsChannelUpload(cvType, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				//保存回传结果
				mShareDataManager.put("app_register_feedback", 1, 1);
			}
		});
	}

	/**
	 * oppo首次登录请求数据
	 */
	public void requestOppoUmsdata(final int cvType) {
		// The flag key includes cvType, so each type reports once per scope-2 store. Example:
		// cvType 12 uses "app_oppo_install_feedback12".
		boolean request_innstall = mShareDataManager.getInt("app_oppo_install_feedback" + cvType, 0, 2) == 1;
		if (request_innstall) return;
		umsChannelUpload(cvType, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				mShareDataManager.put("app_oppo_install_feedback" + cvType, 1, 2);
			}
		});
	}

	/**
	 * No once-only flag here: every call sends a request, if umsChannelUpload finds anything to
	 * send.
	 */
	public void uploadChannelOaidInfo(int cvType, HttpCallBack callBack){
		umsChannelUpload(cvType, callBack);
	}

	/**
	 * 渠道回传
	 *
	 * @return true 未发起请求，false 已发起请求
	 */
	private boolean umsChannelUpload(int cvType, HttpCallBack callBack) {
		// Returns true when nothing was sent and false once the ocpd request is issued. The
		// callback and channel each come from the first stored key, falling back to the second key
		// when the first is empty. Any exception is printed and yields true.
		try {
			String hwCallBack;
			String hwAdChanel;
			String honorCallBack;
			String honorAdChanel;
			Log.e("honor", "umsChannelUpload");
			Log.e("honor", "oaid:" + oaid);
			if (TextUtils.isEmpty(oaid)) {
				oaid = XesDeviceInfoUtils.getOaid(mContext);
			}
			hwCallBack = mShareDataManager.getString("xes_common_huawei_split_package_register_callback_key",
					"", 2);

			honorCallBack = mShareDataManager.getString("xes_common_honor_split_package_register_callback",
					"", 2);
			hwAdChanel = mShareDataManager.getString("xes_common_honor_split_package_register_huawei_source_Id",
					"", 2);
			honorAdChanel = mShareDataManager.getString("xes_common_honor_split_package_register_itg_sct_channel",
					"", 2);
			Log.e("honor", "hwCallBack:" + hwCallBack);
			Log.e("honor", "hwChannel:" + hwAdChanel);
			Log.e("honor", "honorCallBack:" + honorCallBack);
			Log.e("honor", "honorChannel:" + honorAdChanel);
			if (TextUtils.isEmpty(hwCallBack)) {
				if (!TextUtils.isEmpty(honorCallBack)) {
					hwCallBack = honorCallBack;
				} else {
					hwCallBack = "";
				}
			}
			if (TextUtils.isEmpty(hwAdChanel)) {
				if (!TextUtils.isEmpty(honorAdChanel)) {
					hwAdChanel = honorAdChanel;
				} else {
					hwAdChanel = "";
				}
			}
			// No request goes out when the oaid is empty or equals the fixed constant and the
			// callback, channel and user agent are all empty; any one of them present is enough to
			// send.
			if ((TextUtils.isEmpty(oaid) || "00000000-0000-0000-0000-000000000000".equals(oaid))
					&& TextUtils.isEmpty(hwCallBack) && TextUtils.isEmpty(hwAdChanel) && TextUtils.isEmpty(ua)) {
				return true;
			}
			mImei = XesDeviceInfoUtils.getDeviceImei(mContext);
			PackageManager pm = mContext.getPackageManager();
			PackageInfo pInfo = null;
			try {
				pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// A missing package info also counts as not requested.
			if (pInfo == null) {
				return true;
			}
			String packageName = pInfo.packageName;
			// 时间戳
			String attTs = System.currentTimeMillis() + "";
			String appchannel = getAppChannel();
			// The device IMEI is sent only as its MD5 digest, or "" when unavailable.
			String imei = !TextUtils.isEmpty(mImei) ? MD5Utils.disgest(mImei) : "";
			if (!TextUtils.isEmpty(packageName)) {
				Log.e("honor", "requestOppoOcpd");
				// ocpd回传
				mAppHttpManager.requestOppoOcpd(oaid, imei, packageName, attTs, cvType, appchannel, hwCallBack, hwAdChanel, ua, callBack);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 谷歌应用商店Deeplink
	 */
	public void requestOcpcDeeplink(String appChannel, String appParams, HttpCallBack callBack) {
		// Missing channel or params log a debug event and return without calling the callback, so
		// callers get no reply in that case.
		if (mAppHttpManager == null) {
			return;
		}
		if (TextUtils.isEmpty(appChannel) || TextUtils.isEmpty(appParams)) {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("appChannel", appChannel);
			hashMap.put("appParams", appParams);
			UmsAgentManager.umsAgentDebug(mContext, "appbll_isnetworkalert", hashMap);
			return;
		}
		if (TextUtils.isEmpty(oaid)) {
			oaid = XesDeviceInfoUtils.getOaid(mContext);
		}
		// Results are forwarded to the caller's callback; on error and failure the base handling
		// runs first.
		mAppHttpManager.requestOcpcDeeplink(oaid, appChannel, appParams, getAppInfoEntity().getAppUUID(), ua, new HttpCallBack() {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				if (callBack != null) {
					callBack.onPmSuccess(responseEntity);
				}
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				super.onPmError(responseEntity);
				if (callBack != null) {
					callBack.onPmError(responseEntity);
				}
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				super.onPmFailure(error, msg);
				if (callBack != null) {
					callBack.onPmFailure(error, msg);
				}
			}
		});
	}

	public void clearAppFromChannelParams() {
		// Both values in scope 2 are overwritten with "" rather than removed.
		mShareDataManager.put("app_from_channel", "", 2);
		mShareDataManager.put("app_from_params", "", 2);
	}

	public AppHttpManager getmAppHttpManager() {
		return mAppHttpManager;
	}

	public void setmAppHttpManager(AppHttpManager mAppHttpManager) {
		this.mAppHttpManager = mAppHttpManager;
	}

	private String ua = "";
	/**
	 * A random UUID differs on every call, which is why updateDeviceClientId stores the first
	 * result under the process key.
	 */
	private String getUid() {
		if (TextUtils.isEmpty(DeviceInfo.getDeviceId())) {
			return UUID.randomUUID().toString();
		} else {
			return DeviceInfo.getDeviceId();
		}
	}

	private void getWebUA(WebView webView) {
		try {
			// The field is set before saving, so this process uses the new agent even if saving
			// then fails; a failure is logged as a "web_ua" debug event.
			ua = webView.getSettings().getUserAgentString();
			saveUa(ua);
		} catch (Exception e) {
			UmsAgentManager.umsAgentDebug(mContext, "web_ua", "get ua failed, exception is " + e.getMessage());
		}
	}

	public static String getSaveUa() {
		// The key carries the sub version code, for example code 5 gives "app_ua_key_5", so each
		// code keeps its own cached agent.
		String key = "app_ua_key_" + AppConfig.APP_SUB_VERSION_CODE;
		String string = ShareDataManager.getInstance().getString(key, "", 2);
		XesLog.dt("AppBll", "getSaveUa:key=" + key + ",ua=" + string);
		return string;
	}

	public static void saveUa(String ua) {
		String key = "app_ua_key_" + AppConfig.APP_SUB_VERSION_CODE;
		ShareDataManager.getInstance().put(key, ua, 2);
		XesLog.dt("AppBll", "saveUa:key=" + key + ",ua=" + ua);
	}

	public String createSession() {
		// The unsigned Murmur hash of the device UUID joined with the millisecond timestamp is
		// returned in hexadecimal. Example: UUID "u1" at 1000 ms hashes "u11000". Two calls in the
		// same millisecond return the same session.
		final long timestamp = System.currentTimeMillis();
		return XesMurmurHashUtils.hashUnsigned(getInstance().getAppInfoEntity().getAppUUID() + timestamp).toBigInteger().toString(16);
	}

	/**
	 * 获取本地模块列表对象
	 */
	public AppModuleInfo getAppModuleInfo() {
		// Parsed from scope-2 JSON only while the cache is null; if parsing yields null, the next
		// call parses again.
		if (mAppModuleInfo == null) {
			mAppModuleInfo = JsonUtil.getEntityFromJson(mShareDataManager.getString("app_module_list", "", 2), AppModuleInfo.class);
		}
		return mAppModuleInfo;
	}

	/**
	 * 设置并保存本地模块列表对象
	 */
	public synchronized void setAppModuleInfo(AppModuleInfo appModuleInfo) {
		// The static cache is updated before the JSON is written, so readers in this process see
		// the new list at once. The entity is built first when still missing.
		mAppModuleInfo = appModuleInfo;
		if (mAppInfoEntity == null) {
			initAppInfoEntity(mShareDataManager);
		}
		mShareDataManager.put("app_module_list", JsonUtil.objectToJson(appModuleInfo), 2);
	}

	/**
	 * 根据模块名称,获取对应模块对象
	 */
	public synchronized Module getModuleByModuleName(String moduleName) {
		// Returns the first module whose name equals moduleName, or null when the list is missing,
		// empty or has no match. moduleName must be non-null whenever modules exist, because
		// equals is called on it.
		Module module = null;
		if (getAppModuleInfo() != null) {
			List<Module> moudules = getAppModuleInfo().modules;
			if (!XesEmptyUtils.isEmpty(moudules)) {
				for (int i = 0; i < moudules.size(); i++) {
					if (moduleName.equals(moudules.get(i).moduleName)) {
						module = moudules.get(i);
						break;
					}
				}
			}
		}
		return module;
	}

	/**
	 * The download-file and remote-config methods below only delegate to RemoteConfigCenter and
	 * keep no state here.
	 */
	public AppDownLoadFileInfo getAppDownLoadFileInfo() {
		return RemoteConfigCenter.getAppDownLoadFileInfo();
	}

	/**
	 * 设置并保存本地下载文件列表对象
	 */
	public synchronized void setAppDownLoadFileInfo(AppDownLoadFileInfo appDownLoadFileInfo) {
		RemoteConfigCenter.setAppDownLoadFileInfo(appDownLoadFileInfo);
	}

	/**
	 * 根据文件名称,获取对应下载文件对象
	 */
	public DownLoadFileInfo getDownLoadFileByFileName(String fileName) {
		return RemoteConfigCenter.getDownLoadFileByFileName(fileName);
	}

	public DownLoadFileInfo getDownLoadFileByFileID(String fileID) {
		return RemoteConfigCenter.getDownLoadFileByFileID(fileID);
	}

	/**
	 * App 远程配置（下载到本地的 xrsAppRemoteConfig.txt），没有时为 null
	 */
	public static AppRemoteConfig getAppRemoteConfig(Context context) {
		return RemoteConfigCenter.getAppRemoteConfig(context);
	}
	/**
	 * 获取从哪里登陆App
	 *
	 * @return
	 */
	public String getLoginEntrance() {
		// Any non-empty app source id in the UMS tray preference makes the entrance "advertise",
		// whatever setLoginEntrance stored.
		String appSource = UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "");
		if (!TextUtils.isEmpty(appSource)) {
			//从广告渠道登陆App
			return "advertise";
		}
		return loginEntrance;
	}

	public void setLoginEntrance(String loginEntrance) {
		this.loginEntrance = loginEntrance;
	}

	/**
	 * 上传消息总开关状态
	 */
	public void updateMsgTurnSwitch(final String switchIdStr, final AbstractBusinessDataCallBack callBack) {
		// On success the callback runs first, then the report flag and the sent value are saved,
		// and updateMsgTurnSwitchByStart compares against them. callBack is called without a null
		// check, so it must be non-null.
		mAppHttpManager.updateMsgTurnSwitch(switchIdStr, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
				callBack.onDataSucess(responseEntity);
				ShareDataManager.getInstance().put("sp_notification_first_report", true, 2);
				ShareDataManager.getInstance().put("sp_notification_switch", switchIdStr, 2);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				super.onPmError(responseEntity);
				callBack.onDataFail(-1, null);
				JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				super.onPmFailure(error, msg);
				callBack.onDataFail(-1, msg);
			}
		});
	}

	/**
	 * Sends "1" when notifications are enabled and "0" when not, if no report has succeeded yet or
	 * the value differs from the last one. Example: last sent "1" and notifications now disabled
	 * gives "0", so a request goes out. The result is ignored; a failure leaves the stored values,
	 * so the next start tries again.
	 */
	public void updateMsgTurnSwitchByStart() {
		boolean report = ShareDataManager.getInstance().getBoolean("sp_notification_first_report", false, 2);
		String spValue = ShareDataManager.getInstance().getString("sp_notification_switch", "1", 2);
		String current = "1";
		boolean enableNotification = NotificationHelper.isEnableNotification(mContext);
		if (!enableNotification) {
			current = "0";
		}
		if (!report || !TextUtils.equals(spValue, current)) {
			updateMsgTurnSwitch(current, new AbstractBusinessDataCallBack() {
				@Override
				public void onDataSucess(Object... objData) {

				}
			});
		}
	}

	/**
	 * 设置护眼模式
	 *
	 */
	public void saveEyeProtectEnable( boolean eyeEnable){
		// Uses mAppInfoEntity directly, so the entity must already exist; the scope-2 write passes
		// the extra true flag like the other device-level keys.
		mAppInfoEntity.setEyeProtectEnable(eyeEnable);
		mShareDataManager.put("sp_eye_protect", eyeEnable, 2, true);
	}

	public void touristAppInfo(){
	}
}
