package com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation;

import com.evrirex.common.data.RedDotBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * Quick navigation section (template 101): a grid of tool entries. Read from the section JSON
 * with Gson.
 */
public class QuickNavigationEntity extends TemplateEntity {
    private List<ItemListBean> itemList;
    private TemplateLayoutBean templateLayout;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public TemplateLayoutBean getTemplateLayout() {
        return templateLayout;
    }

    /**
     * Layout of the grid as the server sets it.
     */
    public static class TemplateLayoutBean {
        private int rowCount;

        public int getRowCount() {
            return rowCount;
        }
    }

    /**
     * One entry with its jump target; the link order ids (row and column, as text) are set by
     * the controller for the bury reports.
     */
    public static class ItemListBean extends BuryParameterBean {
        private ItemMsgBean itemMsg;
        private JumpMsgBean jumpMsg;
        private String linkOrderIdX;
        private String linkOrderIdY;

        public ItemMsgBean getItemMsg() {
            return itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public String getLinkOrderIdX() {
            return linkOrderIdX;
        }

        public void setLinkOrderIdX(String linkOrderIdX) {
            this.linkOrderIdX = linkOrderIdX;
        }

        public String getLinkOrderIdY() {
            return linkOrderIdY;
        }

        public void setLinkOrderIdY(String linkOrderIdY) {
            this.linkOrderIdY = linkOrderIdY;
        }
    }

    /**
     * What an entry shows: icon, title, background and the red dot.
     */
    public static class ItemMsgBean {
        private String id;
        private TextBean title;
        private String mainImg;
        private String bgImage;
        private String bgColor;
        private RedDotBean redInfo;

        public String getId() {
            return id;
        }

        public TextBean getTitle() {
            return title;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getBgColor() {
            return bgColor;
        }

        public RedDotBean getRedInfo() {
            return redInfo;
        }
    }
}
