package com.evrirex.parentsmeeting.taldownload.iInterface;

import java.util.Map;

/**
 * Analytics hook: events carry one value or a key-value map, and warnings are tagged with a
 * module.
 */
public interface IUmsAgentInterface {

    void onUmsAgent(String key,String value);

    void onUmsAgent(String key, Map<String, String> value );

    void onUmsWarning(String key,String module, String content);


}
