/*
 * Turns filter-menu JSON responses into lists of CourseFilterSetEntity groups for the cart filter
 * UI. canVisible reads a top-level status flag. parserFilterEntityByName wraps one named array
 * from the "list" object into a single group. parserCourseFilter walks the "name" array in order,
 * builds one titled, expandable group per filter key, and delegates item building to the private
 * overloads. All methods tolerate null input by returning false or an empty list.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartFilterHttpResponseParser extends HttpResponseParser {

    /**
     * 判断是否支持热门筛选 status==1显示
     *
     * @param jsonObject
     * @return
     */
    public boolean canVisible(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing status counts as 0, so only an explicit 1 makes the filter visible.
            return jsonObject.optInt("status", 0) == 1;
        } else {
            return false;
        }
    }

    /**
     * 返回对应的筛选数据集合
     *
     * @param jsonObject
     * @param hangPhaseName //热门特征 返回的数据字段，如 difficulties 等
     * @return
     */
    public List<CourseFilterSetEntity> parserFilterEntityByName(JSONObject jsonObject, String hangPhaseName) {
        // The result is never null. It holds at most one group, or is empty when "list" or the
        // named array is absent.
        List<CourseFilterSetEntity> list = new ArrayList<>(1);
        if (jsonObject != null) {
            JSONObject optJSONObject = jsonObject.optJSONObject("list");
            if (optJSONObject != null) {
                JSONArray jsonArray = optJSONObject.optJSONArray(hangPhaseName);
                if (jsonArray != null) {
                    // Items are bound by JsonUtil from the raw array text, so their fields depend
                    // on that mapping; no title, position or param key is set here.
                    List<OrderFilterItemEntity> orderFilterItemEntities = JsonUtil.jsonToList(jsonArray.toString(), OrderFilterItemEntity.class);
                    CourseFilterSetEntity setEntity = new CourseFilterSetEntity();
                    setEntity.setOrderFilterItemEntities(orderFilterItemEntities);
                    list.add(setEntity);
                }
            }
        }
        return list;
    }

    /**
     * 算法推荐 筛选 课程
     *
     * @param obj
     * @return
     */
    public List<CourseFilterSetEntity> parserCourseFilter(JSONObject obj) {
        List<CourseFilterSetEntity> list = new ArrayList<>();
        if (obj == null) {
            return list;
        }
        JSONObject listJsonObject = obj.optJSONObject("list");
        // "name" and "nameMaps" are read from the top-level object, not from inside "list". An
        // empty "list" object yields an empty result even if both are present.
        if (listJsonObject != null && listJsonObject.length() > 0) {
            JSONArray nameJsonArray = obj.optJSONArray("name");
            JSONObject namMapsJSONObject = obj.optJSONObject("nameMaps");

            if (nameJsonArray != null && nameJsonArray.length() > 0 && namMapsJSONObject != null) {
                for (int i = 0; i < nameJsonArray.length(); i++) {
                    String nameItem = nameJsonArray.optString(i);
                    // Subject and grade keys are skipped, so those filters never appear in the
                    // result. Empty names are skipped as well. For example, name
                    // ["grades","difficulties"] produces groups only for "difficulties".
                    if (TextUtils.isEmpty(nameItem) || "subjects".equals(nameItem) || "grades".equals(nameItem)) {
                        continue;
                    }
                    // The group order follows the "name" array. If nameMaps lacks the key,
                    // optString gives an empty title. If "list" lacks the key, the null array
                    // produces no group.
                    JSONArray typeJSonArray = listJsonObject.optJSONArray(nameItem);
                    String titleName = namMapsJSONObject.optString(nameItem);
                    parserCourseFilterList(typeJSonArray, list, titleName, nameItem);
                }
            }
        }
        return list;
    }

    /**
     * 科目 难度，年级，班型 类型
     *
     * @param aSubJsonArray
     * @param list
     * @param titleName
     * @param nameItem
     */
    private void parserCourseFilterList(JSONArray aSubJsonArray, List<CourseFilterSetEntity> list, String titleName, String nameItem) {
        // A key whose array yields no usable items adds no group, so the result never contains an
        // empty group. Each group added shows an expand control and a limit of 6 items.
        List<OrderFilterItemEntity> subList = parserCourseFilter(aSubJsonArray, nameItem);
        if (subList != null && !subList.isEmpty()) {
            CourseFilterSetEntity filterSetEntity = new CourseFilterSetEntity();
            filterSetEntity.setOrderFilterItemEntities(subList);
            filterSetEntity.setTitle(titleName);
            filterSetEntity.setShowExpand(true);
            filterSetEntity.setLimitItemCount(6);
            list.add(filterSetEntity);
        }
    }

    /**
     * Non-object elements are skipped. Each item records its filter key so a later request can use
     * it as the body param name.
     */
    private List<OrderFilterItemEntity> parserCourseFilter(JSONArray childArray, String nameItem) {
        List<OrderFilterItemEntity> subList = new ArrayList<>();
        if (childArray != null && childArray.length() > 0) {
            for (int i = 0; i < childArray.length(); i++) {
                JSONObject childJsonObj = childArray.optJSONObject(i);
                if (childJsonObj != null) {
                    OrderFilterItemEntity subItem = new OrderFilterItemEntity();
                    subItem.setName(childJsonObj.optString("name"));
                    subItem.setId(childJsonObj.optString("id"));
                    subItem.setChecked(childJsonObj.optBoolean("checked"));
                    subItem.setParamKeyName(nameItem);
                    // The position is the index among kept items, not in the raw array. For [obj,
                    // 5, obj], the two items get positions 0 and 1.
                    subItem.setPosition(subList.size());
                    subList.add(subItem);
                }
            }
        }
        return subList;
    }


}
