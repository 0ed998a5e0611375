/*
 * Turns a filter response into CourseFilterSetEntity groups for a filter panel. Gson maps the
 * response JSON into AdditionalFilterEntity. Its names list sets the group order, namesMapping
 * gives each group's title and request parameter key, and list gives each group's options. Groups
 * come out in names order, and each option is stamped with its group's key and its index.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AdditionalFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdditionalHttpParser extends CourseHttpParser{

    /**
     * 解析筛选
     *
     * @param responseEntity
     * @return
     */
    public List<CourseFilterSetEntity> parserAllFilter(ResponseEntity responseEntity) {
        List<CourseFilterSetEntity> setEntityList = new ArrayList<>();
        // Precondition: responseEntity and its JSON object are non-null, and filterEntity is used
        // directly on the next line.
        AdditionalFilterEntity filterEntity = JsonUtil.GsonToBean(responseEntity.getJsonObject().toString(), AdditionalFilterEntity.class);
        Map<String, AdditionalFilterEntity.FilterRelation> relationMap = filterEntity.getNamesMapping();
        Map<String, List<AdditionalFilterEntity.FilterContent>> contentMap = filterEntity.getList();
        List<String> filterKeyNames = filterEntity.getNames();
        // If any of the three parts is missing or names is empty, the result is an empty list, not
        // null.
        if (relationMap != null && contentMap != null && filterKeyNames != null && filterKeyNames.size() > 0) {
            for (int i = 0; i < filterKeyNames.size(); i++) {
                String keyword = filterKeyNames.get(i);
                // Blank names, names with no relation and names with no option list are skipped,
                // so the output can hold fewer groups than names.
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }
                AdditionalFilterEntity.FilterRelation relation = relationMap.get(keyword);
                if (relation == null) {
                    continue;
                }
                List<AdditionalFilterEntity.FilterContent> contentList = contentMap.get(keyword);
                if (contentList == null) {
                    continue;
                }
                CourseFilterSetEntity setEntity = new CourseFilterSetEntity();
                String paramKeyName = relation.getKey();
                setEntity.setTitle(relation.getName());
                List<OrderFilterItemEntity> orderFilterItemEntities = new ArrayList<>();
                for (AdditionalFilterEntity.FilterContent item : contentList) {
                    OrderFilterItemEntity entity = new OrderFilterItemEntity();
                    entity.setId(item.getId());
                    entity.setChecked(item.isChecked());
                    entity.setName(item.getName());
                    // Every option in a group carries that group's parameter key, so a selected
                    // option knows which request field it sets.
                    entity.setParamKeyName(paramKeyName);
                    // Position is read before add, so it is the index within this group: the first
                    // option gets 0, the second 1.
                    entity.setPosition(orderFilterItemEntities.size());
                    orderFilterItemEntities.add(entity);
                }
                setEntity.setOrderFilterItemEntities(orderFilterItemEntities);
                // Six items show collapsed, and expand is offered only past six: 7 options give
                // showExpand true, 6 give false.
                setEntity.setShowExpand(orderFilterItemEntities.size() > 6);
                setEntity.setLimitItemCount(6);
                setEntityList.add(setEntity);
            }
        }
        return setEntityList;
    }
}
