/*
 * Models one page of message-list data decoded from JSON: a has-next flag, the items and a refresh
 * flag. Each item keeps its msg_info payload as a raw JsonObject and works out its own display
 * type from type and that payload. getMsgInfo then parses the payload into the matching detail
 * class, but only for supported types.
 */
package com.garrora.publish.business.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.garrora.publish.business.main.constant.MainConst;
import com.garrora.publish.framework.utils.GsonUtil;

import java.util.List;

public class MsgSubListBean {
    @SerializedName("next_loading")
    public int isHasNext;//是否有下一页
    public List<MsgSubBean> list;

    public boolean isRefresh;//是否跟新数据


    /**
     * True only when next_loading is exactly 1. A missing key leaves the int at 0, so the result
     * is false.
     */
    public boolean isHasMore() {
        return 1 == isHasNext;
    }

    //具体消息
    public static class MsgSubBean implements MultiItemEntity {
        @SerializedName("msg_id")
        public String msgId;
        @SerializedName("created_at")
        public String msgTime;//消息时间
        @SerializedName("is_read")
        public int isRead;//是否已读 （0：否 1：是）
        @SerializedName("is_expose")
        public int isExpose;//是否曝光 （0：否 1：是）
        public int type;//消息类型  1：图片+文字 2:公告栏   其他 待定
        @SerializedName("msg_info")
        private JsonObject msgInfo;//消息其他信息  type==1、2 时是 ImageTextMsgBean

        /**
         * Re-parses the raw payload on every call and never returns null. Types 1 and 2 give an
         * ImageTextMsgBean, and anything else gives an empty MsgBean.
         */
        public MsgBean getMsgInfo() {
            MsgBean infoBean = null;
            if (msgInfo != null) {
                int itemType = getItemType();
                if (itemType == 2 || itemType == 1) {
                    infoBean = GsonUtil.getInstance().fromJson(msgInfo.toString(), ImageTextMsgBean.class);
                }
            }

            if (infoBean == null) {
                infoBean = new MsgBean();
            }

            return infoBean;
        }

        //卡片是否有效
        public boolean isCardTypeValid() {
            // Checks the raw type, not getItemType, so a type of 5 passes here even though
            // getItemType maps it to 0.
            return type != MainConst.MSG_TYPE_DEFAULT;
        }

        /**
         * Worked examples: type 2 with msg_info gives 2, while type 3, or type 1 without msg_info,
         * gives MSG_TYPE_DEFAULT.
         */
        @Override
        public int getItemType() {
            //未配置or异常
            if (msgInfo == null || type <= MainConst.MSG_TYPE_DEFAULT || type > MainConst.MSG_TYPE_SUPPORT) {
                return MainConst.MSG_TYPE_DEFAULT;
            }
            return type;
        }

        public boolean isExpose() {
            return 1 == isExpose;
        }

        public boolean isRead() {
            return 1 == isRead;
        }
    }

    public static class MsgBean {
        @SerializedName("jump_url")
        public String jumpUrl;
    }

    //type==1、2
    public static class ImageTextMsgBean extends MsgBean {
        public String content;
        public String title;
        @SerializedName("images_url")
        public List<String> imagesUrl;
    }

}
