package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;

import java.util.ArrayList;

/**
 * Tool tiles of the service page (section template 701). The keys follow the field names:
 * "itemList", "itemMsg", "jumpMsg" and the icon fields.
 */
public class ServiceTool extends BuryParameterBean {

    public ArrayList<ServiceToolItem> itemList;

    public ArrayList<ServiceToolItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ServiceToolItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * One tile with its jump target.
     */
    public static class ServiceToolItem extends BuryParameterBean {
        public ItemMsg itemMsg;
        public JumpMsgBean jumpMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }
    }

    /**
     * Icon, title and description of a tile, with their colours (text like "#333333").
     */
    public static class ItemMsg {
        public String iconImg;
        public String iconTitle;
        public String iconTitleColor;
        public String iconDesc;
        public String iconDescColor;
        public String iconBgImg;

        public String getIconDesc() {
            return iconDesc;
        }
    }
}
