/*
 * Reads the filter-options response into CourseFilterSetEntity groups for the filter panel.
 * canVisible checks the response's status flag. parserFilterEntityByName wraps a single named
 * array from "list" as one group. parserCourseFilter walks the ordered "name" array, looks up each
 * key's options in "list" and its display title in "nameMaps", and builds one group per key that
 * has at least one option. It skips subjects and grades.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 筛选数据解析器
 */
public class CartFilterHttpResponseParser extends HttpResponseParser {

    /**
     * 判断数是否可以显示
     * @param resultJson
     * @return
     */
    public boolean canVisible(JSONObject resultJson) {
        if (resultJson != null) {
            // A missing status counts as 0, so the filter is shown only when the server sends
            // exactly 1.
            int isOpen = resultJson.optInt("status", 0);
            return isOpen == 1;
        }
        return false;
    }

    public List<CourseFilterSetEntity> parserFilterEntityByName(JSONObject responseResultJson,String key) {
        // Holds at most one group; it comes back empty when the response, "list" or the keyed
        // array is missing.
        List<CourseFilterSetEntity> setEntityList = new ArrayList<>(1);
        if (responseResultJson != null) {
            JSONObject listJsonObject = responseResultJson.optJSONObject("list");
            if (listJsonObject != null) {
                JSONArray childArray = listJsonObject.optJSONArray(key);
                if (childArray != null) {
                    List<OrderFilterItemEntity> orderFilterItemEntities = JsonUtil.jsonToList(childArray.toString(), OrderFilterItemEntity.class);
                    CourseFilterSetEntity setEntity = new CourseFilterSetEntity();
                    setEntity.setOrderFilterItemEntities(orderFilterItemEntities);
                    setEntityList.add(setEntity);
                }
            }
        }
        return setEntityList;
    }

    public List<CourseFilterSetEntity> parserCourseFilter(JSONObject responseResultJson) {


        List<CourseFilterSetEntity> courseFilterSetEntities = new ArrayList<>();

        // Every early return hands back an empty list rather than null, so callers can iterate the
        // result without a check.
        if (responseResultJson == null) {
            return courseFilterSetEntities;
        }

        JSONObject listJsonObject = responseResultJson.optJSONObject("list");
        if (listJsonObject == null || listJsonObject.length() <= 0) {
            return courseFilterSetEntities;
        }

        // The "name" array sets the order of the groups, while "list" holds each key's options and
        // "nameMaps" holds each key's title.
        JSONArray namesArray = responseResultJson.optJSONArray("name");

        JSONObject nameMapsJson = responseResultJson.optJSONObject("nameMaps");
        if (namesArray == null || namesArray.length() <= 0
                || nameMapsJson == null) {
            return courseFilterSetEntities;
        }

        for (int i = 0; i < namesArray.length(); i++) {
            String name = namesArray.optString(i);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Subject and grade keys never become groups here; e.g. names
            // ["terms","subjects","timeSlots"] can give at most two groups, terms then timeSlots.
            if ("subjects".equals(name) || "grades".equals(name)) {
                continue;
            }
            JSONArray nameJsonArray = listJsonObject.optJSONArray(name);
            //参数的具体名称
            String title = nameMapsJson.optString(name);
            parserCourseFilterList(nameJsonArray, courseFilterSetEntities, title, name);
        }

        return courseFilterSetEntities;
    }


    /**
     * 根据jsonArray解析具体的内容
     * @param jsonArray
     * @param courseFilterSetEntities 解析对象数组
     * @param title 标题
     * @param id 入参的名称
     */
    private void parserCourseFilterList(JSONArray jsonArray, List<CourseFilterSetEntity> courseFilterSetEntities, String title, String id) {
        // A missing array or one without object entries returns an empty list, and then no group
        // is added for this key.
        List<OrderFilterItemEntity> itemEntities = parserCourseFilter(jsonArray,id);

        if (itemEntities == null || itemEntities.isEmpty()) {
            return;
        }

        CourseFilterSetEntity courseFilterSetEntity = new CourseFilterSetEntity();
        courseFilterSetEntity.setOrderFilterItemEntities(itemEntities);
        courseFilterSetEntity.setTitle(title);
        // Every group built here is expandable and limited to 6 items, a limit that
        // parserFilterEntityByName does not set.
        courseFilterSetEntity.setShowExpand(true);
        courseFilterSetEntity.setLimitItemCount(6);

        courseFilterSetEntities.add(courseFilterSetEntity);
    }

    /**
     * 将 jsonArray 解析成 OrderFilterItemEntity 列表
     * @param jsonArray
     * @param id 入参的名称
     * @return
     */
    private List<OrderFilterItemEntity> parserCourseFilter(JSONArray jsonArray, String id) {
        List<OrderFilterItemEntity> itemEntities = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object != null) {
                    OrderFilterItemEntity itemEntity = new OrderFilterItemEntity();

                    itemEntity.setName(object.optString("name"));
                    itemEntity.setId(object.optString("id"));
                    itemEntity.setChecked(object.optBoolean("checked"));
                    // The key name is stored on each option so a selected item can be sent back
                    // under the right request parameter.
                    itemEntity.setParamKeyName(id);
                    // Position counts only the options kept so far, so entries that are not
                    // objects leave no gaps: [obj, null, obj] gives positions 0 and 1.
                    itemEntity.setPosition(itemEntities.size());

                    itemEntities.add(itemEntity);
                }
            }
        }
        return itemEntities;
    }

}
