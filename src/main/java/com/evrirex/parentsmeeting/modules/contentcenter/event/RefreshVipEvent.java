/*
 * Empty marker event: posting it carries no data, only the signal itself.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.event;

public class RefreshVipEvent {
    public RefreshVipEvent() {
    }
}
