/*
 * Converts the whole section object with GSON into a QuestionAndAnswerEntity; the map argument of
 * the two-argument overload is ignored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.QuestionAndAnswerEntity;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSONObject---》QuestionAndAnswerEntity 解析器
 */
public class QuestionAndAnswerDataParser implements TemplateDataParser<QuestionAndAnswerEntity> {

    @Override
    public QuestionAndAnswerEntity parse(JSONObject jsonObject) {


        // The entire root object, not a nested key such as itemList, is serialized and mapped onto
        // the entity.
        return GSONUtil.GsonToBean(jsonObject.toString(), QuestionAndAnswerEntity.class);
    }

    @Override
    public QuestionAndAnswerEntity parse(JSONObject rootJsonObject, Map param) {
        return parse(rootJsonObject);
    }
}
