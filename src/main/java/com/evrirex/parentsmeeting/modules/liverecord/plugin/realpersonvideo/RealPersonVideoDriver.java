/*
 * Starts a real-person video interaction when a live-room message of type "220" arrives, by
 * building a RealPersonVideoBll with the interaction id taken from the message and a record
 * duration read from the module config. The single mRealPersonVideoBll field is the shared state:
 * it is created only when null, lifecycle resume and pause are forwarded to it only while it
 * exists, and onDestroy releases it and clears it. addTestButton builds debug buttons that drive
 * the same create, record and end steps by hand.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.bll.RealPersonVideoBll;

import org.json.JSONException;
import org.json.JSONObject;

public class RealPersonVideoDriver extends BaseLivePluginDriver {
    /**
     * Null until an interaction starts and again after onDestroy; every method checks it before
     * use.
     */
    RealPersonVideoBll mRealPersonVideoBll;

    public RealPersonVideoDriver(ILiveRoomProvider liveRoomProvider, Bundle moduleExtraData) {
        super(liveRoomProvider, moduleExtraData);
    }

    /**
     * Three debug buttons in a fixed order: start creates the Bll if none exists, record works
     * only after start, and end goes through onDestroy.
     */
    private void addTestButton() {
        Button button = new Button(mLiveRoomProvider.getWeakRefContext().get());
        button.setText("开始互动");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press while an interaction runs is ignored, so only one Bll exists at a
                // time.
                if (mRealPersonVideoBll == null) {
                    String str = LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), "recordTime", "0");
                    int time = Integer.valueOf(str);
                    mRealPersonVideoBll = new RealPersonVideoBll(mLiveRoomProvider, RealPersonVideoDriver.this);
                    mRealPersonVideoBll.startShowRealPager("11111", 60);
                }
            }
        });
        mLiveRoomProvider.addTestButton(button);

        button = new Button(mLiveRoomProvider.getWeakRefContext().get());
        button.setText("开始录制");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRealPersonVideoBll != null) {
                    mRealPersonVideoBll.startRecord();
                }
            }
        });
        mLiveRoomProvider.addTestButton(button);

        button = new Button(mLiveRoomProvider.getWeakRefContext().get());
        button.setText("结束互动");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRealPersonVideoBll != null) {
                    RealPersonVideoDriver.this.onDestroy();
                }
            }
        });
        mLiveRoomProvider.addTestButton(button);
    }

    @Override
    public void onMessage(String type, String s) {
        // Only messages whose type string equals "220" are handled; all others are dropped.
        if (TextUtils.equals(type, String.valueOf(220))) {
            // Stays "" when the body is not valid JSON or has no "properties" object, and the
            // interaction still starts with that empty id.
            String interactionId = "";
            try {
                JSONObject jsonObject = new JSONObject(s);
                jsonObject = jsonObject.optJSONObject("properties");
                if (jsonObject != null) {
                    interactionId = jsonObject.optString("interactionId");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A repeated "220" message while a Bll exists does nothing, so a running interaction
            // is not restarted.
            if (mRealPersonVideoBll == null) {
                String str = LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), "recordTime", "0");
                // Integer.valueOf throws NumberFormatException on a non-integer config value, and
                // nothing here catches it.
                int time = Integer.valueOf(str);
                // A missing key gives the default "0", so the duration falls back to 60; a value
                // of "45" is used as 45.
                if (time <= 0) {
                    time = 60;
                }
                mRealPersonVideoBll = new RealPersonVideoBll(mLiveRoomProvider, RealPersonVideoDriver.this);
                mRealPersonVideoBll.startShowRealPager(interactionId, time);
            }
        }
    }

    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        if (mRealPersonVideoBll != null) {
            mRealPersonVideoBll.onResume();
        }
    }

    @Override
    protected void onLifecyclePause(LifecycleOwner owner) {
        super.onLifecyclePause(owner);
        if (mRealPersonVideoBll != null) {
            mRealPersonVideoBll.onPause();
        }
    }

    @Override
    public int beforeChangeSections() {
        // Calls the inherited destroySelf before the section switch and reports 0.
        destroySelf();
        return 0;
    }

    @Override
    public void changeSections(int oldArtsId, String oldStage, int newArtsId, String newStage) {
        super.changeSections(oldArtsId, oldStage, newArtsId, newStage);
    }

    @Override
    public void onDestroy() {
        // Nulling the field lets a later "220" message or the start button build a fresh Bll.
        if (mRealPersonVideoBll != null) {
            mRealPersonVideoBll.onDestroy();
            mRealPersonVideoBll = null;
        }
    }
}
