/*
 * Turns template JSON into a BannerV2Entity through Gson and then copies tracking ids onto each
 * image. Both parse overloads give the same result; the map parameter is ignored. After parsing,
 * every main image of the first item carries that item's click id and show id, which later
 * exposure and click logging read.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class BannerV2DataParser implements TemplateDataParser<BannerV2Entity> {
    @Override
    public BannerV2Entity parse(JSONObject templateJsonData) {
        BannerV2Entity bannerEntity = GSONUtil.GsonToBean(templateJsonData.toString(), BannerV2Entity.class);
        parseBury(bannerEntity);
        return bannerEntity;
    }

    @Override
    public BannerV2Entity parse(JSONObject templateJsonData, Map<String, Object> param) {
        return parse(templateJsonData);
    }

    /**
     * Only the first entry of itemList is used. Any null along the way (entity, list, item
     * message, image list) or an empty list ends the method with nothing changed. For example, a
     * first item with click id "c", show id "s" and three images leaves all three images holding
     * "c" and "s".
     */
    private void parseBury(BannerV2Entity bannerEntity) {
        if (bannerEntity == null || bannerEntity.getItemList() == null) {
            return;
        }
        if (bannerEntity.getItemList().size() > 0) {
            if (bannerEntity.getItemList().get(0).getItemMsg() == null) {
                return;
            }
            if (bannerEntity.getItemList().get(0).getItemMsg().getMainImgList() == null) {
                return;
            }
            for (int i = 0; i < bannerEntity.getItemList().get(0).getItemMsg().getMainImgList().size(); i++) {
                bannerEntity.getItemList().get(0).getItemMsg().getMainImgList().get(i).setClickId(bannerEntity.getItemList().get(0).getClickId());
                bannerEntity.getItemList().get(0).getItemMsg().getMainImgList().get(i).setShowId(bannerEntity.getItemList().get(0).getShowId());

            }
        }
    }

}
