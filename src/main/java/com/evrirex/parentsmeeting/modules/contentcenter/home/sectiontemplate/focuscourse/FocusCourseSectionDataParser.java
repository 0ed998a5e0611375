/*
 * Parses a focus course section from JSON with Gson, then fixes up tracking ids on its items. For
 * each list item whose message has child card type 5, the item's click id and show id are copied
 * into that message. Other items are left untouched. The overload with a parameter map ignores the
 * map and delegates to the single-argument parse.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class FocusCourseSectionDataParser implements TemplateDataParser<FocusCourseSectionEntity> {
    @Override
    public FocusCourseSectionEntity parse(JSONObject jsonObject) {
        //用gson的方式解析
        FocusCourseSectionEntity focusCourseSectionEntity = GSONUtil.GsonToBean(jsonObject.toString(), FocusCourseSectionEntity.class);
        parseBury(focusCourseSectionEntity);
        return focusCourseSectionEntity;
    }

    /**
     * A null entity or null item list leaves nothing to do. Each item and its message must be
     * non-null, since the child card type is read from the message without a check.
     */
    private void parseBury(FocusCourseSectionEntity entity) {
        if (entity != null) {
            if (entity.getItemList() != null) {
                for (int i = 0; i < entity.getItemList().size(); i++) {
                    // Item i is fetched and cast again for each access; the casts assume every
                    // message is a FocusCourseSectionEntity.ItemMsg, or a ClassCastException is
                    // thrown.
                    if (((FocusCourseSectionEntity.ItemMsg) ((BaseItemListTemplateEntity.ItemListBean) entity.getItemList().get(i)).getItemMsg()).getChildCardType() == 5) {
                        ((FocusCourseSectionEntity.ItemMsg) ((BaseItemListTemplateEntity.ItemListBean) entity.getItemList().get(i)).getItemMsg())
                                .setClickId(((BaseItemListTemplateEntity.ItemListBean) entity.getItemList().get(i)).getClickId());
                        ((FocusCourseSectionEntity.ItemMsg) ((BaseItemListTemplateEntity.ItemListBean) entity.getItemList().get(i)).getItemMsg())
                                .setShowId(((BaseItemListTemplateEntity.ItemListBean) entity.getItemList().get(i)).getShowId());
                    }
                }
            }
        }
    }

    @Override
    public FocusCourseSectionEntity parse(JSONObject jsonObject, Map<String, Object> param) {
        //名师用不到参数 直接返回
        return parse(jsonObject);
    }
}
