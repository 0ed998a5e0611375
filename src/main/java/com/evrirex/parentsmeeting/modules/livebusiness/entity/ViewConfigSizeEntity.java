/*
 * Supplies layout sizes and drawable resource ids for several live-class widgets (voice answer,
 * vote, courseware, group speech, forum, gift), each picked by the two flags is16 and classMode.
 * Every static getXxxSize method lazily creates one shared instance, writes only its own group of
 * fields, and returns that same object, so all callers hold one mutable record. The compact values
 * are chosen only when both flags are true; every other flag pair gets the default values. Fields
 * a call does not touch keep whatever an earlier call left in them, or the int default 0, so read
 * a group's fields right after the call that fills them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.entity;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * 控件的宽高
 *
 * @Deprecated 弃用
 */
@Deprecated
public class ViewConfigSizeEntity {
    /**
     * Written only by getVoteSize: 10 in the compact case, 16 otherwise.
     */
    private int rootViewPadding;
    /**
     * Written by getFutureCourseWareSize, which sets 24 in both branches, so the flags never
     * change it.
     */
    private int optionMargin;

    /**
     * The single instance shared by every static getter: created by the first getter called and
     * then changed in place, never replaced, so a later call of any getter also changes objects
     * returned earlier.
     */
    private static ViewConfigSizeEntity viewConfigSizeEntity;

    /**
     * 根据是否1v6和班级模式，返回语音答题相关尺寸
     */
    public static ViewConfigSizeEntity getVoiceAnswerSize(boolean is16, boolean classMode) {
        // Each getter repeats this lazy creation so that any one of them can be the first call.
        if (viewConfigSizeEntity == null) {
            viewConfigSizeEntity = new ViewConfigSizeEntity();
        }
        // Both flags must be true for the compact values. For example, (true, false) falls to the
        // else branch and gets 10 lines, the regular drawables, a 44 hand-icon width and a 70 tip
        // margin.
        if (is16 && classMode) {
            viewConfigSizeEntity.setVoiceSpeechViewLineCount(7);
            viewConfigSizeEntity.setVoiceSpeechViewResNormal(R.drawable.live_business_audio_record_icon_normal_3v3);
            viewConfigSizeEntity.setVoiceSpeechViewResDisable(R.drawable.live_business_audio_record_icon_disable_3v3);
            viewConfigSizeEntity.setVoiceSpeechViewMarginBottom(8);

            viewConfigSizeEntity.setManualAnswerImageViewRes(R.drawable.live_business_voice_answer_hand_icon_3v3);
            // The compact hand icon gets width -2, while the default branch gives a fixed width of
            // 44.
            viewConfigSizeEntity.setManualAnswerImageViewWidth(-2);
            viewConfigSizeEntity.setManualAnswerImageViewMarginLeft(8);
            viewConfigSizeEntity.setManualAnswerImageViewMarginBottom(8);

            viewConfigSizeEntity.setManualAnswerTipImageViewMarginBottom(45);
        } else {
            viewConfigSizeEntity.setVoiceSpeechViewLineCount(10);
            viewConfigSizeEntity.setVoiceSpeechViewResNormal(R.drawable.live_business_audio_record_icon_normal);
            viewConfigSizeEntity.setVoiceSpeechViewResDisable(R.drawable.live_business_audio_record_icon_disable);
            viewConfigSizeEntity.setVoiceSpeechViewMarginBottom(16);

            viewConfigSizeEntity.setManualAnswerImageViewRes(R.drawable.live_business_voice_answer_hand_icon);
            viewConfigSizeEntity.setManualAnswerImageViewWidth(44);
            viewConfigSizeEntity.setManualAnswerImageViewMarginLeft(12);
            viewConfigSizeEntity.setManualAnswerImageViewMarginBottom(24);

            viewConfigSizeEntity.setManualAnswerTipImageViewMarginBottom(70);
        }
        return viewConfigSizeEntity;
    }

    /**
     * 根据是否1v6和班级模式，返回投票相关尺寸
     */
    public static ViewConfigSizeEntity getVoteSize(boolean is16, boolean classMode) {
        if (viewConfigSizeEntity == null) {
            viewConfigSizeEntity = new ViewConfigSizeEntity();
        }
        // The flags only choose the padding here, 10 compact or 16 default, and no other field is
        // written.
        if (is16 && classMode) {
            viewConfigSizeEntity.setRootViewPadding(10);
        } else {
            viewConfigSizeEntity.setRootViewPadding(16);
        }
        return viewConfigSizeEntity;
    }

    /**
     * 根据是否是1v6和班级模式，返回未来课件相关尺寸
     *
     * @param is16      是否是1v6
     * @param classMode 是否是班级模式
     */
    public static ViewConfigSizeEntity getFutureCourseWareSize(boolean is16, boolean classMode) {
        if (viewConfigSizeEntity == null) {
            viewConfigSizeEntity = new ViewConfigSizeEntity();
        }
        // Both branches set the same first five values; only answerBoardMargin (5 against 16) and
        // singleSubmitMargin (8 against 16) depend on the flags.
        if (is16 && classMode) {
            viewConfigSizeEntity.setOptionMargin(24);
            viewConfigSizeEntity.setContentMargin(16);
            viewConfigSizeEntity.setAnswerBoardHeight(110);
            viewConfigSizeEntity.setAnswerBoardHeightMargin(8);
            viewConfigSizeEntity.setSubmitMargin(12);
            viewConfigSizeEntity.setAnswerBoardMargin(5);
            viewConfigSizeEntity.setSingleSubmitMargin(8);
        } else {
            viewConfigSizeEntity.setOptionMargin(24);
            viewConfigSizeEntity.setContentMargin(16);
            viewConfigSizeEntity.setAnswerBoardHeight(110);
            viewConfigSizeEntity.setAnswerBoardHeightMargin(8);
            viewConfigSizeEntity.setSubmitMargin(12);
            viewConfigSizeEntity.setAnswerBoardMargin(16);
            viewConfigSizeEntity.setSingleSubmitMargin(16);
        }
        return viewConfigSizeEntity;
    }


    /**
     * Set by getFutureCourseWareSize to 16 in both branches.
     */
    private int contentMargin;
    private int optionsRightMargin;
    /**
     * Set to 110 by getFutureCourseWareSize whatever the flags are, with answerBoardHeightMargin
     * fixed at 8.
     */
    private int answerBoardHeight;
    private int answerBoardHeightMargin;
    private int submitMargin;
    private int answerBoardMargin;
    private int singleSubmitMargin;


    //group speech
    private int imgWidth;
    private int imgHeight;
    /**
     * Two getters write this field: getGroupSpeechSize (8 or 20) and getGiftSize (-3 or 1), so the
     * one that ran last decides it. For example, getGroupSpeechSize(true, true) followed by
     * getGiftSize(true, true) leaves -3.
     */
    private int marginBottom;
    /**
     * The ripple values come in pairs per branch: inner radius 18 with width 100 in the compact
     * case, 40 with 120 otherwise.
     */
    private int rippleInnerRadius;
    private int rippleRadiusWidth;
    private int lottieWidth;
    private int lottieHeight;

    /**
     * 根据是否是1v6和班级模式，返回语音讨论相关尺寸
     *
     * @param is16      是否是1v6
     * @param classMode 是否是班级模式
     */
    public static ViewConfigSizeEntity getGroupSpeechSize(boolean is16, boolean classMode) {
        if (viewConfigSizeEntity == null) {
            viewConfigSizeEntity = new ViewConfigSizeEntity();
        }
        // In the compact case the image is 40 by 40 and the animation 60 by 60, against 84 by 84
        // and 120 by 120 in the default case; the margin is 8 against 20.
        if (is16 && classMode) {
            viewConfigSizeEntity.setMarginBottom(8);
            viewConfigSizeEntity.setImgHeight(40);
            viewConfigSizeEntity.setImgWidth(40);
            viewConfigSizeEntity.setRippleInnerRadius(18);
            viewConfigSizeEntity.setRippleRadiusWidth(100);
            viewConfigSizeEntity.setLottieWidth(60);
            viewConfigSizeEntity.setLottieHeight(60);
        } else {
            viewConfigSizeEntity.setMarginBottom(20);
            viewConfigSizeEntity.setImgHeight(84);
            viewConfigSizeEntity.setImgWidth(84);
            viewConfigSizeEntity.setRippleInnerRadius(40);
            viewConfigSizeEntity.setRippleRadiusWidth(120);
            viewConfigSizeEntity.setLottieWidth(120);
            viewConfigSizeEntity.setLottieHeight(120);
        }
        return viewConfigSizeEntity;
    }


    //forum inter
    private int maxNum;

    /**
     * Stores a count limit of 2 in the compact case and 4 otherwise, and writes no other field.
     */
    public static ViewConfigSizeEntity getForumInterSize(boolean is16, boolean classMode) {
        if (viewConfigSizeEntity == null) {
            viewConfigSizeEntity = new ViewConfigSizeEntity();
        }
        if (is16 && classMode) {
            viewConfigSizeEntity.setMaxNum(2);
        } else {
            viewConfigSizeEntity.setMaxNum(4);
        }
        return viewConfigSizeEntity;
    }

    //gift
    public static ViewConfigSizeEntity getGiftSize(boolean is16, boolean classMode) {
        // Touches only marginBottom, overwriting any value getGroupSpeechSize left there; the
        // compact value is negative.
        if (viewConfigSizeEntity == null) {
            viewConfigSizeEntity = new ViewConfigSizeEntity();
        }
        if (is16 && classMode) {
            viewConfigSizeEntity.setMarginBottom(-3);
        } else {
            viewConfigSizeEntity.setMarginBottom(1);
        }
        return viewConfigSizeEntity;
    }


    //voice
    private int voiceSpeechViewLineCount;
    private int voiceSpeechViewMarginBottom;
    /**
     * This field and the next hold drawable resource ids from R, not sizes: the normal and
     * disabled record icons for the chosen mode.
     */
    private int voiceSpeechViewResNormal;
    private int voiceSpeechViewResDisable;


    /**
     * Also a drawable resource id, the hand icon for the chosen mode; the fields after it are its
     * width and margins.
     */
    private int manualAnswerImageViewRes;
    private int manualAnswerImageViewWidth;
    private int manualAnswerImageViewMarginLeft;
    private int manualAnswerImageViewMarginBottom;
    /**
     * 45 in the compact case, 70 otherwise.
     */
    private int manualAnswerTipImageViewMarginBottom;


    public int getRootViewPadding() {
        return rootViewPadding;
    }

    public void setRootViewPadding(int rootViewPadding) {
        this.rootViewPadding = rootViewPadding;
    }

    public int getOptionMargin() {
        return optionMargin;
    }

    public void setOptionMargin(int optionMargin) {
        this.optionMargin = optionMargin;
    }

    public int getContentMargin() {
        return contentMargin;
    }

    public void setContentMargin(int contentMargin) {
        this.contentMargin = contentMargin;
    }

    public int getOptionsRightMargin() {
        return optionsRightMargin;
    }

    public void setOptionsRightMargin(int optionsRightMargin) {
        this.optionsRightMargin = optionsRightMargin;
    }

    public int getAnswerBoardHeight() {
        return answerBoardHeight;
    }

    public void setAnswerBoardHeight(int answerBoardHeight) {
        this.answerBoardHeight = answerBoardHeight;
    }

    public int getAnswerBoardHeightMargin() {
        return answerBoardHeightMargin;
    }

    public void setAnswerBoardHeightMargin(int answerBoardHeightMargin) {
        this.answerBoardHeightMargin = answerBoardHeightMargin;
    }

    public int getSubmitMargin() {
        return submitMargin;
    }

    public void setSubmitMargin(int submitMargin) {
        this.submitMargin = submitMargin;
    }

    public int getAnswerBoardMargin() {
        return answerBoardMargin;
    }

    public void setAnswerBoardMargin(int answerBoardMargin) {
        this.answerBoardMargin = answerBoardMargin;
    }

    public int getSingleSubmitMargin() {
        return singleSubmitMargin;
    }

    public void setSingleSubmitMargin(int singleSubmitMargin) {
        this.singleSubmitMargin = singleSubmitMargin;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Returns whichever value getGroupSpeechSize or getGiftSize wrote last.
     */
    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getRippleInnerRadius() {
        return rippleInnerRadius;
    }

    public void setRippleInnerRadius(int rippleInnerRadius) {
        this.rippleInnerRadius = rippleInnerRadius;
    }

    public int getRippleRadiusWidth() {
        return rippleRadiusWidth;
    }

    public void setRippleRadiusWidth(int rippleRadiusWidth) {
        this.rippleRadiusWidth = rippleRadiusWidth;
    }

    public int getLottieWidth() {
        return lottieWidth;
    }

    public void setLottieWidth(int lottieWidth) {
        this.lottieWidth = lottieWidth;
    }

    public int getLottieHeight() {
        return lottieHeight;
    }

    public void setLottieHeight(int lottieHeight) {
        this.lottieHeight = lottieHeight;
    }

    public int getVoiceSpeechViewLineCount() {
        return voiceSpeechViewLineCount;
    }

    public void setVoiceSpeechViewLineCount(int voiceSpeechViewLineCount) {
        this.voiceSpeechViewLineCount = voiceSpeechViewLineCount;
    }

    public int getVoiceSpeechViewMarginBottom() {
        return voiceSpeechViewMarginBottom;
    }

    public void setVoiceSpeechViewMarginBottom(int voiceSpeechViewMarginBottom) {
        this.voiceSpeechViewMarginBottom = voiceSpeechViewMarginBottom;
    }

    public int getVoiceSpeechViewResNormal() {
        return voiceSpeechViewResNormal;
    }

    public void setVoiceSpeechViewResNormal(int voiceSpeechViewResNormal) {
        this.voiceSpeechViewResNormal = voiceSpeechViewResNormal;
    }

    public int getVoiceSpeechViewResDisable() {
        return voiceSpeechViewResDisable;
    }

    public void setVoiceSpeechViewResDisable(int voiceSpeechViewResDisable) {
        this.voiceSpeechViewResDisable = voiceSpeechViewResDisable;
    }

    public int getManualAnswerImageViewRes() {
        return manualAnswerImageViewRes;
    }

    public void setManualAnswerImageViewRes(int manualAnswerImageViewRes) {
        this.manualAnswerImageViewRes = manualAnswerImageViewRes;
    }

    /**
     * Returns -2 after a compact getVoiceAnswerSize call, 44 after a default one, and 0 if that
     * getter has not run yet.
     */
    public int getManualAnswerImageViewWidth() {
        return manualAnswerImageViewWidth;
    }

    public void setManualAnswerImageViewWidth(int manualAnswerImageViewWidth) {
        this.manualAnswerImageViewWidth = manualAnswerImageViewWidth;
    }

    public int getManualAnswerImageViewMarginLeft() {
        return manualAnswerImageViewMarginLeft;
    }

    public void setManualAnswerImageViewMarginLeft(int manualAnswerImageViewMarginLeft) {
        this.manualAnswerImageViewMarginLeft = manualAnswerImageViewMarginLeft;
    }

    public int getManualAnswerImageViewMarginBottom() {
        return manualAnswerImageViewMarginBottom;
    }

    public void setManualAnswerImageViewMarginBottom(int manualAnswerImageViewMarginBottom) {
        this.manualAnswerImageViewMarginBottom = manualAnswerImageViewMarginBottom;
    }

    public int getManualAnswerTipImageViewMarginBottom() {
        return manualAnswerTipImageViewMarginBottom;
    }

    /**
     * Like every setter here, it writes to the shared instance the getters return, so every holder
     * of that object sees the new value.
     */
    public void setManualAnswerTipImageViewMarginBottom(int manualAnswerTipImageViewMarginBottom) {
        this.manualAnswerTipImageViewMarginBottom = manualAnswerTipImageViewMarginBottom;
    }
}
