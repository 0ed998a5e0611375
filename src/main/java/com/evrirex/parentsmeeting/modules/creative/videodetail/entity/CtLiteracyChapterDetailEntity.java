package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.ArrayList;

import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import java.util.HashMap;

/**
 * One chapter: card status, graduate-exam flag, jump and the reported progress points.
 */
public class CtLiteracyChapterDetailEntity {
    private String id;
    private String name;
    private String title;
    private String description;
    private String courseImg;
    private String playTime;
    private int cardStatus;
    private boolean graduateStatus;
    private CtJumpMessage itemJumpMsg;
    private HashMap<String, Boolean> playProgress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public boolean isGraduateStatus() {
        return graduateStatus;
    }

    public void setGraduateStatus(boolean graduateStatus) {
        this.graduateStatus = graduateStatus;
    }

    public CtJumpMessage getItemJumpMsg() {
        return itemJumpMsg;
    }

    public void setItemJumpMsg(CtJumpMessage itemJumpMsg) {
        this.itemJumpMsg = itemJumpMsg;
    }

    public HashMap<String, Boolean> getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(HashMap<String, Boolean> playProgress) {
        this.playProgress = playProgress;
    }
    /** freeSectionsType of a chapter that can be played without buying the course */
    public static final int FREE_TYPE_PLAY = 1;
    /** videoSource values */
    public static final String VIDEO_SOURCE_10 = "10";
    public static final String VIDEO_SOURCE_11 = "11";
    /** chapters of this source need a login */
    public static final String VIDEO_SOURCE_12 = "12";
    private int index;
    private int duration;
    private String thumbnailPath;
    private int freeSectionsType;
    private int chapterStatus;
    private String itemId;
    private String videoSource;
    private ArrayList<CtLiteracyFreeSectionEntity> freeSections;
    private boolean chap = true;
    private String liveNum;
    private boolean canPlay;
    private AlbumPageBean albumPageBean;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getFreeSectionsType() {
        return freeSectionsType;
    }

    public void setFreeSectionsType(int freeSectionsType) {
        this.freeSectionsType = freeSectionsType;
    }

    public int getChapterStatus() {
        return chapterStatus;
    }

    public void setChapterStatus(int chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public ArrayList<CtLiteracyFreeSectionEntity> getFreeSections() {
        return freeSections;
    }

    public void setFreeSections(ArrayList<CtLiteracyFreeSectionEntity> freeSections) {
        this.freeSections = freeSections;
    }

    public boolean isChap() {
        return chap;
    }

    public void setChap(boolean chap) {
        this.chap = chap;
    }

    public String getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(String liveNum) {
        this.liveNum = liveNum;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public AlbumPageBean getAlbumPageBean() {
        return albumPageBean;
    }

    public void setAlbumPageBean(AlbumPageBean albumPageBean) {
        this.albumPageBean = albumPageBean;
    }

    /**
     * Whether the row is shown (its album page is the selected one).
     */
    private boolean show;

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
