/*
 * Gathers build, device, screen and user details into one snapshot for the web side. The
 * constructor fills most values at once from the build mode, the device build properties, the
 * application context, screen metrics and, for an external channel, the current user. Class,
 * course, notch, section and Unity sizes are set later through setters. Most String getters map
 * null to an empty string so the reader sees "" rather than null, but getHost returns the raw
 * value. The Gson names on the four sdk fields fix their JSON keys.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler;

import java.io.Serializable;

/**
 * 系统信息
 */
public class SystemInfoBean implements Serializable{
    private String appId;//appId
    private String classId;//课程
    private String classTitle;
    private String partID;//新七巧板
    private String partName;
    private String token;//令牌
    private String remoteUrl;//拍照用的
    private String uploadFileUrl;//拍照用的 父层接口（中间入口）
    /**
     * Declared as 0, but the constructor sets it to 1, so every instance made through that
     * constructor holds 1.
     */
    private int openlist=0;
    /**
     * Filled from AppConfig.MODE: 1 gives develop, 2 test, 3 preonline, 4 online; any other mode
     * leaves it null, which getEnviroment turns into "".
     */
    private String enviroment; // develop:开发环境，test:测试环境，preonline：预发环境,online:线上环境;

    private String device; // 设备类型
    private String host; // 网络域类型
    private String systemVersion; // 系统版本
    private String platform; // 平台
    private String isMonkeyApp; // 是否是盒子Monkey-app;
    private String packageName; //页面报名
    private String lowDevice; // 是否是低配设备：1是，0否
    private String apiVersion;//jsApi版本号
    /**
     * The constructor always sets "30".
     */
    private String fps; // 帧率：>30表示是盒子 当前为 30
    private String screenWidth; // 分辨率 宽
    private String screenHeight; // 分辨率 高
    private String notch_height;//刘海屏高度
    private String debugPreviewMode;    // 调试模式
    /**
     * The JSON keys of the four public sdk fields differ from their field names, for example
     * Sdk_Name here; they are filled only for an external channel and stay null otherwise.
     */
    @SerializedName(value = "Sdk_Name")
    public String sdk_name;
    @SerializedName(value = "User_Id")
    public String sdk_user_id;
    @SerializedName(value = "Tal_Id")
    public String sdk_tal_id;
    @SerializedName(value = "User_Type")    // 调用方
    public String user_type;

    /**
     * Reply callback for the async request; unlike the other fields it is set from outside after
     * construction.
     */
    private MonkeyCompletionHandler handler;//异步回调
    /*课程信息*/
    private String course_date;
    private String course_level;
    private String course_periods;
    private String course_type;

    private String section_path;    /*挂件路径*/
    /**
     * The Unity sizes and deviceLevel are ints that read 0 until a setter runs.
     */
    private int UnityVideoWidth;
    private int UnityVideoHeight;
    private int UnityScreenWidth;
    private int UnityScreenHeight;

    /**
     * 设备等级
     */
    private int deviceLevel;

    public int getUnityVideoWidth() {
        return UnityVideoWidth;
    }

    public void setUnityVideoWidth(int unityVideoWidth) {
        UnityVideoWidth = unityVideoWidth;
    }

    public int getUnityVideoHeight() {
        return UnityVideoHeight;
    }

    public void setUnityVideoHeight(int unityVideoHeight) {
        UnityVideoHeight = unityVideoHeight;
    }

    public int getUnityScreenWidth() {
        return UnityScreenWidth;
    }

    public void setUnityScreenWidth(int unityScreenWidth) {
        UnityScreenWidth = unityScreenWidth;
    }

    public int getUnityScreenHeight() {
        return UnityScreenHeight;
    }

    public void setUnityScreenHeight(int unityScreenHeight) {
        UnityScreenHeight = unityScreenHeight;
    }

    public void setSection_path(String section_path) {
        this.section_path = section_path;
    }

    public void setNotch_height(String notch_height) {
        this.notch_height = notch_height;
    }

    public SystemInfoBean() {
        //从打包参数中获取打包环境
        switch (AppConfig.MODE) {
            case 1:
                enviroment = "develop";
                break;
            case 3:
                enviroment = "preonline";
                break;
            case 2:
                enviroment = "test";
                break;
            case 4:
                enviroment = "online";
                break;
        }
        this.openlist=1;
        // Brand and model are joined with no separator, so brand "A" and model "B1" give "AB1".
        this.device = android.os.Build.BRAND + android.os.Build.MODEL;
        this.host = UrlConfig.STUDY_URL;
        this.systemVersion = android.os.Build.VERSION.RELEASE;
        this.platform = "Android";  //“Ios” or “Android”,
        this.isMonkeyApp = "1";
        this.packageName = AppUtils.getPackageName(ContextManager.getApplication());
        this.lowDevice = DeviceUtil.isLowDevice() ? "1" : "0";
        this.fps = "30";
        // Concatenating with "" turns the pixel count into text, so a real width of 1920 becomes
        // "1920".
        this.screenWidth = "" + ScreenUtil.getRealWidth(ContextManager.getApplication());
        this.screenHeight = "" + ScreenUtil.getRealHeight(ContextManager.getApplication());
        this.debugPreviewMode = "0";
        // The sdk fields are filled only for an external channel; sdk_name also needs a network
        // config, so with no config it stays null while the three user fields are still set.
        if (BookStageHelper.isChannelExternal()) {
            // The null check covers the call on the next line, which fetches the config a second
            // time to read its host.
            if (BookStageHelper.getNetWorkConfig() != null) {
                this.sdk_name = BookStageHelper.getNetWorkConfig().getAppHost();
            }
            this.sdk_user_id = BookUserManager.getInstance().getUserid();
            this.sdk_tal_id = BookUserManager.getInstance().getTalID();
            this.user_type = BookUserManager.getInstance().getUserType();
        }
    }

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClassId() {
        return classId == null ? "" : classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassTitle() {
        return classTitle == null ? "" : classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public String getPartID() {
        return partID == null ? "" : partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    public String getPartName() {
        return partName == null ? "" : partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * This class has no setter for token, so it is "" unless deserialization fills the field.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    public String getRemoteUrl() {
        return remoteUrl == null ? "" : remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getUploadFileUrl() {
        return uploadFileUrl == null ? "" : uploadFileUrl;
    }

    public String getEnviroment() {
        return enviroment == null ? "" : enviroment;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public String getLowDevice() {
        return lowDevice == null ? "" : lowDevice;
    }

    /**
     * Reads the apiVersion field, mapping null to "".
     */
    public String getAppVersion() {
        return apiVersion == null ? "" : apiVersion;
    }

    public String getSystemVersion() {
        return systemVersion == null ? "" : systemVersion;
    }

    public String getDevice() {
        return device == null ? "" : device;
    }

    public String getFps() {
        return fps == null ? "" : fps;
    }

    public String getScreenWidth() {
        return screenWidth == null ? "" : screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight == null ? "" : screenHeight;
    }

    public String getNotch_height() {
        return notch_height == null ? "" : notch_height;
    }

    public String getCourse_date() {
        return course_date == null ? "" : course_date;
    }

    public void setCourse_date(String course_date) {
        this.course_date = course_date;
    }

    public String getCourse_level() {
        return course_level == null ? "" : course_level;
    }

    public void setCourse_level(String course_level) {
        this.course_level = course_level;
    }

    public String getCourse_periods() {
        return course_periods == null ? "" : course_periods;
    }

    public void setCourse_periods(String course_periods) {
        this.course_periods = course_periods;
    }

    public String getCourse_type() {
        return course_type == null ? "" : course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }


    public void setHandler(MonkeyCompletionHandler handler) {
        this.handler = handler;
    }

    public MonkeyCompletionHandler getHandler() {
        return handler;
    }

    public int getDeviceLevel() {
        return deviceLevel;
    }

    public void setDeviceLevel(int deviceLevel) {
        this.deviceLevel = deviceLevel;
    }

    /**
     * Returns host without the null mapping the other getters use; it starts as
     * UrlConfig.STUDY_URL and setHost can replace it.
     */
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
