package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.util.List;

/**
 * 季节课同步 (season course sync): a header with the filter tabs, the courses and the "more"
 * footer.
 */
public class SeasonCourseSyncEntity extends TemplateEntity {
    private SubjectHeaderMsg headerMsg;
    private List<SeasonCourseItemListBean> itemList;
    private MoreEntity more;

    public SubjectHeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(SubjectHeaderMsg headerMsg) {
        this.headerMsg = headerMsg;
    }

    public List<SeasonCourseItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<SeasonCourseItemListBean> itemList) {
        this.itemList = itemList;
    }

    public MoreEntity getMore() {
        return more;
    }

    public void setMore(MoreEntity more) {
        this.more = more;
    }

    /**
     * The list folds behind a "more" footer only when the footer is sent and turned on.
     */
    public boolean isShowMore() {
        return more != null && more.isShowMore();
    }
}
