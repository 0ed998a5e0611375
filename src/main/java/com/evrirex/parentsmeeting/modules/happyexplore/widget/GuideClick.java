package com.evrirex.parentsmeeting.modules.happyexplore.widget;

/**
 * Tap on the lit area of a guide overlay ({@link HappyExploreTips},
 * {@link HappyExplorePinYinAndSettingTips}); the overlay hides itself after calling it.
 */
public interface GuideClick {
    void areaClick();
}
