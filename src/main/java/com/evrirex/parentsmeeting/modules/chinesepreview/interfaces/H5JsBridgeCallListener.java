/*
 * Takes one callback: an event type string and its JSON object data.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.interfaces;

import org.json.JSONObject;

public interface H5JsBridgeCallListener {
    public void postCourseMessageFromJsBridge(String eventType,JSONObject data);
}
