package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付成功页的拼团信息：团详情和团员
 */
public class OrderGrouponInfoEntity implements Serializable {
    private OrderGrouponInfoEntity.OrderGrouponDetailEntity grouponDetail;
    private List<OrderGrouponInfoEntity.UserInfoEntity> userInfo;

    public OrderGrouponInfoEntity.OrderGrouponDetailEntity getGrouponDetail() {
        return grouponDetail;
    }

    public void setGrouponDetail(OrderGrouponInfoEntity.OrderGrouponDetailEntity grouponDetail) {
        this.grouponDetail = grouponDetail;
    }

    public List<OrderGrouponInfoEntity.UserInfoEntity> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<OrderGrouponInfoEntity.UserInfoEntity> userInfo) {
        this.userInfo = userInfo;
    }

    public static class OrderGrouponDetailEntity implements Serializable {
        private int endTime;
        private String groupPosterUrl;
        private int grouponNum;
        private String grouponOrderNum;
        private int grouponProType;
        private int isGroupMaster;
        private int remainingNum;
        private int status;

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getGroupPosterUrl() {
            return groupPosterUrl;
        }

        public void setGroupPosterUrl(String groupPosterUrl) {
            this.groupPosterUrl = groupPosterUrl;
        }

        public int getGrouponNum() {
            return grouponNum;
        }

        public void setGrouponNum(int grouponNum) {
            this.grouponNum = grouponNum;
        }

        public String getGrouponOrderNum() {
            return grouponOrderNum;
        }

        public void setGrouponOrderNum(String grouponOrderNum) {
            this.grouponOrderNum = grouponOrderNum;
        }

        public int getGrouponProType() {
            return grouponProType;
        }

        public void setGrouponProType(int grouponProType) {
            this.grouponProType = grouponProType;
        }

        public int getIsGroupMaster() {
            return isGroupMaster;
        }

        public void setIsGroupMaster(int isGroupMaster) {
            this.isGroupMaster = isGroupMaster;
        }

        public int getRemainingNum() {
            return remainingNum;
        }

        public void setRemainingNum(int remainingNum) {
            this.remainingNum = remainingNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

    public static class UserInfoEntity implements Serializable {
        private String avatarPath;
        private int isGroupMaster;
        private String name;
        private String stuId;

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public int getIsGroupMaster() {
            return isGroupMaster;
        }

        public void setIsGroupMaster(int isGroupMaster) {
            this.isGroupMaster = isGroupMaster;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

    }
}
