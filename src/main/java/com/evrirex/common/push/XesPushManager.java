/*
 * Singleton that links the MixPush SDK to the app and also displays push entities. `registerPush`
 * starts the SDK with the logged-in user's credentials, binds that user and passes this object as
 * the SDK callback; `onUnbind` calls `registerPush` again. Custom SDK messages are parsed for an
 * integer `type` and fanned out to the listeners registered for that type; the listener map is
 * guarded by the instance lock. Separately, `dataManager` runs a `PushEntity` through PushBll and
 * the filters, posts it on EventBus, and after a one-second main-thread delay shows it either as
 * an in-app drop-down view or as a system notification.
 */
package com.evrirex.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixlatra.pushsdk.MixPush;
import com.ixlatra.pushsdk.PushDefs;
import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.NotificationHelper;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.push.business.PushBll;
import com.evrirex.common.push.config.PushConfig;
import com.evrirex.common.push.entity.PushEntity;
import com.evrirex.common.push.event.PushEvent;
import com.evrirex.common.push.view.XesNotificationView;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.base.MPushConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.base.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 推送类
 */

public class XesPushManager implements XesNotificationView.ViewHandler, IPushCallback {

    /**
     * Integer message types, used as keys of the listener map and compared with an entity's
     * business type in `notificationCheck`.
     */
    public interface RegisterType {
        int TYPE_DIGIT_RED_POINT = 1;
        int TYPE_PULL_LOG = 2;
        int TYPE_BIZ = 3;
        int TYPE_PRIVATE_MSG = 4;
        int TYPE_CLASS_GROUP_ROOM = 5;
        int TYPE_REWARD = 7;
        int TYPE_RESIDENT_NOTIFICATION = 101;
    }

    private static Logger logger = LoggerFactory.getLogger("XesPushManager");
    private static final String TAG = "XesPushManager";
    protected Context mContext;
    private PushBll mPushBll;
    private XesNotificationView mXesNotificationView;

    /** 系统通知栏 */
    NotificationHelper mNotificationHelper;
    /**
     * Counter used as the id of system notifications; each notification uses the current value,
     * and then the value is incremented.
     */
    private int notificationId = 0;
    /**
     * Messages come from `Message.obtain()` with `what` left at 0, which is why
     * `removeMessages(0)` cancels a display that is still pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PushEntity pushEntity = (PushEntity) msg.obj;
            showTextNotification(pushEntity);
        }
    };
    /**
     * 自定义消息监听
     */
    private Map<Integer, List<OnCustomMessageListener>> mCustomMessageListeners;

    /**
     * 自定义消息监听回调接口
     */
    public interface OnCustomMessageListener {
        /**
         * @param payload
         */
        void onReceiveCustomMessage(String payload);
    }

    /**
     * 注册消息接收
     * @param type
     * @param listener
     */
    public synchronized void registerCustomMessageListener(int type, OnCustomMessageListener listener) {
        // A null listener is ignored, and the `contains` check keeps the same listener from being
        // added twice for one type; any exception is swallowed.
        if (listener == null) {
            return;
        }
        try {
            if (mCustomMessageListeners == null) {
                mCustomMessageListeners = new HashMap<>();
            }
            // 根据type创建List
            if (mCustomMessageListeners.get(type) == null) {
                ArrayList<OnCustomMessageListener> l = new ArrayList<>();
                mCustomMessageListeners.put(type, l);
            }
            List<OnCustomMessageListener> ll = mCustomMessageListeners.get(type);
            if (ll != null && !ll.contains(listener)) {
                ll.add(listener);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 解绑消息接收
     * @param type
     * @param listener
     */
    public synchronized void unRegisterCustomMessageListener(int type, OnCustomMessageListener listener) {
        // Removing a listener can leave an empty list under its type, which dispatch then simply
        // iterates over.
        try {
            if (mCustomMessageListeners == null) {
                return;
            }
            if (mCustomMessageListeners.get(type) == null) {
                return;
            }
            if (listener == null) {
                return;
            }
            List<OnCustomMessageListener> l = mCustomMessageListeners.get(type);
            if (l != null) {
                l.remove(listener);
            }
        } catch (Exception e) {

        }
    }

    private String clientId;
    /**
     * Guarded by the class lock through the synchronized `getInstance` methods.
     */
    private static XesPushManager mInstance;

    private XesPushManager(Context mContext) {
        this.mContext = mContext;
        mPushBll = new PushBll(mContext);
        mNotificationHelper = new NotificationHelper(mContext,null);
    }

    public static synchronized XesPushManager getInstance() {
        if (mInstance == null) {
            mInstance = new XesPushManager(ContextManager.getContext());
        }
        return mInstance;
    }

    /**
     * The argument is not used; both overloads build the instance from
     * `ContextManager.getContext()`.
     */
    public static synchronized XesPushManager getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new XesPushManager(ContextManager.getContext());
        }
        return mInstance;
    }

    public void dataManager(PushEntity pushEntity) {
        // When no user is logged in, the entity is dropped and no EventBus event is posted.
        if (AppBll.getInstance().isAlreadyLogin()) {
            pushManagerInit(pushEntity);
        }
    }
    /**
     * 处理分发处理
     *
     * @param pushData
     */
    private void pushManagerInit(PushEntity pushData) {
        // PushBll may return null, and then nothing is shown or posted.
        pushData = mPushBll.getPushData(pushData);
        if (pushData == null) {
            return;
        }
        if (pushData.isShow()) {
            // The business type is compared as a string, so type 4 is checked against the `"4"`
            // filter case.
            if (pushFilterCheck(String.valueOf(pushData.getBusinessType()))) {
                showPushMessage(pushData);
            }
        }
        // Posted whether or not the message passed the filters or was shown.
        EventBus.getDefault().post(new PushEvent.OnPushReceivedEvent(pushData));
    }

    private void showPushMessage(PushEntity pushEntity) {
        if (pushEntity.getActionId().equals("10001") || (pushEntity.getActionId().equals("10003"))) {
            AppConfig.IsLive = true;
        } else {
            AppConfig.IsLive = false;
        }

        // Only the latest entity within the one-second window is displayed; for example, two
        // pushes arriving 300 ms apart show only the second.
        mHandler.removeMessages(0);
        Message message = Message.obtain();
        message.obj = pushEntity;
        mHandler.sendMessageDelayed(message, 1000);
    }

    public void showTextNotification(PushEntity pushEntity) {
        if (notificationCheck(pushEntity)) {
            // The in-app view is used only while the app is resumed on API 24 (N) or lower;
            // otherwise a system notification is used.
            if (BaseCacheData.isAppResume && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                showXesNotification(pushEntity);
                XesMobAgent.xesPushShowInApp();
            } else {
                systemNotification(pushEntity);
            }
        }
        logger.d( "showTextNotification" + "isAppResume=" + BaseCacheData.isAppResume);


    }

    private boolean notificationCheck(PushEntity pushEntity) {
        // Type-5 entities never reach the display branch of `showTextNotification`: they are
        // posted as a single system notification only while the app is in the background and are
        // dropped in the foreground.
        if (pushEntity.getBusinessType() == RegisterType.TYPE_CLASS_GROUP_ROOM) {
            if (!BaseCacheData.isAppResume) {
                singleNotification(pushEntity);
            }
            return false;
        }

        // Type-1 entities are suppressed while the app is resumed.
        if (1 == pushEntity.getBusinessType()) {
            if (BaseCacheData.isAppResume) {
                return false;
            }
        }
        return true;
    }

    /**
     *
     * 系统通知
     *
     */
    private void systemNotification(PushEntity mPushEntity){
        if (mPushEntity==null){
            return;
        }
        // The counter is read before it is incremented, so the first notification uses id 0 and
        // the log shows the next id.
        mNotificationHelper.pushTextNotificationDisplay(mContext, mPushEntity, mPushEntity.getTitle(), mPushEntity.getContent(), notificationId);
        notificationId++;
        logger.d( "systemNotification" + "notificationId=" + notificationId);
    }

    /**
     *
     * 适用于单条的消息提示
     *
     */
    private void singleNotification(PushEntity mPushEntity){
        if (mPushEntity==null){
            return;
        }
        // The id here is the entity's `actionId` parsed as an integer rather than the counter, and
        // a non-numeric `actionId` throws `NumberFormatException`.
        mNotificationHelper.pushTextNotificationDisplay(mContext, mPushEntity, mPushEntity.getTitle(), mPushEntity.getContent(), Integer.valueOf(mPushEntity.getActionId()));
        logger.d("MotionEvent1111 " + "notificationId=" + notificationId);
    }

    /***
     * 下拉通知，展示通知
     */
    private void showXesNotification(PushEntity pushEntity) {
        // Clearing the previous view first leaves at most one popped view from this manager on
        // screen.
        if (mXesNotificationView != null) {
            mXesNotificationView.removePoppedViewAndClear();
        }
        mXesNotificationView = new XesNotificationView(mContext);
        mXesNotificationView.show(pushEntity);
        mXesNotificationView.setViewHandler(this);

    }


    @Override
    public void onViewDismiss() {

    }

    @Override
    public void onViewClick(PushEntity bean) {
        // The target intent comes from PushBll; the view starts it and then removes itself.
        Intent pendingIntent = mPushBll.actionManage(bean, mContext);
        XesMobAgent.xesPushAppClick();
        if (mXesNotificationView != null) {
            mXesNotificationView.startIntent(pendingIntent);
            mXesNotificationView.removePoppedViewAndClear();
        }
    }


    public void unregisterPush(){
        // Does nothing unless `registerPush` reached a successful SDK start.
        if (hasRegistered) {
            MixPush.getInstance().unBindUser();
            hasRegistered = false;
        }
    }


    /**
     * Set once the SDK starts successfully, before the bind result is known, and cleared only by
     * `unregisterPush`.
     */
    boolean hasRegistered = false;
    public void registerPush(){
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String deviceId = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        String psimId = "", psimPwd = "";
        String psAppId = "", psAppClientKey = "";
        // All four credentials must be non-empty, or the method returns without starting the SDK.
        if (userInfoEntity != null) {
            psimId = userInfoEntity.getPsimId();
            psimPwd = userInfoEntity.getPsimPwd();
            if(!TextUtils.isEmpty(userInfoEntity.getPsAppId())){
                psAppId = userInfoEntity.getPsAppId();
            }
            if(!TextUtils.isEmpty(userInfoEntity.getPsAppClientKey())){
                psAppClientKey = userInfoEntity.getPsAppClientKey();
            }
        }


        if (TextUtils.isEmpty(psAppId) || TextUtils.isEmpty(psAppClientKey)
                || TextUtils.isEmpty(psimId) || TextUtils.isEmpty(psimPwd)) {
            return;
        }
        // Stays null in publish builds or without storage permission; the SDK then receives null
        // as its log directory.
        File targetPath = null;
        // 生产环境下不写入日志文件
        if (!AppConfig.isPulish) {
            // 如果有读写内存权限，设置推送sdk日志文件目录
            if (XesPermission.hasSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE")
                    || XesPermission.hasSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                try {
                    File sdPath = XesStorageUtils.getExternalStorageDirectory();
                    targetPath = new File(sdPath, mContext.getPackageName());
                    boolean result = XesFileUtils.createOrExistsDir(targetPath);
                    logger.d("mkdir: " + targetPath.getAbsolutePath() + " , result: " + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // One property set describes the push connection and the other the log connection, both
        // read from MPushConfig.
        PushDefs.PushSdkPropertyEntity pushProp = new PushDefs.PushSdkPropertyEntity();
        PushDefs.PushSdkPropertyEntity logProp = new PushDefs.PushSdkPropertyEntity();
        pushProp.protocol = MPushConfig.getPushProtocol();
        pushProp.hostname = MPushConfig.getPushHostname();
        pushProp.backupIp = MPushConfig.getPushBackupIp();
        pushProp.url = MPushConfig.getPushUrl();
        pushProp.port = MPushConfig.getPushPort();
        
        logProp.protocol = MPushConfig.getLogProtocol();
        logProp.hostname = MPushConfig.getLogHostname();
        logProp.backupIp = MPushConfig.getLogBackupIp();
        logProp.url = MPushConfig.getLogUrl();
        logProp.port = MPushConfig.getLogPort();

        if (!AppConfig.isPulish) {
            XesLog.d(TAG, "pushConfigEntity: " + GSONUtil.toJson(pushProp));
            XesLog.d(TAG, "logConfigEntity: " + GSONUtil.toJson(logProp));
        }

        // `getInstance(mContext)` hands the existing singleton to the SDK as its callback target.
        ResultCode resultCode = MixPush.getInstance().startPushSdk(ContextManager.getApplication(), getInstance(mContext),
                targetPath != null ? targetPath.getAbsolutePath() : null, pushProp, logProp);

        // On a null result, `hasRegistered` keeps its old value.
        if (resultCode == null) {
            return;
        }

        if (resultCode == ResultCode.Result_OK) {
            try {
                hasRegistered = true;
                // The bind result is only reported and logged; `hasRegistered` is already true
                // whatever it returns.
                ResultCode pushLoginRet = MixPush.getInstance().bindUser(
                        psAppId, psAppClientKey, psimId, deviceId,
                        AppUtils.getAppVersionName(mContext));


                UmsAgentManager.umsAgentDebug(mContext, "PsSdk", String
                        .format("bindUser:appname_%s psId:%s  result_%s", psAppId, psimId,
                                pushLoginRet != null ? pushLoginRet.getStringValue() : ""));


                // The client key and password are logged as `***`.
                logger.d(String
                        .format("pushClientInfo :psAppId: %s,  psAppKey: %s,  psimId: %s,  psimPwd: %s,  deviceId: %s, resultCode: %s ",
                                psAppId, "***", psimId, "***", deviceId, pushLoginRet != null ? pushLoginRet.getStringValue() : ""));

                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.click_05_138_001));
            } catch (Exception e) {
                // Exceptions from binding or reporting are reported here, and `hasRegistered`
                // stays true.
                XrsCrashReport.postCatchedException(e);
            }
        } else {
            logger.d( "PsSdk" + " registerPush:" + GSONUtil.toJson(resultCode));
        }
    }


    /**
     * 移动端推送服务的消息投递情况统计
     * @param taskId
     */
    public void pushClientStatistics(String taskId){
        mPushBll.pushClientStatistics(taskId);
    }

    /**
     * 推送消息过滤
     *
     * @param type
     * @param className
     */
    public void registerPushFilter(String type, String className) {
        // Only type `"4"` adds to the static homework filter list; other types are ignored.
        switch (type) {
            case "4":// 根据消息类型进行处理
                PushConfig.homeWorkFilterList.add(className);
                break;
        }
    }

    /**
     * 推送消息过滤(解除过滤)
     *
     * @param type
     * @param className
     */
    public void unRegisterPushFilter(String type, String className) {
        // Mirrors `registerPushFilter`: only type `"4"` removes a class name.
        switch (type) {
            case "4":
                PushConfig.homeWorkFilterList.remove(className);
                break;
        }
    }


    /**
     * 清除推送消息过滤
     */
    public void clearPushFilter() {
        PushConfig.homeWorkFilterList.clear();
    }

    /**
     * 检测推送类型是否显示
     */
    public boolean pushFilterCheck(String type) {
        // The checks run in order: the user's push switch off means `false`; the app in the
        // background means `true`; for type `"4"`, any filtered activity that PushBll reports as
        // running means `false`. Every other case returns `true`.
        if (!AppBll.getInstance().getAppInfoEntity().isOpenPushNotice()) {
            return false;
        }

        if (!BaseCacheData.isAppResume) {
            return true;
        }
        switch (type) {
            case "4":// 根据消息类型进行处理
                for (int i = 0; i < PushConfig.homeWorkFilterList.size(); i++) {
                    if (mPushBll.isActivityRun(mContext, PushConfig.homeWorkFilterList.get(i))) {
                        return false;
                    }
                }
                break;
        }
        return true;
    }


    public void pushStatistics(String id, String userId, String type) {
        mPushBll.pushStatistics(id,userId,type);
    }

    public void clickStatistics(String pushId, String type, String userId) {
        UmsAgentManager.umsAgentCustomerBusiness(ContextManager.getApplication(), ContextManager.getContext().getResources().getString(
                R.string.app_09906001), pushId, type, userId);
    }

    /**
     * 获取clientId
     * @return
     */

    public String getClientId(){
        // Returns `"onbind"` after a successful bind and null after an unbind; `onReceiveClientId`
        // only logs and never sets this field.
        logger.d("cid getClientId:"+clientId);
        return clientId;
    }

    @Override
    public void onBind(Context context, boolean pluginOK, ResultCode bindRet) {
        // The result is compared by int value against `Result_OK`; any other result only gets
        // logged.
        if(bindRet.getIntValue() == ResultCode.Result_OK.getIntValue()) {
            clientId = "onbind";
            XrsBury.clickBury(BaseApplication.getContext().getString(R.string.click_05_138_002));
            DigitRedPointMsgManager.getInstance().syncClient();
        }
        logger.i("PsSdk onBind:" + GSONUtil.toJson(bindRet));
    }

    @Override
    public void onUnbind(Context context, boolean pluginOK, ResultCode unbindRet) {
        // The client id is cleared, then `registerPush` starts the SDK and binds again if
        // credentials are present.
        clientId = null;
        logger.i("PsSdk onUnbind:" + GSONUtil.toJson(unbindRet));
        // 解绑后重新注册
        registerPush();

    }

    @Override
    public void onMessage(Context context, PushMsgEntity msgEntity) {
        /**透传消息*/
        logger.i("PsSdk onMessage:" + GSONUtil.toJson(msgEntity));
    }

    @Override
    public void onCustomMessage(Context context, PushMsgEntity msgEntity) {
        if(msgEntity == null) {
            return;
        }
        try {
            String rawBody = msgEntity.toString();
            logger.i("PsSdk onCustomMessage:"+ rawBody);

            UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "PushMessage", rawBody);

            // The payload must be JSON: a missing `type` gives 0 through `optInt` and dispatches
            // to type-0 listeners, while invalid JSON throws, is caught below, and skips the task
            // statistics.
            String pushMsg = msgEntity.getPayload();
            JSONObject data = new JSONObject(pushMsg);
            int type = data.optInt("type");// 根据消息类型进行处理
            processCustomMessageListener(type, pushMsg);

            //移动端统计
            if(!TextUtils.isEmpty(msgEntity.getTaskId()))
                pushClientStatistics(msgEntity.getTaskId());
        } catch (Exception e) {
            logger.i("PsSdk onCustomMessage:" + e);
            e.printStackTrace();
        }
    }

    /**
     * The listener list is copied under the lock and the callbacks run outside it, so a listener
     * can unregister itself during dispatch and no lock is held while listeners run.
     */
    private void processCustomMessageListener(int type, String payload) {
        List<OnCustomMessageListener> l;
        synchronized (this) {
            if (mCustomMessageListeners == null) {
                return;
            }
            if (mCustomMessageListeners.get(type) == null) {
                return;
            }
            l = mCustomMessageListeners.get(type);
            if (l == null) {
                return;
            }
            l = new ArrayList<>(l);
        }
        for (OnCustomMessageListener op : l) {
            if (op == null) {
                continue;
            }
            op.onReceiveCustomMessage(payload);
        }
    }

    @Override
    public void onMessageClicked(Context context, PushMsgEntity msgEntity) {
        // Clicks are only logged here; in-app clicks are handled by `onViewClick`.
        logger.i("PsSdk  onMessageClicked:" + (msgEntity != null ? msgEntity.toString() : ""));
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The SDK's client id is only logged, not stored.
        logger.i("PsSdk  onReceiveClientId:" + clientId);
    }
}
