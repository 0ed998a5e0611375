package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

import java.util.Map;

/**
 * 素养课详情页“社区晒单”章节（Gson 读出）：章节埋点参数和作品卡片列表
 */
public class CommunityShowEntity extends TemplateEntity<CommunityShowEntity.CommunityShowItem> {

    /** 章节 "public" 埋点参数 */
    @SerializedName("public")
    private Map<String, Object> publicBuryParams;
    /** 章节曝光埋点参数 */
    private Map<String, Object> show;

    public Map<String, Object> getPublicBuryParams() {
        return publicBuryParams;
    }

    public void setPublicBuryParams(Map<String, Object> publicBuryParams) {
        this.publicBuryParams = publicBuryParams;
    }

    public Map<String, Object> getShow() {
        return show;
    }

    public void setShow(Map<String, Object> show) {
        this.show = show;
    }

    /**
     * 一张作品卡片
     */
    public static class CommunityShowItem {
        private String clickId;
        private Map<String, Object> clickParameter;
        private ItemMsgDTO itemMsg;

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public Map<String, Object> getClickParameter() {
            return clickParameter;
        }

        public void setClickParameter(Map<String, Object> clickParameter) {
            this.clickParameter = clickParameter;
        }

        public ItemMsgDTO getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgDTO itemMsg) {
            this.itemMsg = itemMsg;
        }

        public static class ItemMsgDTO {
            /** 作品类型；1、3 为视频 */
            private int media;
            /** 封面 */
            private String cover;
            private String title;
            /** 作者头像 */
            private String portrait;
            private String authorName;
            /** 详情跳转地址 */
            private String url;

            public int getMedia() {
                return media;
            }

            public void setMedia(int media) {
                this.media = media;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
