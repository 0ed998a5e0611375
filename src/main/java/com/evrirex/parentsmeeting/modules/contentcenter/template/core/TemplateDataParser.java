package com.evrirex.parentsmeeting.modules.contentcenter.template.core;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns the JSON of one section into its template entity. Template.parseTemplateList uses the
 * second form when the response carries top-level public bury parameters.
 *
 * @param <T> entity type of the template
 */
public interface TemplateDataParser<T extends TemplateEntity> {

    T parse(JSONObject jsonObject);

    T parse(JSONObject jsonObject, Map<String, Object> publicParameter);
}
