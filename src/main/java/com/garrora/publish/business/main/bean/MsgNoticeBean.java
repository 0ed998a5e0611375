/*
 * Holds a total and a list of message items; each item carries ids, a type and a nested title and
 * content. MsgItem and MsgInfo are inner classes, not static ones, so each instance needs an
 * enclosing MsgNoticeBean, and getMsgItem and getMsgInfo create one tied to this bean.
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MsgNoticeBean {
    public int total;
    public ArrayList<MsgItem> list;

    public class MsgItem {
        public int cid;
        @SerializedName("c_title")
        public String cTitle;
        public int type;
        @SerializedName("msg_id")
        public int msgId;
        @SerializedName("offset_msg_id")
        public int offsetMsgId;
        @SerializedName("last_msg_id")
        public int lastMsgId;
        @SerializedName("msg_task_id")
        public int msgTaskId;
        @SerializedName("msg_info")
        public MsgInfo msgInfo;
    }

    /**
     * Returns a new empty item on each call and does not add it to list.
     */
    public MsgItem getMsgItem() {
        return new MsgItem();
    }

    public class MsgInfo {
        public String title;
        public String content;
    }

    /**
     * Returns a new MsgInfo each time; it is not attached to any item until a caller assigns it to
     * msgInfo.
     */
    public MsgInfo getMsgInfo() {
        return new MsgInfo();
    }
}
