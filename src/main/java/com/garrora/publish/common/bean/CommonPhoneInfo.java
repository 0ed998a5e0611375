/*
 * Gathers device, network and app details into one shared instance and serializes it to JSON for
 * upload. getInstance creates the instance lazily with double-checked locking on a volatile field.
 * getPhoneInfo then overwrites all twelve public fields from DeviceUtil, NetworkUtil,
 * NetSpeedUtil, AppUtils and ScreenUtil and returns the JSON of the instance itself. Each call
 * refreshes every value before serializing.
 */
package com.garrora.publish.common.bean;

import android.content.Context;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.NetSpeedUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil;

/**
 * 封装基础的手机信息 序列化后上传
 * 注意：类的字段是需要使用gson序列化的，如果被混淆了下面这个类的字段 记得加上 @SerializedName("")
 *
 */
public class CommonPhoneInfo {

    public String deviceType;//手机型号
    public String deviceName;//手机名称，比如小明的手机
    public String OSVersion;//手机的android版本
    public String deviceAppInstallationList;//手机安装的应用
    public String UDID;//机器码
    public String IPAddress;//通讯ip
    public String networkAccessMode;//联网方式：5g 4g wifi之类的
    public String networkQuality;//网络质量：网速
    public String operatorName;//	运营商名称
    public String appVersion;//app当前运行的版本
    public String screenSize;//屏幕尺寸
    public String manufacture;// 手机厂商

    /**
     * volatile makes the fully built instance visible to other threads once assigned, which the
     * unlocked first check in getInstance depends on.
     */
    private static volatile CommonPhoneInfo mSingleton = null;

    /**
     * 单例线程安全版,双重锁定
     * @return MyInstance
     */
    public static CommonPhoneInfo getInstance()
    {
        // Once the instance exists, callers return here without taking the lock.
        if (mSingleton == null)
        {
            // The lock is the NetSpeedUtil class object, not this class.
            synchronized (NetSpeedUtil.class) {
                // A second check under the lock stops two threads that both passed the first check
                // from each creating an instance.
                if (mSingleton == null) {
                    mSingleton = new CommonPhoneInfo();
                }
            }
        }
        return mSingleton;
    }

    public String getPhoneInfo(Context mContext){
        deviceType = DeviceUtil.getModel();
        deviceName = DeviceUtil.getDeviceName(mContext);
        // Chooses between two labelled version strings by DeviceUtil.isHarmonyOs, for example
        // "Android " followed by the value from getPhoneOsVersion.
        OSVersion = DeviceUtil.isHarmonyOs() ?
                "HarmonyOs "+DeviceUtil.getHarmonyVersion() : "Android "+DeviceUtil.getPhoneOsVersion() ;
        deviceAppInstallationList = "微信";
        manufacture = DeviceUtil.getPhoneManufacturer() ;

        UDID = DeviceUtil.getAndroidId(mContext);

        IPAddress = NetworkUtil.getLocalIpAddress(mContext,true);
        networkAccessMode = DeviceUtil.getNetworkState(mContext);
        networkQuality = NetSpeedUtil.getInstance().getNetworkSpeed();
        operatorName = DeviceUtil.getCarrierName(mContext);

        // Reads the version through the application from ContextManager rather than the passed
        // context.
        appVersion = AppUtils.getVersionName(ContextManager.getApplication());
        // Joins physical width and height with an asterisk, for example 1080*2340.
        screenSize = ScreenUtil.getPhyScreenWidth(mContext)+"*"+ScreenUtil.getPhyScreenHeight(mContext);

        // Serializes this shared instance; Gson skips static fields, so mSingleton is not
        // included.
        return GsonUtil.getInstance().objToJson(this);
    }

    @Override
    public String toString() {
        // Builds brace-delimited text with single-quoted values for logging; it differs from the
        // JSON returned by getPhoneInfo and does not include manufacture.
        return "{" +
                "deviceType:'" + deviceType + '\''+
                ", deviceName:'" + deviceName + '\''+
                ", OSVersion:'" + OSVersion + '\''+
                ", deviceAppInstallationList:'" + deviceAppInstallationList + '\''+
                ", UDID:'" + UDID + '\''+
                ", IPAddress:'" + IPAddress + '\''+
                ", networkAccessMode:'" + networkAccessMode + '\''+
                ", networkQuality:'" + networkQuality + '\''+
                ", operatorName:'" + operatorName + '\''+
                ", appVersion:'" + appVersion + '\''+
                ", screenSize:'" + screenSize + '\''+
                '}';
    }
}
