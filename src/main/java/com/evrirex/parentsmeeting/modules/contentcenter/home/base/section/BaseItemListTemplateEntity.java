/*
 * Data model for list-style home sections: a header of type H, a section-level jump message and a
 * list of items. Each item is an ItemListBean that wraps a payload of type T with its own jump
 * message. Both the payload and the item classes extend BuryParameterBean.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.base.section;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * 描述：专门添加部分通用字段的基类
 */
public class BaseItemListTemplateEntity<I extends BaseItemListTemplateEntity.ItemListBean<T>, T extends BuryParameterBean, H> extends TemplateEntity {

    /**
     * Stays null until set; the generic bound ties each item's payload type to T.
     */
    private List<I> itemList;
    private H headerMsg;
    private JumpMsgBean jumpMsg;

    public List<I> getItemList() {
        return itemList;
    }

    public void setItemList(List<I> itemList) {
        this.itemList = itemList;
    }

    public H getHeaderMsg() {
        return headerMsg;
    }

    public JumpMsgBean getJumpMsg() {
        return jumpMsg;
    }

    public void setHeaderMsg(H headerMsg) {
        this.headerMsg = headerMsg;
    }

    /**
     * Ready-made header type for H: four string fields that can be read here but not set.
     */
    public static class HeaderMsg extends BuryParameterBean {
        private String secTitle;
        private String title;
        private String surplusTime;
        private String cycleTime;

        public String getSecTitle() {
            return secTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSurplusTime() {
            return surplusTime;
        }

        public String getCycleTime() {
            return cycleTime;
        }
    }

    /**
     * One entry of the section: the payload plus the jump message used for that entry alone.
     */
    public static class ItemListBean<T> extends BuryParameterBean {

        private T itemMsg;

        private JumpMsgBean jumpMsg;

        public T getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(T itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }
    }
}
