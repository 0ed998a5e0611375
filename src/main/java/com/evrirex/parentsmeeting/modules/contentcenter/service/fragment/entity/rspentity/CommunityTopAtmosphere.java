/*
 * Model for the top atmosphere block, a list of items, each with an image URL in itemMsg and a
 * jump target in jumpMsg. The outer class and its items both extend BuryParameterBean. No field
 * has SerializedName, so JSON keys must match the field names exactly.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;

import java.util.ArrayList;

public class CommunityTopAtmosphere extends BuryParameterBean {

    public ArrayList<ServiceToolItem> itemList;

    public ArrayList<ServiceToolItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ServiceToolItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * Same fields as CommunityBannerAtmosphere.ServiceToolItem, but a distinct type, so lists of
     * the two cannot be assigned to each other.
     */
    public class ServiceToolItem extends BuryParameterBean  {
        public ItemMsg itemMsg;
        public JumpMsgBean jumpMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsg itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }


    }

    /**
     * Holds the item image URL. Its instances belong to the outer CommunityTopAtmosphere.
     */
    public class ItemMsg {
        public String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

    }

}
