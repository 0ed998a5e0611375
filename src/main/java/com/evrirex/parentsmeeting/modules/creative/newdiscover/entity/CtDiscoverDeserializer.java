/*
 * Parses a discover section by reading its templateId first and then letting Gson parse the same
 * JSON as the matching CtDiscoverAdaptable subclass. This way the itemList elements get the item
 * type for that template.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 按 templateId 选择具体的模板类进行解析
 **/
public class CtDiscoverDeserializer implements JsonDeserializer<CtDiscoverAdaptable> {
    @Override
    public CtDiscoverAdaptable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        CtDiscoverAdaptable  adaptable;
        // The id is read first because it decides the target class; for example, templateId 6
        // selects CtDiscoverTitle, whose items carry CtDiscoverTitleChild content.
        int templateId=jsonObject.get("templateId").getAsInt();
        Class<? extends CtDiscoverAdaptable> discoverClass;

        switch (templateId){
            case CtDiscoverAdaptable.DISCOVER_TYPE_LEARN_TOOL:
                discoverClass=CtDiscoverLeanTool.class;
                break;
            case CtDiscoverAdaptable.DISCOVER_TYPE_CONTENT_AGGREGATION:
                discoverClass=CtDiscoverContentAggregation.class;
                break;
            case CtDiscoverAdaptable.DISCOVER_TYPE_OPERATIONAL_POSITION:
                discoverClass=CtDiscoverOperationalPosition.class;
                break;
            case CtDiscoverAdaptable.DISCOVER_TYPE_LITERACY_CLASS:
                discoverClass=CtDiscoverLiteracyClass.class;
                break;
            case CtDiscoverAdaptable.DISCOVER_TYPE_ENGLISH_BOOK:
                discoverClass=CtDiscoverEnglishBook.class;
                break;
            case CtDiscoverAdaptable.DISCOVER_TYPE_TITLE:
                discoverClass=CtDiscoverTitle.class;
                break;
            case CtDiscoverAdaptable.DISCOVER_TYPE_SMALL_CLASS:
                discoverClass=CtDiscoverSmallClass.class;
                break;
            case CtDiscoverAdaptable.DISCOVER_TYPE_BANNER:
                discoverClass=CtDiscoverBanner.class;
                break;
                default:
                    // An unknown id returns a bare base object without parsing the JSON, so its
                    // templateId is 0 and its itemList is null.
                    return new CtDiscoverAdaptable();

        }

        // The whole JSON element, templateId included, is parsed again as the concrete class, so
        // the returned object keeps the id read above.
        adaptable = context.deserialize(json, discoverClass);

        return adaptable;
    }
}
