package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;

import java.util.ArrayList;

/**
 * Banner of the service page (section template 703). Only the first item is shown; its main
 * images become the banner pages.
 */
public class BannerTool extends BuryParameterBean {

    public ArrayList<BannerToolItem> itemList;

    public ArrayList<BannerToolItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<BannerToolItem> itemList) {
        this.itemList = itemList;
    }

    public static class BannerToolItem extends BuryParameterBean {
        public ItemMsg itemMsg;
        public JumpMsgBean jumpMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }
    }

    public static class ItemMsg {
        public ArrayList<Bean> mainImgList;

        public ArrayList<Bean> getMainImgList() {
            return mainImgList;
        }
    }

    /**
     * One banner image with its jump target; the click and show ids are copied from the item.
     */
    public static class Bean extends BuryParameterBean {
        public String coverImgUrl;
        public String jumpUrl;

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
