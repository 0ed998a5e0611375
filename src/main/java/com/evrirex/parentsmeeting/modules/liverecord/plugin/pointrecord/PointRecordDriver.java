/*
 * Plugin driver that reacts to live room messages of type 215 by opening a point recording page.
 * It lazily creates one PointRecordBll and passes it an interaction id, a record length, and the
 * first picture and audio URLs from the message. It also forwards lifecycle resume to that bll.
 * onDestroy releases the bll and clears the field, so the next 215 message builds a new one, and a
 * section change leads to destroySelf.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe.RecordFrameBridge;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.bll.PointRecordBll;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.log.PointRecordLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointRecordDriver extends BaseLivePluginDriver {

    /**
     * Null until the first 215 message or test button click, and null again after onDestroy; every
     * use either checks it or creates it first.
     */
    PointRecordBll pointRecordBll;

    public PointRecordDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
    }

    /**
     * Adds two buttons to the room. One shows the record page with fixed sample values, and the
     * other runs the same teardown as onDestroy.
     */
    private void testView() {
        Button startRecord = new Button(mLiveRoomProvider.getWeakRefContext().get());
        startRecord.setText("观点录音");
        startRecord.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (pointRecordBll == null) {
                    pointRecordBll = new PointRecordBll(mLiveRoomProvider, PointRecordDriver.this);
                }
                pointRecordBll.showRecordPager("1111", 30, "https://static-legacy.dingtalk.com/media/lADPDgQ9rFblKmvNAtDNAtA_720_720.jpg",
                        "http://audio-bucket.example/tutorAudio/test1228.mp3");
            }
        });
        mLiveRoomProvider.addTestButton(startRecord);
        Button endRecord = new Button(mLiveRoomProvider.getWeakRefContext().get());
        endRecord.setText("结束观点录音");
        endRecord.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onDestroy();
            }
        });
        mLiveRoomProvider.addTestButton(endRecord);
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
        // Every other message type is ignored.
        if (TextUtils.equals(ircTypeKey, String.valueOf(215))) {
            PointRecordLog.sno100_1(mLiveRoomProvider.getDLLogger());
            if (pointRecordBll == null) {
                pointRecordBll = new PointRecordBll(mLiveRoomProvider, PointRecordDriver.this);
            }
            //默认60秒
            int recordTime = Integer.valueOf(LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), "recordTime", "0"));
            if (recordTime <= 0) {
                recordTime = 60;
            }

            String interactionId = "";
            String picUrl = "";
            String audioUrl = "";
            // If the message has no properties object or fails to parse, the id and URLs stay
            // empty strings and the page is still shown with them.
            try {
                JSONObject jsonObject = new JSONObject(message).optJSONObject("properties");
                if (jsonObject != null) {
                    interactionId = jsonObject.optString("interactionId");
                    JSONArray picUrls = jsonObject.optJSONArray("picUrls");
                    if (picUrls != null && picUrls.length() > 0) {
                        // Only the first entry of each array is used, so any later pictures or
                        // audio are dropped.
                        picUrl = (String) picUrls.get(0);
                    }
                    JSONArray audioUrls = jsonObject.optJSONArray("audioUrls");
                    if (audioUrls != null && audioUrls.length() > 0) {
                        audioUrl = (String) audioUrls.get(0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tells RecordFrameBridge that this driver class has finished loading, ahead of
            // showing the page.
            RecordFrameBridge.onLoadEnd(this.getClass());
            pointRecordBll.showRecordPager(interactionId, recordTime, picUrl, audioUrl);
        }
    }

    @Override
    protected void onLifecycleResume(LifecycleOwner source) {
        super.onLifecycleResume(source);
        if (pointRecordBll != null) {
            pointRecordBll.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (pointRecordBll != null) {
            pointRecordBll.onDestroy();
            pointRecordBll = null;
        }
    }

    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        super.changeSections(oldSectionsType, oldSectionsId, newSectionsType, newSectionsId);
        // Any section change, whatever the old and new values, leads to destroySelf for this
        // plugin.
        destroySelf();
    }

}
