/*
 * Adapts the base speech assessment logic to recorded playback: results go to the result-view
 * bridge instead of a built-in view, and the owning driver is destroyed when a retry sno is saved
 * or when a "closeResultView" event arrives on the plugin event bus.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.speechassess.bll;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess.SpeechAssessBll;

import org.json.JSONObject;

public class LiveRecordSpeechAssessBll extends SpeechAssessBll {
    public LiveRecordSpeechAssessBll(BaseLivePluginDriver pluginDriver, ILiveRoomProvider roomProvider, String initJson, boolean isPlayBack, String from) {
        super(pluginDriver, roomProvider, initJson, isPlayBack, from);
        // The observer is registered against the driver under "closeResultView" and unregistered
        // again in onDestroy.
        resultViewCloseObserver = new CloseResultViewObserver();
        PluginEventBus.register(pluginDriver, "closeResultView", resultViewCloseObserver);
    }

    @Override
    protected void showResultView(JSONObject resultJson) {
        // Forwards the whole result JSON together with the current interaction id.
        NewRecordResultViewBridge.onResultData(LiveRecordSpeechAssessBll.class, resultJson.toString(), mInteractId);
    }
    @Override
    protected void saveRetrySno(final String sno, long seekPoint){
        super.saveRetrySno(sno,seekPoint);
        // After the base class stores the retry sno, the owning driver is destroyed.
        if(pluginDriver!=null){
            pluginDriver.destroySelf();
        }
    }
    private class CloseResultViewObserver implements Observer<PluginEventData> {


        @Override
        public void onChanged(PluginEventData data) {
            //接收外部关闭事件，销毁自己
            if(pluginDriver!=null){
                pluginDriver.destroySelf();
            }

        }
    }
    Observer resultViewCloseObserver;
    @Override
    public void onDestroy() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unregistration is posted to the main handler, while super.onDestroy runs
                // immediately.
                PluginEventBus.unregister("closeResultView", resultViewCloseObserver);
            }
        });
        super.onDestroy();
    }
}
