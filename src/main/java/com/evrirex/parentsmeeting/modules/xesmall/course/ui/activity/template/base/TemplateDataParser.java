package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

import org.json.JSONObject;

import java.util.Map;

/**
 * 把一个章节的 JSON 解析成模板数据。Template.parseTemplateList 在接口带有最外层 public 参数时用第二种形式。
 *
 * @param <T> 模板数据类型
 */
public interface TemplateDataParser<T extends TemplateEntity> {

    T parse(JSONObject jsonObject);

    T parse(JSONObject jsonObject, Map<String, Object> publicParameter);
}
