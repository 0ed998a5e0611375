/*
 * Gives typed access to named channels on ElegantBus, all in the scope WebScope. Each static
 * method calls ElegantBus.getDefault with that scope, a channel name equal to the method name, the
 * payload class and true, then returns the LiveDataWrapper for that channel. A sender and a
 * receiver reach the same channel only through the same method, which keeps the name and the
 * payload type consistent on both sides.
 */
package com.garrora.publish.common.web.cody;

import com.garrora.publish.bus.ElegantBus;
import com.garrora.publish.bus.LiveDataWrapper;
import com.garrora.publish.common.event.FlutterAddressEvent;
import com.garrora.publish.common.event.FlutterWebAddressEvent;
import com.garrora.publish.common.event.LoginUserIdEvent;
import com.garrora.publish.common.event.PayResultEvent;
import com.garrora.publish.common.event.StudyContentRefreshBean;
import com.garrora.publish.common.event.UpdateTokenWebEvent;
import com.garrora.publish.common.event.VideoPlayFinishInWebEvent;
import com.garrora.publish.common.web.bean.JsFileBean;
import com.garrora.publish.common.web.bean.WebClearCacheEvent;
import com.garrora.publish.common.web.bean.WebFinishStackEvent;
import com.garrora.publish.common.web.bean.WebTriggerLogoutUiEvent;

import java.util.List;
import java.util.Map;

public class WebScopeBus {

    /**
     * No event wrapper gives these integers a meaning here, so senders and receivers must agree on
     * what each value signals.
     */
    public static LiveDataWrapper<Integer> eventInt() {
        return ElegantBus.getDefault("WebScope", "eventInt", Integer.class, true);
    }

    public static LiveDataWrapper<String> eventString() {
        return ElegantBus.getDefault("WebScope", "eventString", String.class, true);
    }

    /**
     * List.class erases the element type, so nothing checks at runtime that the items are Strings;
     * the generic type holds only if senders post string lists.
     */
    public static LiveDataWrapper<List<String>> eventList() {
        return ElegantBus.getDefault("WebScope", "eventList", List.class, true);
    }

    /**
     * Map.class is raw as well, so the key and value types are not checked at runtime and depend
     * entirely on what senders post.
     */
    public static LiveDataWrapper<Map<String,List<String>>> eventMap(){
        return ElegantBus.getDefault("WebScope", "eventMap", Map.class,true);
    }

    public static LiveDataWrapper<PayResultEvent> payResultEvent() {
        return ElegantBus.getDefault("WebScope", "payResultEvent", PayResultEvent.class, true);
    }

    public static LiveDataWrapper<FlutterAddressEvent> flutterAddressEvent() {
        return ElegantBus.getDefault("WebScope", "flutterAddressEvent", FlutterAddressEvent.class, true);
    }

    public static LiveDataWrapper<FlutterWebAddressEvent> flutterWebAddressEvent() {
        return ElegantBus.getDefault("WebScope", "flutterWebAddressEvent", FlutterWebAddressEvent.class, true);
    }

    public static LiveDataWrapper<LoginUserIdEvent> loginUserIdEvent() {
        return ElegantBus.getDefault("WebScope", "loginUserIdEvent", LoginUserIdEvent.class, true);
    }
    public static LiveDataWrapper<UpdateTokenWebEvent> updateTokenWebEvent() {
        return ElegantBus.getDefault("WebScope", "updateTokenWebEvent", UpdateTokenWebEvent.class, true);
    }

    public static LiveDataWrapper<VideoPlayFinishInWebEvent> videoPlayFinishInWebEvent() {
        return ElegantBus.getDefault("WebScope", "videoPlayFinishInWebEvent", VideoPlayFinishInWebEvent.class, true);
    }

    public static LiveDataWrapper<StudyContentRefreshBean> studyContentRefreshEvent(){
        return ElegantBus.getDefault("WebScope", "studyContentRefreshEvent", StudyContentRefreshBean.class, true);
    }

    public static LiveDataWrapper<JsFileBean> jsFileBeanEvent(){
        return ElegantBus.getDefault("WebScope", "jsFileBeanEvent", JsFileBean.class, true);
    }

    /**
     * This channel and the next two carry logout-related events, and each event wraps a
     * UserLogoutConfig.
     */
    public static LiveDataWrapper<WebFinishStackEvent> webFinishStackEvent() {
        return ElegantBus.getDefault("WebScope", "webFinishStackEvent", WebFinishStackEvent.class, true);
    }

    public static LiveDataWrapper<WebClearCacheEvent> webClearCacheEvent() {
        return ElegantBus.getDefault("WebScope", "webClearCacheEvent", WebClearCacheEvent.class, true);
    }

    public static LiveDataWrapper<WebTriggerLogoutUiEvent> webTriggerLogoutUiEvent() {
        return ElegantBus.getDefault("WebScope", "webTriggerLogoutUiEvent", WebTriggerLogoutUiEvent.class, true);
    }
}
