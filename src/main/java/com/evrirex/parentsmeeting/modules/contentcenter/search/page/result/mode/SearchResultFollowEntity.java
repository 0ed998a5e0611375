package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import com.evrirex.common.entity.MomentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A moment (friends-circle) result of the search: its items, each a moment with its jump.
 */
public class SearchResultFollowEntity implements Serializable {
    private List<ItemMsgBean> itemList;

    public List<ItemMsgBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemMsgBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One moment of the result and where a click on it leads.
     */
    public static class ItemMsgBean implements Serializable {
        private MomentEntity itemMsg;
        private JumpMsgBean jumpMsg;

        public MomentEntity getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(MomentEntity itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }
    }

    /**
     * Jump of a moment result.
     */
    public static class JumpMsgBean implements Serializable {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
