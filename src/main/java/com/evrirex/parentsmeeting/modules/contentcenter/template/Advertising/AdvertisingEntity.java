package com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/**
 * 广告 (ad card): one image with its size, jump and the ad's own log ids and business info.
 */
public class AdvertisingEntity extends TemplateEntity {
    private List<ItemListBean> itemList;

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
        private String itemId;
        private String image;
        private String width;
        private String height;
        private LogMsg logMsg;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public LogMsg getLogMsg() {
            return logMsg;
        }

        public void setLogMsg(LogMsg logMsg) {
            this.logMsg = logMsg;
        }

    }

    /**
     * Filled by AdvertisingParser from the JSON text in logMsg.data.
     */
    public static class LogMsg implements Serializable {
        private String clickId;
        private String showId;
        private transient JSONObject clickBusinessInfo;
        private transient JSONObject showBusinessInfo;

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public JSONObject getClickBusinessInfo() {
            return clickBusinessInfo;
        }

        public void setClickBusinessInfo(JSONObject clickBusinessInfo) {
            this.clickBusinessInfo = clickBusinessInfo;
        }

        public JSONObject getShowBusinessInfo() {
            return showBusinessInfo;
        }

        public void setShowBusinessInfo(JSONObject showBusinessInfo) {
            this.showBusinessInfo = showBusinessInfo;
        }

    }

}
