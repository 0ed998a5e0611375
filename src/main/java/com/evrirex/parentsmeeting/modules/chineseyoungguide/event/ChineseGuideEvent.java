/*
 * Declares event types, with OnUpdateMapEvent as an empty marker class.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.event;

import com.evrirex.common.base.BaseEvent;

public class ChineseGuideEvent extends BaseEvent {


    public static class OnUpdateMapEvent {
    }

}
