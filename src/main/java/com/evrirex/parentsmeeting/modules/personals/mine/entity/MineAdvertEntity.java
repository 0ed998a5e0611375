/*
 * Describes one advertisement slot on the profile screen, mostly bound by Gson under keys equal to
 * the field names: display content, a logging record, extra jump settings and a list of child
 * adverts of the same type. A slot can therefore form a tree, and equality walks that tree: the
 * outer equals compares the child list, whose element comparisons call this equals again, while
 * the nested content, log and extra types supply their own value equality. hashCode follows the
 * same four fields so equal slots hash alike.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MineAdvertEntity implements Serializable {

    private ContentEntity content;
    /**
     * The type here resolves to the nested MineAdvertEntity.LogMsgEntity declared below, which
     * shadows the top-level LogMsgEntity of the same package, so its business-info fields are
     * plain Object values.
     */
    private LogMsgEntity log_msg;
    /**
     * Child adverts of the same type; the recursion in equals and hashCode ends at children whose
     * adverts field is null or empty.
     */
    private List<MineAdvertEntity> adverts;
    /**
     * Only jump_type is read from this object; any other keys inside ad_extra are ignored by Gson.
     */
    private AdExtraEntity ad_extra;

    public AdExtraEntity getAd_extra() {
        return ad_extra;
    }

    public void setAd_extra(AdExtraEntity ad_extra) {
        this.ad_extra = ad_extra;
    }

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public LogMsgEntity getLog_msg() {
        return log_msg;
    }

    public void setLog_msg(LogMsgEntity log_msg) {
        this.log_msg = log_msg;
    }

    public List<MineAdvertEntity> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<MineAdvertEntity> adverts) {
        this.adverts = adverts;
    }

    /**
     * Ad content strings plus three int fields; width, height and reserveState stay 0 when their
     * keys are absent.
     */
    public static class ContentEntity implements Serializable {
        private String id;
        private String img_url;
        private String raw_url;
        /**
         * Unlike sub_title below, this field has no annotation, so Gson expects the camel-case key
         * reserveState.
         */
        private int reserveState;
        private String scheme;
        private String title;
        private String url;
        private int width;
        private int height;
        @SerializedName("sub_title")
        private String subTitle;
        private String button;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getRaw_url() {
            return raw_url;
        }

        public void setRaw_url(String raw_url) {
            this.raw_url = raw_url;
        }

        public int getReserveState() {
            return reserveState;
        }

        public void setReserveState(int reserveState) {
            this.reserveState = reserveState;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ContentEntity)) return false;
            ContentEntity that = (ContentEntity) o;
            // Compares all eleven fields: the three ints with != and the eight strings with
            // Objects.equals, so a null string matches only another null; the expression is true
            // only when no field differs.
            return !(getHeight() != that.getHeight() ||
                    getReserveState() != that.getReserveState() ||
                    getWidth() != that.getWidth() ||
                    !Objects.equals(getId(), that.getId()) ||
                    !Objects.equals(getImg_url(), that.getImg_url()) ||
                    !Objects.equals(getRaw_url(), that.getRaw_url()) ||
                    !Objects.equals(getScheme(), that.getScheme()) ||
                    !Objects.equals(getTitle(), that.getTitle()) ||
                    !Objects.equals(getUrl(), that.getUrl()) ||
                    !Objects.equals(getSubTitle(), that.getSubTitle()) ||
                    !Objects.equals(getButton(), that.getButton()));
        }

        @Override
        public int hashCode() {
            // Hashes the same eleven fields that equals compares, with ints boxed by Objects.hash,
            // so content entries can key a HashMap or HashSet.
            return Objects.hash(getId(), getHeight(), getImg_url(), getRaw_url(), getReserveState(),
                    getScheme(), getTitle(), getUrl(), getWidth(), getSubTitle(), getButton());
        }
    }

    /**
     * Log record for an ad: the two ids are strings, while the business-info fields are typed
     * Object, so Gson fills them with its generic tree values (maps, lists, strings, doubles or
     * booleans) instead of a fixed class.
     */
    public static class LogMsgEntity implements Serializable {
        private String clickId;
        private String showId;
        private Object showBusinessInfo;
        private Object clickBusinessInfo;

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

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LogMsgEntity)) return false;
            LogMsgEntity that = (LogMsgEntity) o;
            // Only clickId and showId take part in equality; two records that differ only in their
            // business-info values compare equal, and hashCode below matches that choice.
            return !(!Objects.equals(getClickId(), that.getClickId()) ||
                    !Objects.equals(getShowId(), that.getShowId()));
        }

        @Override
        public int hashCode() {
            return Objects.hash(getClickId(), getShowId());
        }
    }

    public static class AdExtraEntity implements Serializable {
        private int jump_type;

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdExtraEntity)) return false;
            AdExtraEntity that = (AdExtraEntity) o;
            // Equal exactly when the two jump_type ints match.
            return !(getJump_type() != that.getJump_type());
        }

        @Override
        public int hashCode() {
            // Objects.hash over one int gives 31 plus the value, e.g. jump_type 2 hashes to 33.
            return Objects.hash(getJump_type());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MineAdvertEntity)) return false;
        MineAdvertEntity that = (MineAdvertEntity) o;
        // Adverts are compared first with List.equals, which checks size and then each pair in
        // order through this same method, so two slots match only if their child trees match level
        // by level.
        return !(!Objects.equals(getAdverts(), that.getAdverts()) ||
                !Objects.equals(getContent(), that.getContent()) ||
                !Objects.equals(getLog_msg(), that.getLog_msg()) ||
                !Objects.equals(getAd_extra(), that.getAd_extra()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAdverts(), getContent(), getLog_msg(), getAd_extra());
    }
}
