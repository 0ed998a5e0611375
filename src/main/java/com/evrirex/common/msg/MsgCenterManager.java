/*
 * Routes messages between modules: callers subscribe an IMsgCallBack under a string module key,
 * and postMsg hands an Android Message to every callback registered under that key. The single
 * shared instance holds one map from key to an ordered list of callbacks, and registration,
 * removal and delivery all act on those same lists. Delivery is a direct, synchronous call on the
 * caller's thread, in registration order; nothing is queued. The nested classes hold the module
 * keys, message type codes and parameter keys that callers pass in.
 */
package com.evrirex.common.msg;

import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心管理器
 */

public class MsgCenterManager {
    /**
     * Created lazily by getInstance; volatile so that double-checked creation publishes a fully
     * built object to other threads.
     */
    private static volatile MsgCenterManager mInstance = null;
    /**
     * 订阅者队列
     */
    private HashMap<String, ArrayList<IMsgCallBack>> mapSubscriber = new HashMap<>();

    public static MsgCenterManager getInstance() {
        if (null == mInstance) {
            synchronized (MsgCenterManager.class) {
                // Checked again under the class lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (null == mInstance) {
                    mInstance = new MsgCenterManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册订阅
     *
     * @param iyCallBackWeakReference 订阅者
     */
    public void registerSubscriber(String keyMoudle, IMsgCallBack iyCallBackWeakReference) {
        // Empty or null keys and null callbacks are ignored without notice. A new key gets a fresh
        // one-element list. For an existing key, a callback already in the list (by equals) is not
        // added again, so registering twice still gives one delivery per post.
        if (null != mapSubscriber && !TextUtils.isEmpty(keyMoudle) && null != iyCallBackWeakReference) {
            if (!mapSubscriber.containsKey(keyMoudle)) {
                ArrayList<IMsgCallBack> list = new ArrayList<>();
                list.add(iyCallBackWeakReference);
                mapSubscriber.put(keyMoudle, list);
            } else {
                ArrayList<IMsgCallBack> list = mapSubscriber.get(keyMoudle);
                list.remove(null);
                if (list.contains(iyCallBackWeakReference)) {
                    return;
                } else {
                    list.add(iyCallBackWeakReference);
                }
            }
        }
    }

    /**
     * 注销订阅者
     *
     * @param iyCallBackWeakReference 订阅者
     */
    public void unregisterSubscriber(String keyMoudle, IMsgCallBack iyCallBackWeakReference) {
        if (null != mapSubscriber && !TextUtils.isEmpty(keyMoudle) && null != iyCallBackWeakReference) {
            if (!mapSubscriber.containsKey(keyMoudle)) {
                return;
            } else {
                ArrayList<IMsgCallBack> list = mapSubscriber.get(keyMoudle);
                // A key mapped to null is treated as stale and dropped. Once the last callback
                // leaves, the key is removed too, so containsKey reflects only keys that still
                // have listeners.
                if (null == list) {//移除key值
                    mapSubscriber.remove(keyMoudle);
                    return;
                }
                list.remove(null);
                list.remove(iyCallBackWeakReference);
                if (list.size() == 0) {//移除key值
                    mapSubscriber.remove(keyMoudle);
                }
            }
        }
    }

    /**
     * 推送消息
     */
    public void postMsg(String keyMoudle, Message msg) {
        if (null != mapSubscriber && !TextUtils.isEmpty(keyMoudle)) {
            if (!mapSubscriber.containsKey(keyMoudle)) {
                return;
            } else {
                ArrayList<IMsgCallBack> list = mapSubscriber.get(keyMoudle);
                if (null == list) {//移除key值
                    mapSubscriber.remove(keyMoudle);
                    return;
                }
                // The list is iterated directly, so a callback must not register or unregister
                // under the same key while it is being notified. Each callback receives the same
                // Message object.
                for (IMsgCallBack callBack : list) {
                    if (null != callBack) {
                        callBack.onCallBack(keyMoudle, msg);
                    }
                }
            }
        }
    }

    /**
     * 消息中心业务模块
     */
    public final class MsgCenterManagerMoudle {
        /**
         * 首页刷新模块
         */
        public static final String REFRESH_LIVE_NOTICE = "REFRESH_LIVE_NOTICE";
        /**
         * 学习中心
         */
        public static final String STUDYCENTER = "STUDYCENTER";
        /**
         * 登录业务
         */
        public static final String LOGIN_USER = "LOGIN_USER";

    }

    /**
     * Message type codes 1000 to 1008 for the STUDYCENTER module, kept distinct within that
     * module.
     */
    public final class MsgCenterManagerMoudleMsgType {
        /*****************STUDYCENTER消息类型**********************/
        /**
         * 刷新数据
         */
        public static final int STUDYCENTER_REFRESH_DATA = 1000;
        /**
         * 刷新列表
         */
        public static final int STUDYCENTER_REFRESH_COURSE_LIST = 1001;
        /**
         * 刷新计划
         */
        public static final int STUDYCENTER_REFRESH_PLAN_LIST = 1002;
        /**
         * 切换用户
         */
        public static final int STUDYCENTER_CHANGE_ROLE = 1003;
        /**
         * 隐藏课程
         */
        public static final int HIDE_COURSE_SUCCESS = 1004;
        /**
         * 显示首页闹钟
         */
        public static final int SHOW_HOME_TAB_CLOCK = 1005;

        /**
         * 跳转用户
         */
        public static final int STUDYCENTER_JUMP_ROLE = 1006;

        /**
         * 购买成功直播课
         */
        public static final int STUDYCENTER_BUY_COURSE = 1007;
        /**
         * 刷新计劃詳情
         */
        public static final int STUDYCENTER_REFRESH_PLAN_DETAIL = 1008;
    }

    public final class MsgCenterMsgParamsKey {
        /*****************STUDYCENTER消息中的 一些参数 键值******************/
        public static final String CODE  = "code";
    }




}
