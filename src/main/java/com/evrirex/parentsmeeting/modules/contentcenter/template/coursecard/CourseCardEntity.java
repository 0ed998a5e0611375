package com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.io.Serializable;
import java.util.List;

/**
 * 课程卡片 (templates 203 single, 204 double, 205 three, 206 free, 213 single2): a header (its
 * column id and last update time drive the red point) and course items.
 */
public class CourseCardEntity extends TemplateEntity {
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
        private ItemMsgBean itemMsg;
        private JumpMsgBean jumpMsg;

        public ItemMsgBean getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgBean itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }
    }

    public static class ItemMsgBean implements Serializable {
        private TextBean title;
        private TextBean description;
        private TextBean name;
        private TextBean price;
        private TextBean originalPrice;
        private TextBean leftMark;
        private String image;
        private String bgImage;
        private TeacherBean teacher;
        private boolean includeVideo;

        public TextBean getTitle() {
            return title;
        }

        public void setTitle(TextBean title) {
            this.title = title;
        }

        public TextBean getDescription() {
            return description;
        }

        public void setDescription(TextBean description) {
            this.description = description;
        }

        public TextBean getName() {
            return name;
        }

        public void setName(TextBean name) {
            this.name = name;
        }

        public TextBean getPrice() {
            return price;
        }

        public void setPrice(TextBean price) {
            this.price = price;
        }

        public TextBean getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(TextBean originalPrice) {
            this.originalPrice = originalPrice;
        }

        public TextBean getLeftMark() {
            return leftMark;
        }

        public void setLeftMark(TextBean leftMark) {
            this.leftMark = leftMark;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBgImage() {
            return bgImage;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public boolean isIncludeVideo() {
            return includeVideo;
        }

        public void setIncludeVideo(boolean includeVideo) {
            this.includeVideo = includeVideo;
        }
    }

    public static class TeacherBean implements Serializable {
        private String name;
        private String headImg;
        private String textColor;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
