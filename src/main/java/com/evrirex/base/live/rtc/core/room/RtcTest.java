/*
 * Package-private generic subclass of RtcEventListenerAdapter that declares no members of its own.
 */
package com.evrirex.base.live.rtc.core.room;

import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;

class RtcTest<T extends UserRTCStatus> extends RtcEventListenerAdapter {
}
