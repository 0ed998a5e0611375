package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.Listener;

/**
 * What the sections list asks of the chapters/sections logic: whether the next section is
 * unlocked, and the actions of its finish screen (replay, back, go on to the next section or
 * chapter).
 */
public interface SectionsDataStatesListener {

    boolean nextSectionsIsUnlock(String sectionsId);

    void onReplayBack();

    void onFinishBack();

    void onSkipToNextChapters();

    void onSkipToNextSections();
}
