package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.remind;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * The remind card of the follow feed (template 301): a title, and whether it is the empty-feed
 * notice (card type 1) or the sign-in reminder.
 */
public class FollowRemindEntity extends TemplateEntity {
    private List<ItemMsgBean> itemList;

    public List<ItemMsgBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemMsgBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemMsgBean {
        private ItemMsg itemMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsg itemMsg) {
            this.itemMsg = itemMsg;
        }
    }

    public static class ItemMsg {
        private String title;
        /** 1: the feed is empty; otherwise the user is asked to sign in. */
        private int cardType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }
    }
}
