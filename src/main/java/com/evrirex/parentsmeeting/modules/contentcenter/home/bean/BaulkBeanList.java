package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import com.evrirex.common.data.RedDotBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /app/bz/list: the board groups, each with its nodes.
 */
public class BaulkBeanList {

    private List<BaulkGroupBean> list;

    public List<BaulkGroupBean> getList() {
        return list;
    }

    public void setList(List<BaulkGroupBean> list) {
        this.list = list;
    }

    public static class BaulkGroupBean extends BaseBaulkBean {

        private List<BaulkNodeBean> list;
        /** The group's statistics parameters, merged into each node's show and click events. */
        @SerializedName("public")
        private JsonElement publicX = new JsonObject();

        public List<BaulkNodeBean> getList() {
            return list;
        }

        public void setList(List<BaulkNodeBean> list) {
            this.list = list;
        }

        public JsonElement getPublicX() {
            return publicX;
        }

        public void setPublicX(JsonElement publicX) {
            this.publicX = publicX;
        }

        public static class BaulkNodeBean extends BaseBaulkBean {

            private int id;
            private String icon;
            private String jumpUrl;
            private String jumpType;
            private RedDotBean redInfo;
            private String clickId;
            private String showId;
            @SerializedName("public")
            private JsonElement publicX = new JsonObject();
            /** Copied from the node's group when the list is flattened; not part of the answer. */
            private transient JsonElement groupPublicBean = new JsonObject();

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public RedDotBean getRedInfo() {
                return redInfo;
            }

            public void setRedInfo(RedDotBean redInfo) {
                this.redInfo = redInfo;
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

            public JsonElement getPublicX() {
                return publicX;
            }

            public void setPublicX(JsonElement publicX) {
                this.publicX = publicX;
            }

            public JsonElement getGroupPublicBean() {
                return groupPublicBean;
            }

            public void setGroupPublicBean(JsonElement groupPublicBean) {
                this.groupPublicBean = groupPublicBean;
            }
        }
    }
}
