package com.evrirex.parentsmeeting.modules.contentcenter.template.knowledgebreak;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import java.util.List;

/**
 * 知识点突破: a header and course cards, each with its course data and jump.
 */
public class KnowledgeBreakEntity extends TemplateEntity {
    private SubjectHeaderMsg headerMsg;
    private List<ItemListBean> itemList;

    public SubjectHeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(SubjectHeaderMsg headerMsg) {
        this.headerMsg = headerMsg;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean extends BuryParameterBean {
        private CourseListItemEntity itemMsg;
        private JumpMsgBean jumpMsg;

        public CourseListItemEntity getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(CourseListItemEntity itemMsg) {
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
