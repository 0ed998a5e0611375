package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage;

import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;

/**
 * Single-method contract through which callers push one danmaku entry to a display, together with
 * a canCache flag.
 */
public interface LiveDanmakuAction {
    void addDanmaku(LiveDanmakuEntity liveDanmakuEntity, boolean canCache);
}
