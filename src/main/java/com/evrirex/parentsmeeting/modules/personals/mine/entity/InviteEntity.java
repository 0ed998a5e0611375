/*
 * Holds an invitation banner's content: title, subtitle, background and image links, button text,
 * a link image, a jump link, a login flag, and a nested LogMsg with tracking data. LogMsg keeps
 * click and exposure ids and two business-info payloads typed as Object. Both classes are mutable
 * beans whose equals and hashCode cover every field. InviteEntity's equality includes its LogMsg,
 * so two invites with the same display fields still differ if their tracking data differs.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.Objects;

public class InviteEntity implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 副标题
     */
    private String subTitle;
    /**
     * 背景图
     */
    private String bgUrl;
    /**
     * 图片
     */
    private String imgUrl;
    /**
     * 按钮文字
     */
    private String buttonText;
    /**
     * 链接图片
     */
    private String img;
    /**
     * 跳转链接
     */
    private String jumpUrl;
    /**
     * 是否需要登录
     */
    private int needLogin = 1;
    /**
     * Null until setLog_msg is called. Objects.equals in equals treats two null values as equal.
     */
    private LogMsg log_msg;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * A newly constructed instance reports 1 until setNeedLogin changes it. The flag is an int,
     * not a boolean, so any value can be stored.
     */
    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public LogMsg getLog_msg() {
        return log_msg;
    }

    public void setLog_msg(LogMsg log_msg) {
        this.log_msg = log_msg;
    }

    @Override
    public boolean equals(Object o) {
        // Same-instance shortcut. The instanceof check then rejects null and other types while
        // accepting subclasses.
        if (this == o) {
            return true;
        }

        if (!(o instanceof InviteEntity)) {
            return false;
        }

        InviteEntity that = (InviteEntity) o;

        // needLogin is compared first as a primitive. The string fields, log_msg and img follow,
        // each with null-safe Objects.equals.
        if (getNeedLogin() != that.getNeedLogin()) {
            return false;
        }
        if (!Objects.equals(getTitle(), that.getTitle())) {
            return false;
        }
        if (!Objects.equals(getSubTitle(), that.getSubTitle())) {
            return false;
        }
        if (!Objects.equals(getBgUrl(), that.getBgUrl())) {
            return false;
        }
        if (!Objects.equals(getImgUrl(), that.getImgUrl())) {
            return false;
        }
        if (!Objects.equals(getButtonText(), that.getButtonText())) {
            return false;
        }
        if (!Objects.equals(getJumpUrl(), that.getJumpUrl())) {
            return false;
        }
        // Compares the nested LogMsg with its own equals, which includes both Object payloads.
        if (!Objects.equals(getLog_msg(), that.getLog_msg())) {
            return false;
        }
        return Objects.equals(getImg(), that.getImg());
    }

    @Override
    public int hashCode() {
        // Hashes the nine fields equals compares, with needLogin boxed to Integer. Field order
        // here does not need to match the order used in equals.
        return Objects.hash(getTitle(), getSubTitle(), getBgUrl(), getImgUrl(), getButtonText(),
                getJumpUrl(), getNeedLogin(), getLog_msg(), getImg());
    }

    /**
     * A static nested class, so unlike EncourageEntity.ClassPk it holds no reference to an
     * enclosing instance. It can be created and serialized on its own.
     */
    public static class LogMsg implements Serializable {
        /**
         * 点击埋点的唯一id
         */
        private String clickId;
        /**
         *曝光埋点的唯一id
         */
        private String showId;

        /**
         * 点击商业化数据
         */
        private Object clickBusinessInfo;
        /**
         * 曝光商业化数据
         */
        private Object showBusinessInfo;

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

        /**
         * Typed as Object, so any value can be stored. Equality and hashing below use the equals
         * and hashCode of whatever runtime type is held.
         */
        public Object getClickBusinessInfo() {
            return clickBusinessInfo;
        }

        public void setClickBusinessInfo(Object clickBusinessInfo) {
            this.clickBusinessInfo = clickBusinessInfo;
        }

        public Object getShowBusinessInfo() {
            return showBusinessInfo;
        }

        public void setShowBusinessInfo(Object showBusinessInfo) {
            this.showBusinessInfo = showBusinessInfo;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof LogMsg)) {
                return false;
            }

            LogMsg logMsg = (LogMsg) o;

            // Ids are compared first, then the two payloads, returning false at the first
            // mismatch.
            if (!Objects.equals(getClickId(), logMsg.getClickId())) {
                return false;
            }
            if (!Objects.equals(getShowId(), logMsg.getShowId())) {
                return false;
            }
            // Payloads of different runtime types compare unequal unless their own equals says
            // otherwise, even when they carry the same content.
            if (!Objects.equals(getClickBusinessInfo(), logMsg.getClickBusinessInfo())) {
                return false;
            }
            return Objects.equals(getShowBusinessInfo(), logMsg.getShowBusinessInfo());
        }

        @Override
        public int hashCode() {
            // Hashes the same four values equals compares, so equal LogMsg instances hash alike.
            return Objects.hash(getClickId(), getShowId(), getClickBusinessInfo(), getShowBusinessInfo());
        }
    }
}
