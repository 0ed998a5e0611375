/*
 * Keeps a UserStateBll alive only while the live room is in class mode. It creates the Bll in the
 * constructor or when a "mode" message arrives, and drops it when any parsed message arrives
 * outside class mode. Resume, pause and destroy are forwarded to the Bll whenever one exists.
 * Messages are parsed as JSON first, so malformed ones reach neither the Bll nor the teardown
 * check. Subclasses supply only the RTC business tag used to build the Bll.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.userstate;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.driver.GroupClassDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBussUtil;

import org.json.JSONObject;

/**
 * 用户对应的报告
 */
public abstract class UserStateDriver extends GroupClassDriver {

    /**
     * Null outside class mode and after destroyBll, so every use below null-checks it first.
     */
    private UserStateBll mGroupClassFrame3v3Bll;
    private Handler mHandler;

    /**
     * initBll runs inside this constructor, so a subclass's getRtcBusinessTag executes before that
     * subclass's own field initialisers and constructor body have run.
     */
    public UserStateDriver(ILiveRoomProvider provider, Bundle mBundle) {
        super(provider, mBundle);
        mHandler = LiveMainHandler.createMainHandler();
        initBll(provider);
    }

    @Override
    protected boolean needCheckPermission() {
        return false;
    }

    /**
     * Read once per Bll creation and passed into the UserStateBll constructor; it must not depend
     * on subclass fields, because the first call happens during base construction.
     */
    protected abstract String getRtcBusinessTag();

    /**
     * Idempotent: a Bll is built only when the room is in class mode and none exists yet, so
     * repeated "mode" messages never create a second instance.
     */
    @Override
    protected void initBll(ILiveRoomProvider provider) {
        if (LiveBussUtil.isInClassMode(provider) && mGroupClassFrame3v3Bll == null) {
            String rtcBusinessTag = getRtcBusinessTag();
            mGroupClassFrame3v3Bll = new UserStateBll(provider, this, provider.getHttpManager(), rtcBusinessTag, mInitModuleJsonStr);
        }
    }

    /**
     * Debug-only button. The click handler reads the field at click time, so after destroyBll the
     * click does nothing instead of touching a stale Bll.
     */
    private void addTestButton() {
        Button mImgButton = new Button(mLiveRoomProvider.getWeakRefContext().get());
        mImgButton.setText("清除头像上报记录");
        mImgButton.setOnClickListener(v -> {
            if (mGroupClassFrame3v3Bll != null) {
                mGroupClassFrame3v3Bll.clearHeadReport();
            }
        });
        mLiveRoomProvider.addTestButton(mImgButton);
    }

    /**
     * Unlike destroyBll, this leaves the field set, so the Bll object stays referenced after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGroupClassFrame3v3Bll != null) {
            mGroupClassFrame3v3Bll.onDestroy();
        }
    }

    @Override
    public void destroyInteractiveBll() {

    }

    /**
     * Resume and pause reach the Bll only while it exists; a Bll created later misses any earlier
     * lifecycle events.
     */
    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        if (mGroupClassFrame3v3Bll != null) {
            mGroupClassFrame3v3Bll.onResume();
        }
    }

    @Override
    protected void onLifecyclePause(LifecycleOwner owner) {
        super.onLifecyclePause(owner);
        if (mGroupClassFrame3v3Bll != null) {
            mGroupClassFrame3v3Bll.onPause();
        }
    }

    /**
     * Order matters. A "mode" message may create the Bll before forwarding, so the new Bll also
     * sees that same message. The class-mode check runs last, so the final message before leaving
     * class mode is still delivered before the Bll is torn down.
     */
    @Override
    public void onMessage(String ircTypeKey, String info) {
        super.onMessage(ircTypeKey, info);
        // Without data storage the message is ignored entirely, including the mode switch and the
        // teardown.
        if (dataStorage == null) {
            return;
        }
        JSONObject messageInfo = null;
        // Unparsable info returns here, so a malformed message can neither create nor destroy the
        // Bll.
        try {
            messageInfo = new JSONObject(info);
            messageInfo.optJSONObject(ircTypeKey);
        } catch (Exception e) {
            return;
        }
        if (TextUtils.equals(ircTypeKey, "mode") && LiveBussUtil.isInClassMode(mLiveRoomProvider)) {
            initBll(mLiveRoomProvider);
        }
        if (mGroupClassFrame3v3Bll != null) {
            mGroupClassFrame3v3Bll.onMessage(ircTypeKey, info);
        }
        //课堂模式的消息处理
        if ("classmode".equals(ircTypeKey)) {
            String classmode = messageInfo.optString("classmode");
            if (mGroupClassFrame3v3Bll != null) {
                mGroupClassFrame3v3Bll.setClassMode(classmode);
            }
        }
        if (!LiveBussUtil.isInClassMode(mLiveRoomProvider)) {
            destroyBll();
        }
    }

    /**
     * Nulling the field after onDestroy lets a later "mode" message rebuild a fresh Bll through
     * initBll.
     */
    private void destroyBll() {
        if (mGroupClassFrame3v3Bll != null) {
            mGroupClassFrame3v3Bll.onDestroy();
        }
        mGroupClassFrame3v3Bll = null;
    }

}
