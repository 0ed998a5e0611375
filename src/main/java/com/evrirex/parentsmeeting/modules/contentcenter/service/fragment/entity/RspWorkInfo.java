/*
 * Gson model for the work page response. It holds a profile block, a banner, a service tool,
 * filter and column tab lists, background images and a tip link. Annotated fields take the JSON
 * keys named in SerializedName. The two atmosphere fields carry no annotation, so they match keys
 * equal to their Java names. ChannelTabItem, TipsInfo and BackgroundInfo are non-static inner
 * classes, so each instance belongs to an RspWorkInfo.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.BannerTool;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.CommunityBannerAtmosphere;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.CommunityTopAtmosphere;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.MyWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.ServiceTool;

import java.util.ArrayList;

public class RspWorkInfo {

    /**
     * This primitive field stays 0 when the key is absent. The values it may take are not defined
     * in this class.
     */
    @SerializedName("parent_switch_status")
    private int parentSwitchStatus;
    /**
     * filter_list and column_list are both parsed into ChannelTabItem lists. Each list is read
     * separately from its own key.
     */
    @SerializedName("filter_list")
    private ArrayList<ChannelTabItem> filterList;
    @SerializedName("profile_info")
    private MyWorkInfo myWorkInfo;
    @SerializedName("banner")
    private BannerTool bannerTool;
    @SerializedName("column_list")
    private ArrayList<ChannelTabItem> channelList;
    @SerializedName("service")
    private ServiceTool serviceTool;
    @SerializedName("background_info")
    private BackgroundInfo backgroundInfo;
    @SerializedName("tips_info")
    private TipsInfo tipsInfo;
    /**
     * With no SerializedName on them, topAtmosphere and bannerAtmosphere match JSON keys spelled
     * exactly as these field names, or they stay null until a setter fills them.
     */
    private CommunityTopAtmosphere topAtmosphere;
    private CommunityBannerAtmosphere bannerAtmosphere;

    public BackgroundInfo getBackgroundInfo() {
        return backgroundInfo;
    }

    public void setBackgroundInfo(BackgroundInfo backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
    }

    public TipsInfo getTipsInfo() {
        return tipsInfo;
    }

    public void setTipsInfo(TipsInfo tipsInfo) {
        this.tipsInfo = tipsInfo;
    }

    /**
     * The only constructor sets just myWorkInfo. Every other reference field starts as null, and
     * parentSwitchStatus starts as 0, until a setter or deserialization fills it.
     */
    public RspWorkInfo(MyWorkInfo myWorkInfo) {
        this.myWorkInfo = myWorkInfo;
    }

    public MyWorkInfo getMyWorkInfo() {
        return myWorkInfo;
    }

    public void setMyWorkInfo(MyWorkInfo myWorkInfo) {
        this.myWorkInfo = myWorkInfo;
    }

    public ServiceTool getServiceTool() {
        return serviceTool;
    }

    public void setServiceTool(ServiceTool serviceTool) {
        this.serviceTool = serviceTool;
    }

    public BannerTool getBannerTool() {
        return bannerTool;
    }

    public ArrayList<ChannelTabItem> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<ChannelTabItem> channelList) {
        this.channelList = channelList;
    }

    public void setBannerTool(BannerTool bannerTool) {
        this.bannerTool = bannerTool;
    }

    /**
     * One tab or column entry, whose items in list are PushWorkEntity objects. Its fields are
     * public and also have accessors. Only showMate is renamed, to the key is_show_schoolmates.
     * The other keys are the field names, and the primitives default to false or 0 when their key
     * is absent.
     */
    public class ChannelTabItem {
        public String title;
        public String icon;
        public ArrayList<PushWorkEntity> list;
        public String type;
        public String name;
        public int id;
        @SerializedName("is_show_schoolmates")
        public boolean showMate;
        public int offset;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public ArrayList<PushWorkEntity> getList() {
            return list;
        }

        public void setList(ArrayList<PushWorkEntity> list) {
            this.list = list;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isShowMate() {
            return showMate;
        }

        public void setShowMate(boolean showMate) {
            this.showMate = showMate;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

    }

    public class TipsInfo {
        /**
         * title is read from the key spelled "tilte", the same key MyWorkInfo uses for its name.
         * The response must use that exact spelling for title to be filled.
         */
        @SerializedName("tilte")
        public String title;
        /**
         * url is read from redirect_url, the same key MyWorkInfo maps to jumpUrl.
         */
        @SerializedName("redirect_url")
        public String url;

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
    }


    /**
     * Two background image URLs. Unlike the sibling inner classes, its fields are private and
     * reachable only through the accessors.
     */
    public class BackgroundInfo {
        @SerializedName("top_url")
        private String topUrl;
        /**
         * adUrl is filled from the under_url key, not from a key named after the field.
         */
        @SerializedName("under_url")
        private String adUrl;

        public String getTopUrl() {
            return topUrl;
        }

        public void setTopUrl(String topUrl) {
            this.topUrl = topUrl;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }
    }

    public CommunityTopAtmosphere getTopAtmosphere() {
        return topAtmosphere;
    }

    public void setTopAtmosphere(CommunityTopAtmosphere topAtmosphere) {
        this.topAtmosphere = topAtmosphere;
    }

    public CommunityBannerAtmosphere getBannerAtmosphere() {
        return bannerAtmosphere;
    }

    public void setBannerAtmosphere(CommunityBannerAtmosphere bannerAtmosphere) {
        this.bannerAtmosphere = bannerAtmosphere;
    }

    public ArrayList<ChannelTabItem> getFilterList() {
        return filterList;
    }

    public void setFilterList(ArrayList<ChannelTabItem> filterList) {
        this.filterList = filterList;
    }

    public int getParentSwitchStatus() {
        return parentSwitchStatus;
    }

    public void setParentSwitchStatus(int parentSwitchStatus) {
        this.parentSwitchStatus = parentSwitchStatus;
    }
}
