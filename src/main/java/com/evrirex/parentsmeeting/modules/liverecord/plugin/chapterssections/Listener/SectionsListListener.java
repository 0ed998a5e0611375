package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.Listener;

import com.evrirex.base.live.framework.live.entity.SectionsEntity;

/**
 * Told when a section of the sections list is tapped.
 */
public interface SectionsListListener {

    void onSectionsItemClick(SectionsEntity sectionsEntity, int index);
}
