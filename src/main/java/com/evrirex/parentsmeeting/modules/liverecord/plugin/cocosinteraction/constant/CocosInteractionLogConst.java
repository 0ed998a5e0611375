/*
 * Holds the one tag string the interaction pager gives its debug logger.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.constant;

public interface CocosInteractionLogConst {
    String TYPE = "CocosInteractionBiz";
}
