package com.evrirex.parentsmeeting.modules.contentcenter.home.base.data;

import org.json.JSONObject;

/**
 * Turns a response into data; AsyncDataParserManager runs it off the main thread.
 */
public interface IDataParser<T> {
    T parse(JSONObject data) throws IllegalArgumentException;
}
