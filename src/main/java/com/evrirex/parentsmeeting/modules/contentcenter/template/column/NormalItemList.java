package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * One content card of a section: its data, its jump target and the title of the group it
 * belongs to.
 */
public class NormalItemList extends TemplateEntity {
    private NormalEntity itemMsg;
    private JumpMsgBean jumpMsg;
    /** Title of the group the card belongs to; its bury parameters go along with the card's. */
    private TitleContainMoreEntity titleEntity;
    /** Place of the card in a ranking (1 first, 2 second...). */
    private int sort;

    public NormalEntity getItemMsg() {
        return itemMsg;
    }

    public void setItemMsg(NormalEntity itemMsg) {
        this.itemMsg = itemMsg;
    }

    public JumpMsgBean getJumpMsg() {
        return jumpMsg;
    }

    public void setJumpMsg(JumpMsgBean jumpMsg) {
        this.jumpMsg = jumpMsg;
    }

    public TitleContainMoreEntity getTitleEntity() {
        return titleEntity;
    }

    public void setTitleEntity(TitleContainMoreEntity titleEntity) {
        this.titleEntity = titleEntity;
    }

    public int getSort() {
        return sort;
    }
}
