/*
 * Runs the reader H5 page inside the live room. On each section change it checks whether the
 * current section's mode is 5. If so, it rebuilds a ReaderPager over the "live_video" region,
 * loads the URL from the module config, and blocks media control and screenshots. Otherwise it
 * tears the pager down and allows both again. Bus events for cocos end, section counts, pag state
 * and the system volume key are passed on to whichever pager exists. Section counts and the last
 * section id and type are cached here, because each pager is created fresh.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.event.MediaControllerEventBridge;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.constant.ReaderLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.pager.ReaderPager;

import java.util.Objects;

/**
 * description 直播间-小册-driver
 */
public class ReaderDriver extends BaseLivePluginDriver implements Observer<PluginEventData> {

    private final DLLoggerToDebug loggerToDebug;
    private ReaderPager readerPager;
    /**
     * 上一次切换到的小节标识，切换到相同小节时直接通知Pag播放完成
     */
    private String pendingSectionId;
    /**
     * Paired with pendingSectionId; together they identify the section seen by the previous
     * changeSections call.
     */
    private int pendingSectionType;
    /**
     * Latest counts from "updata_sections_name_state", kept on the driver so a pager built later
     * still gets them through updateSection in initReaderPager.
     */
    private int totalSection;
    private int currentSection;

    public ReaderDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
        loggerToDebug = new DLLoggerToDebug(mLiveRoomProvider.getDLLogger(), ReaderLog.TYPE);
        // The same three keys are unregistered in onDestroy; all of them deliver events to
        // onChanged.
        PluginEventBus.register(this, "on_cocos_interaction_end", this);
        PluginEventBus.register(this, "sections_event", this);
        //订阅媒体控制的事件key
        PluginEventBus.register(this, "media_control_bar", this);
    }

    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        // The base class handles the change first; the pager logic below only reacts to it.
        super.changeSections(oldSectionsType, oldSectionsId, newSectionsType, newSectionsId);
        if (isReaderBusiness()) {
            // initReaderPager releases any existing pager first, so every reader section change
            // yields a new pager whose one-time pag flag starts false.
            initReaderPager();
            MediaControllerEventBridge.mediaControlIntercept(getClass(), true);
            //不允许截图
            MediaControllerEventBridge.setScreenShotStatus(getClass(), false);
            // Matching the previous id and type, for example re-entering the same reader section,
            // sends the pag-finished notice at once instead of waiting for "chapters_pag_state".
            if (Objects.equals(pendingSectionId, newSectionsId) && pendingSectionType == newSectionsType) {
                //换成相同的内容触发
                if (readerPager != null) {
                    readerPager.onOpenPagFinish();
                }
            }
        } else {
            //释放H5
            releaseReaderPager();
            MediaControllerEventBridge.mediaControlIntercept(getClass(), false);
            //允许截图
            MediaControllerEventBridge.setScreenShotStatus(getClass(), true);
        }
        // Recorded after both branches, so a non-reader section also replaces it: reader A, then
        // other B, then reader A does not count as the same section.
        pendingSectionType = newSectionsType;
        pendingSectionId = newSectionsId;
    }

    /**
     * True only when every level of the storage chain is present and the section mode equals 5; a
     * null anywhere yields false.
     */
    public boolean isReaderBusiness() {
        return mLiveRoomProvider != null
                && mLiveRoomProvider.getDataStorage() != null
                && mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null
                && mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity() != null
                && mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionMode() == 5;
    }

    private void initReaderPager() {
        releaseReaderPager();
        //添加H5的view
        readerPager = new ReaderPager(mLiveRoomProvider);
        // Registered under the key "reader_pager" in the "live_video" region; releaseReaderPager
        // removes it by the pager instance.
        mLiveRoomProvider.addView(this, readerPager, "reader_pager", new LiveViewRegion("live_video"));
        ViewUtils.refreshDecorView(readerPager);
        // The page URL comes from the "interactiveClassIndex" key of this plugin's init module
        // JSON.
        String h5Url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "interactiveClassIndex");
        readerPager.loadH5(h5Url);
        loggerToDebug.d("H5 url is: " + h5Url);
        // Pushes the cached current and total counts so nextSection on the new pager compares real
        // values.
        updateSection();
    }

    /**
     * Removes the view before destroying the pager, then nulls the field so later events are
     * skipped by the null checks in onChanged.
     */
    private void releaseReaderPager() {
        if (readerPager != null) {
            mLiveRoomProvider.removeView(readerPager);
            readerPager.onDestroy();
            readerPager = null;
        }
    }

    /**
     * 更新小节状态
     */
    private void updateSection() {
        if (readerPager != null) {
            readerPager.updateSection(currentSection, totalSection);
        }
    }

    @Override
    public void onChanged(PluginEventData pluginEventData) {
        String operation = pluginEventData.getOperation();
        // Events are dispatched by operation name; unmatched operations are ignored.
        switch (operation) {
            case "on_cocos_interaction_end": //cocos 调用结束回调 把结果通知给H5
                if (readerPager != null) {
                    readerPager.onReceiveCocosInteractionEnd(pluginEventData.getInt("end_type"));
                }
                break;
            case "updata_sections_name_state":
                // Stored even when no pager exists, so the next initReaderPager can forward them.
                totalSection = pluginEventData.getInt("total_sections");
                currentSection = pluginEventData.getInt("current_sections");
                updateSection();
                break;
            case "chapters_pag_state":  //有的小节下有Pag动画 等Pag动画播放完成后，告知H5
                int pagState = pluginEventData.getInt("pag_state");
                // Only pag_state 1 counts as finished; other states are ignored.
                if (pagState == 1) {
                    if (readerPager != null) {
                        readerPager.onOpenPagFinish();
                    }
                }
                break;
            case "media_control_volume_changed_by_system_ket":
                if (readerPager != null) {
                    readerPager.onVolumeChangedBySystemKey(pluginEventData.getInt("key_media_control_volume_changed"), pluginEventData.getBoolean("key_media_control_volume_is_up"));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters every key registered in the constructor, then drops the pager and its view.
        PluginEventBus.unregister("sections_event", this);
        PluginEventBus.unregister("on_cocos_interaction_end", this);
        PluginEventBus.unregister("media_control_bar", this);
        releaseReaderPager();
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {

    }
}
