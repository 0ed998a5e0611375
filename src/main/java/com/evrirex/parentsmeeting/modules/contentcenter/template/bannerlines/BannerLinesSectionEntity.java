package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerlines;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * 横幅条 (banner lines) section: image cards in a row.
 */
public class BannerLinesSectionEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<BannerLinesSectionEntity.ItemMsg>, BannerLinesSectionEntity.ItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemMsg extends BuryParameterBean {
        private String coverImgUrl;

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

    }

}
