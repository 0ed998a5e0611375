package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.GoodLecture;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import java.io.Serializable;
import java.util.List;

/**
 * 好课讲解 (good lectures): a header, lecture cards (image or video) with their course, and a footer.
 */
public class GoodLectureCardEntity extends TemplateEntity {
    private SubjectHeaderMsg headerMsg;
    private List<ItemListBean> itemList;
    private BuryParameterBean footerMsg;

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

    public BuryParameterBean getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(BuryParameterBean footerMsg) {
        this.footerMsg = footerMsg;
    }

    public static class ItemListBean extends BuryParameterBean {
        private ItemMsgDTO itemMsg;
        private JumpMsgBean jumpMsg;

        public ItemMsgDTO getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgDTO itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

    }

    public static class ItemMsgDTO implements Serializable {
        private String icon;
        private boolean video;
        private String title;
        private String subTitle;
        private String courseTitle;
        private String courseButton;
        private String courseJumpUrl;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getCourseButton() {
            return courseButton;
        }

        public void setCourseButton(String courseButton) {
            this.courseButton = courseButton;
        }

        public String getCourseJumpUrl() {
            return courseJumpUrl;
        }

        public void setCourseJumpUrl(String courseJumpUrl) {
            this.courseJumpUrl = courseJumpUrl;
        }

    }

}
