package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息频道列表的一项：频道 id、标题、图标、最新一条消息（内容、显示时间、id）、
 * 拉取子消息的偏移 id，以及是否有未读（红点）
 */
public class MsgChannelBean {
    @SerializedName("cid")
    private String channelId;
    private String title;
    private String icon;
    @SerializedName("last_msg_content")
    private String lastMsgContent;
    @SerializedName("last_msg_show")
    private String lastMsgShow;
    @SerializedName("last_msg_id")
    private String lastMsgId;
    @SerializedName("offset_msg_id")
    private String offSetMsgId;
    @SerializedName("show_red")
    private boolean showRed;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public String getLastMsgShow() {
        return lastMsgShow;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public String getOffSetMsgId() {
        return offSetMsgId;
    }

    public boolean isShowRed() {
        return showRed;
    }
}
