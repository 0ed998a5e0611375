package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;
import java.io.Serializable;
import java.util.List;

/**
 * 种草视频 (video banner): a header and video cards with cover, label, title and text.
 */
public class GrassPlantingVideoEntity extends TemplateEntity {
    private HeaderMsg headerMsg;
    private List<ItemListBean> itemList;

    public HeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(HeaderMsg headerMsg) {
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
        private String videoUrl;
        private transient boolean playVideo;
        private String videoCover;
        private String label;
        private String title;
        private String desc;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public boolean isPlayVideo() {
            return playVideo;
        }

        public void setPlayVideo(boolean playVideo) {
            this.playVideo = playVideo;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }

}
