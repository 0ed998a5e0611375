package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.syncclass2;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import java.util.List;

/**
 * 同步课 (sync class) section: course cards with difficulty, teacher avatars and price.
 */
public class SyncClassSectionEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<SyncClassSectionEntity.ItemMsg>, SyncClassSectionEntity.ItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemMsg extends BuryParameterBean {
        private String title;
        private String desc;
        private String mainImg;
        private int diff;
        private String diffTitle;
        private List<String> avatarList;
        private String pricePrefix;
        private String oriPrice;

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

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public String getDiffTitle() {
            return diffTitle;
        }

        public void setDiffTitle(String diffTitle) {
            this.diffTitle = diffTitle;
        }

        public List<String> getAvatarList() {
            return avatarList;
        }

        public void setAvatarList(List<String> avatarList) {
            this.avatarList = avatarList;
        }

        public String getPricePrefix() {
            return pricePrefix;
        }

        public void setPricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

    }

}
