package com.evrirex.parentsmeeting.modules.livevideo.entity;

import java.util.Queue;

/**
 * 体验课里滚动播放的“某某加入了某课程”消息，按接口返回的顺序排队。
 */
public class VideoBannerBuyCourseEntity {
    private Queue<BannerMessage> bannerMessages;

    public Queue<BannerMessage> getBannerMessages() {
        return bannerMessages;
    }

    public void setBannerMessages(Queue<BannerMessage> bannerMessages) {
        this.bannerMessages = bannerMessages;
    }

    public static class BannerMessage {
        private String userName;
        private String courseName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
