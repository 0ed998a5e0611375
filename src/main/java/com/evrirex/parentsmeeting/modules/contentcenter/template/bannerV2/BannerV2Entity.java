package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner section: its first item holds the banner (size and the list of images).
 */
public class BannerV2Entity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<BannerV2Entity.ItemMsg>, BannerV2Entity.ItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    /**
     * One banner: its design size (for the aspect ratio; 0 when unknown) and its images.
     */
    public static class ItemMsg extends BuryParameterBean {
        private int width;
        private int height;
        private List<BannerCardItem> mainImgList = new ArrayList<>();

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public List<BannerCardItem> getMainImgList() {
            return mainImgList;
        }

        public void setMainImgList(List<BannerCardItem> mainImgList) {
            this.mainImgList = mainImgList;
        }
    }

    /**
     * One image of the banner with its jump target and bury data.
     */
    public static class BannerCardItem extends BuryParameterBean {
        private String imgUrl;
        private String coverImgUrl;
        private String jumpUrl;

        /**
         * The image to show: "imgUrl", or the cover image when only that is given.
         */
        public String getImgUrl() {
            return TextUtils.isEmpty(imgUrl) ? coverImgUrl : imgUrl;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
