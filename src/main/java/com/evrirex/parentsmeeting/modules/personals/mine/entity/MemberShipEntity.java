/*
 * Models the membership block of a profile screen as Gson-bound value holders: two int flags, a
 * page header, a promotional card, a benefits panel with a list of entries, and a
 * reading-membership badge. Gson fills each field from the JSON key in its @SerializedName
 * annotation, or from the field name itself when there is none. No field is computed or checked
 * here; each getter returns the stored value, which is null for an absent object or string key and
 * 0 for an absent int key. Every nested type also implements Serializable, since Java
 * serialization throws NotSerializableException on any reachable field object that does not.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MemberShipEntity implements Serializable {
    /**
     * Kept as an int rather than a boolean, so the raw number from is_member is stored as sent; a
     * missing key leaves 0.
     */
    @SerializedName("is_member")
    private int isMember;

    /**
     * Read from is_expiring under the same int convention as isMember; a missing key also leaves
     * 0.
     */
    @SerializedName("is_expiring")
    private int isExpiring;

    /**
     * page, card and benefits carry no annotation, so Gson looks them up under the keys page, card
     * and benefits exactly as the field names are spelled; renaming these fields changes the JSON
     * keys they bind to.
     */
    private PageEntity page;
    private CardEntity card;
    private BenefitsEntity benefits;

    //ibook
    @SerializedName("ibook_membership_info")
    private  BookMemberShipInfo bookMemberShipInfo;

    /**
     * Returns the stored int unchanged; no mapping to a yes or no answer is done here.
     */
    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIsExpiring() {
        return isExpiring;
    }

    public void setIsExpiring(int isExpiring) {
        this.isExpiring = isExpiring;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public CardEntity getCard() {
        return card;
    }

    public void setCard(CardEntity card) {
        this.card = card;
    }

    public BenefitsEntity getBenefits() {
        return benefits;
    }

    public void setBenefits(BenefitsEntity benefits) {
        this.benefits = benefits;
    }

    /**
     * Returns null when the response has no ibook_membership_info object.
     */
    public BookMemberShipInfo getBookMemberShipInfo() {
        return bookMemberShipInfo;
    }

    public void setBookMemberShipInfo(BookMemberShipInfo bookMemberShipInfo) {
        this.bookMemberShipInfo = bookMemberShipInfo;
    }

    /**
     * Card content is flat strings only: image URLs, texts, a jump target and three tracking
     * strings, all passed through untouched; tag, title and subtitle use their field names as keys
     * while the rest use snake_case keys.
     */
    public static class CardEntity implements Serializable {
        /**
         * bg_url :
         * tag :
         * title :
         * subtitle :
         * btn_text :
         * btn_bg_url :
         */

        @SerializedName("bg_url")
        private String bgUrl;
        /**
         * No annotation, so the key is tag; contrast tag_icon_url on the next field.
         */
        private String tag;
        @SerializedName("tag_icon_url")
        private String tagIconUrl;
        private String title;
        private String subtitle;
        @SerializedName("btn_text")
        private String btnText;
        @SerializedName("btn_bg_url")
        private String btnBgUrl;
        //跳转地址
        private String jump;
        //科学埋点 -----------start-------------
        @SerializedName("show_bury_id")
        private String showBuryId;
        /**
         * The show and click tracking ids and bury_content are opaque strings, stored and returned
         * as received with no parsing or validation.
         */
        @SerializedName("click_bury_id")
        private String clickBuryId;
        @SerializedName("bury_content")
        private String buryContent;

        public String getTagIconUrl() {
            return tagIconUrl;
        }

        public void setTagIconUrl(String tagIconUrl) {
            this.tagIconUrl = tagIconUrl;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getBtnBgUrl() {
            return btnBgUrl;
        }

        public void setBtnBgUrl(String btnBgUrl) {
            this.btnBgUrl = btnBgUrl;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
        //科学埋点
        public String getShowBuryId() {
            return showBuryId;
        }

        public void setShowBuryId(String showBuryId) {
            this.showBuryId = showBuryId;
        }

        public String getClickBuryId() {
            return clickBuryId;
        }

        public void setClickBuryId(String clickBuryId) {
            this.clickBuryId = clickBuryId;
        }

        public String getBuryContent() {
            return buryContent;
        }

        public void setBuryContent(String buryContent) {
            this.buryContent = buryContent;
        }
        //-----------end-------------
    }

    /**
     * Holds the header background and the message, scanner and setting icon URLs, each bound to
     * its own snake_case key; the getters are ordered differently from the fields, which has no
     * effect on binding.
     */
    public static class PageEntity implements Serializable {
        /**
         * bg_url :
         * message_icon_url :
         * scanner_icon_url :
         * setting_icon_url :
         */

        @SerializedName("bg_url")
        private String bgUrl;
        @SerializedName("message_icon_url")
        private String messageIconUrl;
        @SerializedName("scanner_icon_url")
        private String scannerIconUrl;
        @SerializedName("setting_icon_url")
        private String settingIconUrl;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getSettingIconUrl() {
            return settingIconUrl;
        }

        public void setSettingIconUrl(String settingIconUrl) {
            this.settingIconUrl = settingIconUrl;
        }

        public String getMessageIconUrl() {
            return messageIconUrl;
        }

        public void setMessageIconUrl(String messageIconUrl) {
            this.messageIconUrl = messageIconUrl;
        }

        public String getScannerIconUrl() {
            return scannerIconUrl;
        }

        public void setScannerIconUrl(String scannerIconUrl) {
            this.scannerIconUrl = scannerIconUrl;
        }
    }

    /**
     * Pairs a background URL with an ordered list of entries; Gson keeps JSON array order, so
     * entry positions follow the response.
     */
    public static class BenefitsEntity implements Serializable {
        /**
         * bg_url :
         * entries : [{"icon_url":"","name":"","jump":""},{"icon_url":"","name":"","jump":""}]
         */

        @SerializedName("bg_url")
        private String bgUrl;

        /**
         * Gson fills this with an ArrayList, which keeps the holder serializable; an absent
         * entries key leaves null rather than an empty list, so callers must check for null before
         * iterating.
         */
        private List<EntriesEntity> entries;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public List<EntriesEntity> getEntries() {
            return entries;
        }

        public void setEntries(List<EntriesEntity> entries) {
            this.entries = entries;
        }

        /**
         * One benefit entry: icon URL, name and jump target plus the same three tracking strings
         * as CardEntity, read under the same show_bury_id, click_bury_id and bury_content keys.
         */
        public static class EntriesEntity implements Serializable {
            /**
             * icon_url :
             * name :
             * jump :
             */

            @SerializedName("icon_url")
            private String iconUrl;
            /**
             * name and jump have no annotation and bind under their field names.
             */
            private String name;
            private String jump;

            //科学埋点 -----------start-------------
            @SerializedName("show_bury_id")
            private String showBuryId;
            @SerializedName("click_bury_id")
            private String clickBuryId;
            @SerializedName("bury_content")
            private String buryContent;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }

            public String getShowBuryId() {
                return showBuryId;
            }

            public void setShowBuryId(String showBuryId) {
                this.showBuryId = showBuryId;
            }

            public String getClickBuryId() {
                return clickBuryId;
            }

            public void setClickBuryId(String clickBuryId) {
                this.clickBuryId = clickBuryId;
            }

            public String getBuryContent() {
                return buryContent;
            }

            public void setBuryContent(String buryContent) {
                this.buryContent = buryContent;
            }
            //-----------end-------------
        }
    }

    /**
     * Reading-membership badge details, read from the ibook_membership_info object; level is a
     * String, so a JSON number there is taken by Gson as its text and no numeric ordering is
     * applied here.
     */
    public static class BookMemberShipInfo implements Serializable {
        //vip挂件
        @SerializedName("badge_icon_url")
        private String badgeIconUrl;
        //等级名称
        @SerializedName("level_name")
        private String levelName;
        //等级
        private String level;
        //等级名称字体色
        @SerializedName("text_color")
        private String textColor;
        //跳转地址
        private String jump;
        //右箭头
        @SerializedName("arrow_icon_url")
        private String arrowIconUrl;

        public String getBadgeIconUrl() {
            return badgeIconUrl;
        }

        public void setBadgeIconUrl(String badgeIconUrl) {
            this.badgeIconUrl = badgeIconUrl;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getArrowIconUrl() {
            return arrowIconUrl;
        }

        public void setArrowIconUrl(String arrowIconUrl) {
            this.arrowIconUrl = arrowIconUrl;
        }
    }
}
