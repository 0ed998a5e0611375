/*
 * Holds the file paths of one skin's images, PAG animations and voice clips, plus a map of
 * per-chapter animation entries, for the record-mode screens. SkinManage.getSkinInfo creates an
 * instance, fills the chapter map through getChapters and sets only the path group that matches
 * the requested item, so the other fields stay null. Values are plain path strings built from a
 * directory, and nothing here checks that the files exist.
 */
package com.evrirex.parentsmeeting.modules.liverecord.skin;

import java.util.HashMap;

/**
 * Mutable holder with no validation: any getter returns null when its setter was not called for
 * the chosen item.
 */
public class SkinInfo {
    /**
     * Section list screen paths: the background, the lock and unlock icons for video, other and
     * interaction sections, and the item backgrounds, all set together when no item is requested.
     */
    private String sectionsListLayoutBg;
    private String sectionsVideoLockIcon;
    private String sectionsVideoUnlockIcon;
    private String sectionsOtherLockIcon;
    private String sectionsOtherUnlockIcon;
    private String sectionsLockItemBg;
    private String sectionsUnlockItemBg;
    /**
     * Finish animation and the open and finish voice clips, filled in the same branch as the
     * section icons.
     */
    private String chapterFinishPag;
    private String openVoicePath;
    private String finishVoicePath;
    /**
     * Chapter entries keyed by the full .pag file name with its extension, for example 12.pag. The
     * map starts empty, has no setter and is filled in place by callers through getChapters.
     */
    private HashMap<String, SkinChapterInfo> chapters = new HashMap<>();
    /**
     * Icons and PAG animations for the videoanswer item, set only when getSkinInfo is asked for
     * that item and resolved inside its subfolder.
     */
    private String teachervideoIcon;
    private String studentimageIcon;
    private String studentvideoIcon;
    private String goodspeakPag;
    private String scenechangePag;
    private String sectionsInteractionLockIcon;
    private String sectionsInteractionUnlockIcon;

    public void setSectionsListLayoutBg(String sectionsListLayoutBg) {
        this.sectionsListLayoutBg = sectionsListLayoutBg;
    }

    public String getSectionsListLayoutBg() {
        return sectionsListLayoutBg;
    }

    public String getSectionsVideoLockIcon() {
        return sectionsVideoLockIcon;
    }

    public void setSectionsVideoLockIcon(String sectionsVideoLockIcon) {
        this.sectionsVideoLockIcon = sectionsVideoLockIcon;
    }

    public String getSectionsVideoUnlockIcon() {
        return sectionsVideoUnlockIcon;
    }

    public void setSectionsVideoUnlockIcon(String sectionsVideoUnlockIcon) {
        this.sectionsVideoUnlockIcon = sectionsVideoUnlockIcon;
    }

    public String getSectionsOtherLockIcon() {
        return sectionsOtherLockIcon;
    }

    /**
     * The parameter name differs from the field, but the value lands in sectionsOtherLockIcon,
     * which SkinManage fills from the active_lock_icon file.
     */
    public void setSectionsOtherLockIcon(String sectionsUnnormalLockIcon) {
        this.sectionsOtherLockIcon = sectionsUnnormalLockIcon;
    }

    public String getSectionsOtherUnlockIcon() {
        return sectionsOtherUnlockIcon;
    }

    public void setSectionsOtherUnlockIcon(String sectionsOtherUnlockIcon) {
        this.sectionsOtherUnlockIcon = sectionsOtherUnlockIcon;
    }

    public String getSectionsLockItemBg() {
        return sectionsLockItemBg;
    }

    public void setSectionsLockItemBg(String sectionsLockItemBg) {
        this.sectionsLockItemBg = sectionsLockItemBg;
    }

    public String getSectionsUnlockItemBg() {
        return sectionsUnlockItemBg;
    }

    public void setSectionsUnlockItemBg(String sectionsUnlockItemBg) {
        this.sectionsUnlockItemBg = sectionsUnlockItemBg;
    }

    /**
     * Returns the field itself, so entries the caller puts into it change this object, and
     * SkinManage relies on that to add chapters.
     */
    public HashMap<String, SkinChapterInfo> getChapters() {
        return chapters;
    }

    public void setChapterFinishPag(String chapterFinishPag) {
        this.chapterFinishPag = chapterFinishPag;
    }

    public String getChapterFinishPag() {
        return chapterFinishPag;
    }

    public String getOpenVoicePath() {
        return openVoicePath;
    }

    public void setOpenVoicePath(String openVoicePath) {
        this.openVoicePath = openVoicePath;
    }

    public String getFinishVoicePath() {
        return finishVoicePath;
    }

    public void setFinishVoicePath(String finishVoicePath) {
        this.finishVoicePath = finishVoicePath;
    }


    public String getTeachervideoIcon() {
        return teachervideoIcon;
    }

    public void setTeachervideoIcon(String teachervideoIcon) {
        this.teachervideoIcon = teachervideoIcon;
    }

    public String getStudentimageIcon() {
        return studentimageIcon;
    }

    public void setStudentimageIcon(String studentimageIcon) {
        this.studentimageIcon = studentimageIcon;
    }

    public String getStudentvideoIcon() {
        return studentvideoIcon;
    }

    public void setStudentvideoIcon(String studentvideoIcon) {
        this.studentvideoIcon = studentvideoIcon;
    }

    public String getGoodspeakPag() {
        return goodspeakPag;
    }

    public void setGoodspeakPag(String goodspeakPag) {
        this.goodspeakPag = goodspeakPag;
    }

    public String getScenechangePag() {
        return scenechangePag;
    }

    public void setScenechangePag(String scenechangePag) {
        this.scenechangePag = scenechangePag;
    }

    public String getSectionsInteractionLockIcon() {
        return sectionsInteractionLockIcon;
    }

    public void setSectionsInteractionLockIcon(String sectionsInteractionLockIcon) {
        this.sectionsInteractionLockIcon = sectionsInteractionLockIcon;
    }

    public String getSectionsInteractionUnlockIcon() {
        return sectionsInteractionUnlockIcon;
    }

    public void setSectionsInteractionUnlockIcon(String sectionsInteractionUnlockIcon) {
        this.sectionsInteractionUnlockIcon = sectionsInteractionUnlockIcon;
    }
}
