/*
 * Supplies the properties attached to Sensors Data events and user profiles through a lazily
 * created singleton. SensorsInit calls superProperties, dynamicSuperProperties and trackAppInstall
 * once after starting the SDK, and BookTrackUtil calls profileSet on login or profile change and
 * logout on sign-out. Channel and version values are registered once. User state, time, OAID, hot
 * source and openinstall id are rebuilt by a callback each time the SDK asks for them. A missing
 * version, student id or tal id is replaced by one of the null_* placeholder strings.
 */
package com.garrora.publish.third.sensorsdata;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.garrora.publish.common.bean.HotSourceBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.network.config.HeaderConstants;
import com.garrora.publish.common.utils.BookOaidHelper;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策属性配置
 */
class SensorsProperty {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SensorsProperty SENSORS_TRACK;
    private static final String TAG = "SensorsProperty";
    private static final String NULL_VERSION = "null_version";
    private static final String NULL_STU_ID = "null_stu_id";
    private static final String NULL_TAL_ID = "null_tal_id";

    public static SensorsProperty getInstance() {
        if (SENSORS_TRACK == null) {
            synchronized (SensorsProperty.class) {
                if (SENSORS_TRACK == null) {
                    SENSORS_TRACK = new SensorsProperty();
                }
            }
        }
        return SENSORS_TRACK;
    }

    private SensorsProperty() {
    }

    /**
     * 神策埋点公共属性
     */
    public void superProperties() {
        try {
            JSONObject superProperty = new JSONObject();
            superProperty.put("channelID", CommonUtil.getChannelID(CommonUtil.getChannelName(ContextManager.getContext())));
            superProperty.put("platform", HeaderConstants.CLIENT_VALUE);
            superProperty.put("visit_channel", "手机");
            // An empty result from getVersionNameNoV, which is called twice here, is replaced by
            // null_version, so the key always has a value.
            superProperty.put("version", "".equals(AppUtils.getVersionNameNoV()) ? NULL_VERSION : AppUtils.getVersionNameNoV());
            superProperty.put("pro_name", "pro_all_in_one");
            // On external channels with a network config, version is overwritten with the channel
            // package's SDK version and the host app version moves to sdk_version; without a
            // config, the internal values stay.
            if (BookStageHelper.isChannelExternal()) {
                //设置自定义host地址
                if(BookStageHelper.getNetWorkConfig() != null) {
                    superProperty.put("app_host", BookStageHelper.getNetWorkConfig().getAppHost());
                    //渠道包具体的版本
                    superProperty.put("version", BookStageHelper.getNetWorkConfig().getSdkVersion());
                    //主包版本号
                    superProperty.put("sdk_version", "".equals(AppUtils.getVersionNameNoV()) ? NULL_VERSION : AppUtils.getVersionNameNoV());
                }
            }
            // Any exception while building or registering is caught and dropped without logging,
            // and in that case no super properties are registered.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception e) {
        }
    }

    /**
     * 神策通用动态属性
     */
    public void dynamicSuperProperties() {
        // The SDK invokes this callback when it merges these values into events, so they reflect
        // the user state at that moment rather than at init.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    JSONObject dynamicProperty = new JSONObject();

                    //埋点新增grade_name字段，年级名称
                    dynamicProperty.put("grade_name", TextUtils.isEmpty(BookUserManager.getInstance().getCurrentUserInfo().getGradeName()) ? "" : BookUserManager.getInstance().getCurrentUserInfo().getGradeName());

                    dynamicProperty.put("stu_id", TextUtils.isEmpty(BookUserManager.getInstance().getUserid()) ? NULL_STU_ID : BookUserManager.getInstance().getUserid());
                    dynamicProperty.put("tal_id", TextUtils.isEmpty(BookUserManager.getInstance().getCurrentUserInfo().getTalId()) ? NULL_TAL_ID : BookUserManager.getInstance().getCurrentUserInfo().getTalId());
                    // For user_type, no token gives 无状态, a token on a tourist account gives 游客用户,
                    // and any other token gives 正式用户.
                    if (TextUtils.isEmpty(BookUserManager.getInstance().getToken())) {
                        dynamicProperty.put("user_type", "无状态");
                    } else {
                        if (BookUserManager.getInstance().isTourist()) {
                            dynamicProperty.put("user_type", "游客用户");
                        } else {
                            dynamicProperty.put("user_type", "正式用户");
                        }
                    }
                    dynamicProperty.put("event_time", TimeUtil.longToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                    // Each helper catches its own exceptions, so a failure there drops only its
                    // own key, not the whole map.
                    addOAID(dynamicProperty);
                    addHotSource(dynamicProperty);
                    addOpenInstallId(dynamicProperty);
                    return dynamicProperty;
                } catch (Exception e) {
                    // Any other exception is printed and null is returned, so that event carries
                    // none of these dynamic values.
                    e.printStackTrace();
                }

                return null;
            }
        });
    }

    /**
     * 安装时的属性
     */
    public void trackAppInstall() {
        // Reports the install event with an empty profile object; exceptions are printed, not
        // rethrown.
        try {
            JSONObject profile = new JSONObject();
            SensorsDataAPI.sharedInstance().trackAppInstall(profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户登陆属性设置
     */
    public void profileSet() {
        // The profile stores stu_id with the null_stu_id fallback, but login receives getUserid()
        // as it is, even when it is empty.
        try {
            JSONObject profile = new JSONObject();
            profile.put("stu_id", TextUtils.isEmpty(BookUserManager.getInstance().getUserid()) ? NULL_STU_ID : BookUserManager.getInstance().getUserid());

            BookLogger.i(TAG,"神策用户属性={}",profile.toString());
            SensorsDataAPI.sharedInstance().profileSet(profile);
            SensorsDataAPI.sharedInstance().login(BookUserManager.getInstance().getUserid());
        } catch (JSONException e) {
            // Only JSONException is caught here; other runtime exceptions from the user manager or
            // the SDK reach the caller.
            e.printStackTrace();
        }
    }

    public void logout(){
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * 添加 android_oaid
     * @param dynamicProperty
     */
    private void addOAID(JSONObject dynamicProperty){
        if(null != dynamicProperty){
            try {
                String bookOaid = BookOaidHelper.getOAID();
                // Nothing is added when the OAID is null or empty, so android_oaid can be absent
                // from an event.
                if (!TextUtils.isEmpty(bookOaid)) {
                    dynamicProperty.put("android_oaid", bookOaid);
                }
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG,e,"获取OAID异常");
            }
        }
    }

    /**
     * 添加集客的source_id和source_url
     * @param dynamicProperty
     */
    private void addHotSource(JSONObject dynamicProperty){
        if(null != dynamicProperty){
            try {
                HotSourceBean bean = HotSourceManager.Companion.getInstance().obtainSourceBean();
                // source_id comes from the bean, while source_url holds the whole bean serialized
                // to JSON; if serialization fails, source_id is kept and source_url is left out.
                dynamicProperty.put("source_id",bean.getSourceId());
                dynamicProperty.put("source_url", GsonUtil.getInstance().objToJson(bean));
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG,e,"获取source_id失败");
            }
        }
    }

    /**
     * 添加openInstallId字段
     * @param dynamicProperty
     */
    private void addOpenInstallId(JSONObject dynamicProperty){
        if(null != dynamicProperty){
            try {
                // The stored value defaults to an empty string, so openinstall_id is present even
                // before any id has been saved.
                dynamicProperty.put("openinstall_id", BookShareDataManager.getInstance().getString("sp_open_install_id", "", 2));
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG,e,"获取 openinstall_id失败");
            }
        }
    }


}
