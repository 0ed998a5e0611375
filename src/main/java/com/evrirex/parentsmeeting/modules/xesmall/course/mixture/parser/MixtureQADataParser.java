/*
 * Binds a Q&A section's JSON directly onto QuestionAndAnswerEntity through Gson; the two-argument
 * form ignores the tracking map and delegates, and with no null check a null jsonObject throws at
 * toString.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.QuestionAndAnswerEntity;

import java.util.Map;

import org.json.JSONObject;

public class MixtureQADataParser implements TemplateDataParser<QuestionAndAnswerEntity> {
    @Override
    public QuestionAndAnswerEntity parse(JSONObject jsonObject) {
        return GSONUtil.GsonToBean(jsonObject.toString(), QuestionAndAnswerEntity.class);
    }

    @Override
    public QuestionAndAnswerEntity parse(JSONObject jsonObject, Map publicBuryParams) {
        return parse(jsonObject);
    }
}
