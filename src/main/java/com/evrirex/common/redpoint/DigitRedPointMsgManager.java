package com.evrirex.common.redpoint;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.redpoint.base.DigitRedPointMsgObserver;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.common.redpoint.http.DigitRedPointMsgHttpManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.framework.utils.AppMainHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 数字红点/气泡消息管理：向服务器拉取各功能位的消息，按功能位分发给观察者，并把展示、点击同步回服务器
 */
public class DigitRedPointMsgManager {

    /** 两次拉取之间的最短间隔 */
    private static final long REQUEST_INTERVAL = 60 * 1000L;
    /** 延迟拉取的时长 */
    private static final long DELAY_TIME = 1000L;

    public static final String CONSUME_SHOW = "1";
    public static final String CONSUME_CLICK = "2";

    private static volatile DigitRedPointMsgManager instance;

    /** 观察者本身，RedPointLinkageManager 只弱引用它们 */
    private final Map<String, RedPointObserver> mObservers = new HashMap<>();
    /** 最近一次拉取的功能位数据 */
    private final Map<String, ObserverData> mData = new LinkedHashMap<>();
    private DigitRedPointMsgHttpManager mHttpManager;
    private long mLastRequestTime;
    private boolean mRequesting;
    private boolean mIsStart;
    private boolean mIsLogin;
    private int mRequestSeq;

    private DigitRedPointMsgManager() {
    }

    public static DigitRedPointMsgManager getInstance() {
        if (instance == null) {
            synchronized (DigitRedPointMsgManager.class) {
                if (instance == null) {
                    instance = new DigitRedPointMsgManager();
                }
            }
        }
        return instance;
    }

    private DigitRedPointMsgHttpManager getHttpManager() {
        if (mHttpManager == null) {
            mHttpManager = new DigitRedPointMsgHttpManager(BaseApplication.getContext());
        }
        return mHttpManager;
    }

    public void setIsStart(boolean isStart) {
        mIsStart = isStart;
    }

    /**
     * 记录登录状态，登录后下一次拉取不受间隔限制
     */
    public boolean isUserLogin() {
        boolean login = AppBll.getInstance().isAlreadyLogin();
        if (login && !mIsLogin) {
            mLastRequestTime = 0;
        }
        mIsLogin = login;
        return login;
    }

    public synchronized void addRedPointObserver(String functionId, RedPointObserver observer) {
        if (TextUtils.isEmpty(functionId) || observer == null) {
            return;
        }
        mObservers.put(functionId, observer);
        RedPointLinkageManager.getInstance().addRedPointObserver(functionId, observer);
    }

    public synchronized void removeRedPointObserver(String functionId) {
        mObservers.remove(functionId);
        RedPointLinkageManager.getInstance().remove(functionId);
    }

    /**
     * 是否需要重新拉取：强制、还没有数据或距上次拉取已超过间隔
     */
    public synchronized boolean isRequest(boolean force) {
        if (mRequesting) {
            return false;
        }
        return force || mLastRequestTime == 0
                || System.currentTimeMillis() - mLastRequestTime > REQUEST_INTERVAL;
    }

    public void updateRequest(String... consumeIds) {
        updateRequest(false, 0, false, false, consumeIds);
    }

    public void updateRequest(boolean delay, boolean force, boolean isClick, String... consumeIds) {
        updateRequest(delay, 0, force, isClick, consumeIds);
    }

    /**
     * 拉取红点数据
     *
     * @param delay      延迟拉取
     * @param location   调用的位置
     * @param force      不受拉取间隔限制
     * @param isClick    consumeIds 是被点击而消费
     * @param consumeIds 拉取后同步为已消费的功能位
     */
    public void updateRequest(final boolean delay, final int location, final boolean force, final boolean isClick, final String... consumeIds) {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        if (delay) {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateRequest(false, location, force, isClick, consumeIds);
                }
            }, DELAY_TIME);
            return;
        }
        if (!isRequest(force)) {
            if (consumeIds != null) {
                for (String id : consumeIds) {
                    syncPushDigitRedPointStaus(location, isClick, id);
                }
            }
            notifyObserver();
            return;
        }
        final int seq;
        synchronized (this) {
            mRequesting = true;
            seq = mRequestSeq;
        }
        getHttpManager().getDigitRedPointMsgInfo(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                List<ObserverData> list = parse(responseEntity.getJsonObject());
                synchronized (DigitRedPointMsgManager.this) {
                    if (seq != mRequestSeq) {
                        return;
                    }
                    mRequesting = false;
                    mLastRequestTime = System.currentTimeMillis();
                    mData.clear();
                    for (ObserverData data : list) {
                        if (data != null && !TextUtils.isEmpty(data.functionId)) {
                            mData.put(data.functionId, data);
                        }
                    }
                }
                if (consumeIds != null) {
                    for (String id : consumeIds) {
                        syncPushDigitRedPointStaus(location, isClick, id);
                    }
                }
                notifyObserver();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                synchronized (DigitRedPointMsgManager.this) {
                    mRequesting = false;
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                synchronized (DigitRedPointMsgManager.this) {
                    mRequesting = false;
                }
            }
        });
    }

    private static List<ObserverData> parse(Object json) {
        List<ObserverData> result = new ArrayList<>();
        if (json == null) {
            return result;
        }
        JSONArray array = null;
        if (json instanceof JSONArray) {
            array = (JSONArray) json;
        } else if (json instanceof JSONObject) {
            array = ((JSONObject) json).optJSONArray("list");
        }
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                ObserverData data = GSONUtil.fromJson(item.toString(), ObserverData.class);
                if (data != null) {
                    result.add(data);
                }
            }
        }
        return result;
    }

    /**
     * 把当前数据分发给各功能位的观察者：观察者收到自己及下级功能位的数据
     */
    public void notifyObserver() {
        final Map<String, List<ObserverData>> dispatch = new HashMap<>();
        final Map<String, RedPointObserver> observers;
        synchronized (this) {
            observers = new HashMap<>(mObservers);
            for (String key : observers.keySet()) {
                List<ObserverData> list = new ArrayList<>();
                for (ObserverData data : mData.values()) {
                    if (DigitRedPointRelationConfig.isUnder(data.functionId, key)) {
                        list.add(data);
                    }
                }
                dispatch.put(key, list);
            }
        }
        for (Map.Entry<String, RedPointObserver> entry : observers.entrySet()) {
            DigitRedPointMsgObserver<ObserverData> observer = entry.getValue();
            observer.onRedPointUpdate(dispatch.get(entry.getKey()));
        }
    }

    /**
     * 取出列表里要显示的、给定样式的第一条数据
     */
    public ObserverData getShowMsgData(List<ObserverData> list, int showType) {
        if (list == null) {
            return null;
        }
        for (ObserverData data : list) {
            if (data != null && data.isShow && data.showType == showType) {
                return data;
            }
        }
        return null;
    }

    /**
     * 一条消息显示出来：本地记为已显示
     */
    public synchronized void showSingleEvent(ObserverData data) {
        if (data == null || TextUtils.isEmpty(data.functionId)) {
            return;
        }
        ObserverData cached = mData.get(data.functionId);
        if (cached != null && TextUtils.equals(cached.msgId, data.msgId)) {
            cached.showTime = data.showTime;
        }
    }

    /**
     * 把显示同步到服务器
     */
    public void syncShowEvent(ObserverData data) {
        if (data == null || TextUtils.isEmpty(data.functionId)) {
            return;
        }
        syncStatus(data.functionId, data.msgId, CONSUME_SHOW);
    }

    public void syncPushDigitRedPointStaus(boolean isClick, String functionId) {
        syncPushDigitRedPointStaus(0, isClick, functionId);
    }

    /**
     * 功能位被消费：本地隐藏并同步服务器，再通知观察者
     */
    public void syncPushDigitRedPointStaus(int location, boolean isClick, String functionId) {
        if (TextUtils.isEmpty(functionId)) {
            return;
        }
        List<ObserverData> consumed = new ArrayList<>();
        synchronized (this) {
            for (ObserverData data : mData.values()) {
                if (data.isShow && DigitRedPointRelationConfig.isUnder(data.functionId, functionId)) {
                    data.isShow = false;
                    data.unRead = 0;
                    consumed.add(data);
                }
            }
        }
        for (ObserverData data : consumed) {
            syncStatus(data.functionId, data.msgId, isClick ? CONSUME_CLICK : CONSUME_SHOW);
        }
        if (!consumed.isEmpty()) {
            notifyObserver();
        }
    }

    public void cancel(boolean isRequest, boolean force, boolean isClick, boolean checkNextBubble, ObserverData data) {
        cancel(0, isRequest || force, isClick, checkNextBubble, data);
    }

    /**
     * 气泡/异形被取消
     *
     * @param location        调用的位置
     * @param request         取消后重新拉取
     * @param isClick         是否点击取消
     * @param checkNextBubble 取消后显示下一条
     */
    public void cancel(int location, boolean request, boolean isClick, boolean checkNextBubble, ObserverData data) {
        if (data == null) {
            return;
        }
        synchronized (this) {
            ObserverData cached = mData.get(data.functionId);
            if (cached != null && TextUtils.equals(cached.msgId, data.msgId)) {
                cached.isShow = false;
            }
        }
        if (isClick) {
            syncStatus(data.functionId, data.msgId, CONSUME_CLICK);
        }
        RedPointLinkageManager.getInstance().notifyRedPointCancel(data.functionId);
        if (request || checkNextBubble) {
            updateRequest(false, location, request, isClick);
        }
    }

    private void syncStatus(String functionId, String msgId, String consumeType) {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        getHttpManager().syncDigitRedPointStaus(functionId, null, msgId, consumeType, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }
        });
    }

    public void syncClient() {
        getHttpManager().syncClient(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }
        });
    }

    /**
     * 退出登录：清空数据与状态
     */
    public synchronized void clear() {
        mData.clear();
        mLastRequestTime = 0;
        mRequesting = false;
        mIsLogin = false;
        mRequestSeq++;
    }
}
