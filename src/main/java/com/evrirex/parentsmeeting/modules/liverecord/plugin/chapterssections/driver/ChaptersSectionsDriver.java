/*
 * Plugin driver that builds a ChaptersSectionsBll from itself, the room provider and the inherited
 * module config string. It ignores incoming messages and passes onDestroy on to that bll.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.driver;

import android.os.Bundle;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.bll.ChaptersSectionsBll;

public class ChaptersSectionsDriver extends BaseLivePluginDriver {
    /**
     * 所有章节和小节
     */
    ChaptersSectionsBll chaptersSectionsBll;

    public ChaptersSectionsDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
        // mInitModuleJsonStr is inherited and is read only after super has run.
        chaptersSectionsBll = new ChaptersSectionsBll(this, mLiveRoomProvider, mInitModuleJsonStr);
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
    }

    @Override
    public void onDestroy() {
        if (chaptersSectionsBll != null) {
            chaptersSectionsBll.onDestroy();
        }
    }
}
