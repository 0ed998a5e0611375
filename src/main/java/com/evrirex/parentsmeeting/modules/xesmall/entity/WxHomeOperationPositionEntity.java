/*
 * Describes one operation position whose opType chooses between the two constants below. For the
 * image type, display data comes from the first AdvertDetailEntity of the attached AdvertEntity,
 * and contents is the fallback. For any other type, getContents returns contents directly. A
 * LogInfo object holds three string fields that Gson maps alongside.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;

import java.util.List;

public class WxHomeOperationPositionEntity {
    /**
     * 图片类型
     */
    public static final int OP_TYPE_IMAGE = 1;

    /**
     * 网页类型
     */
    public static final int OP_TYPE_WEB = 2;

    /**
     * Stays 0 until set, and 0 matches neither constant. In that state isWebStyle is false and all
     * three advert branches are skipped.
     */
    private int opType;
    private String contents;

    private AdvertEntity advertmanagerEntity;

    private LogInfo logInfo;

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getOpType() {
        return opType;
    }

    /**
     * For the image type with a non-empty detail list, returns the first detail's image URL and
     * ignores contents. In every other case, including an empty detail list, it returns contents
     * unchanged.
     */
    public String getContents() {
        String imageUrl = contents;
        if (opType == OP_TYPE_IMAGE && advertmanagerEntity != null) {
            List<AdvertDetailEntity> advertDetailEntities = advertmanagerEntity.getDetailList();
            if (advertDetailEntities != null && advertDetailEntities.size() > 0) {
                imageUrl = advertDetailEntities.get(0).getImageUrl();
            }
        }
        return imageUrl;
    }

    /**
     * Uses the same guard as getContents but returns null instead of falling back. All three
     * advert accessors read index 0, so they must change together if a different detail should be
     * used.
     */
    public AdvertDetailEntity getAdvertDetailEntity() {
        if (opType == OP_TYPE_IMAGE && advertmanagerEntity != null) {
            List<AdvertDetailEntity> advertDetailEntities = advertmanagerEntity.getDetailList();
            if (advertDetailEntities != null && advertDetailEntities.size() > 0) {
                return advertDetailEntities.get(0);
            }
        }
        return null;
    }

    /**
     * Starts from an empty string, so it returns "" rather than null when the type is not image,
     * no advert is attached or the detail list is empty.
     */
    public String getImageActionUrl() {
        String actionUrl = "";
        if (opType == OP_TYPE_IMAGE && advertmanagerEntity != null) {
            List<AdvertDetailEntity> advertDetailEntities = advertmanagerEntity.getDetailList();
            if (advertDetailEntities != null && advertDetailEntities.size() > 0) {
                actionUrl = advertDetailEntities.get(0).getActionUrl();
            }
        }
        return actionUrl;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    public boolean isWebStyle() {
        return opType == OP_TYPE_WEB;
    }

    public AdvertEntity getAdvertmanagerEntity() {
        return advertmanagerEntity;
    }

    public void setAdvertmanagerEntity(AdvertEntity advertmanagerEntity) {
        this.advertmanagerEntity = advertmanagerEntity;
    }

    /**
     * Gson maps exp_tag and request_id to camel-case fields, and type uses its own name as the
     * key.
     */
    public static class LogInfo {
        @SerializedName("exp_tag")
        private String expTag;

        @SerializedName("request_id")
        private String requestId;

        private String type;

        public String getExpTag() {
            return expTag;
        }

        public void setExpTag(String expTag) {
            this.expTag = expTag;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
