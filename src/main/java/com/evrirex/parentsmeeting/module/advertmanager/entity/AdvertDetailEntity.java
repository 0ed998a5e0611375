package com.evrirex.parentsmeeting.module.advertmanager.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One advert of a slot, as read by AdvertDataParser and PopupHttpManager: the shared fields,
 * the image fields of type "1", the course list of type "6" and the reporting ids of log_msg.
 */
public class AdvertDetailEntity implements Serializable {
    private String id;
    private String type;
    private String startTime;
    private String endTime;
    private String updateTime;
    private int positionId;
    private int imageId;
    private String actionUrl;
    private String imageUrl;
    private String title;
    private int width;
    private int height;
    private String clickText;
    private boolean stat;
    private List<AdvertNineCourserEntity> itemEntities;
    private int fullscreen;
    private int count_down;
    private int jumpType;
    private String clickId;
    private String showId;
    private String clickBusinessInfo;
    private String showBusinessInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public boolean isStat() {
        return stat;
    }

    public void setStat(boolean stat) {
        this.stat = stat;
    }

    public List<AdvertNineCourserEntity> getItemEntities() {
        return itemEntities;
    }

    public void setItemEntities(List<AdvertNineCourserEntity> itemEntities) {
        this.itemEntities = itemEntities;
    }

    public int getFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(int fullscreen) {
        this.fullscreen = fullscreen;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getClickBusinessInfo() {
        return clickBusinessInfo;
    }

    public void setClickBusinessInfo(String clickBusinessInfo) {
        this.clickBusinessInfo = clickBusinessInfo;
    }

    public String getShowBusinessInfo() {
        return showBusinessInfo;
    }

    public void setShowBusinessInfo(String showBusinessInfo) {
        this.showBusinessInfo = showBusinessInfo;
    }

    /**
     * Names this version of the advert: its id, and its update time when it has one, so an
     * updated advert is stored apart from the old one.
     */
    public String getIdentifier() {
        return TextUtils.isEmpty(updateTime) ? id : id + "_" + updateTime;
    }
}
