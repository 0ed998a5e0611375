package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * Content card of the follow feed and of a creator's dynamics: a page of moments (itemList, each
 * wrapping one MomentEntity), the page counts and the creator's dynamic categories.
 */
public class FollowContentCardEntity extends TemplateEntity {
    private int curPageSize;
    private int size;
    private List<ItemMsgBean> itemList;
    private List<CategoryBean> categorys;

    public int getCurPageSize() {
        return curPageSize;
    }

    public void setCurPageSize(int curPageSize) {
        this.curPageSize = curPageSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<ItemMsgBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemMsgBean> itemList) {
        this.itemList = itemList;
    }

    public List<CategoryBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryBean> categorys) {
        this.categorys = categorys;
    }

    /**
     * One moment of the card.
     */
    public static class ItemMsgBean {
        private MomentEntity itemMsg;
        private JumpMsgBean jumpMsg;
        /**
         * Client state: the user marked the item as not liked, so its unlike layer is shown.
         */
        private transient boolean unlike;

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

        public boolean isUnlike() {
            return unlike;
        }

        public void setUnlike(boolean unlike) {
            this.unlike = unlike;
        }
    }

    /**
     * A filter tab of the creator's dynamics; selected is 1 for the preselected tab.
     */
    public static class CategoryBean {
        public String id;
        public String name;
        public int selected;
    }
}
