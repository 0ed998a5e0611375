/*
 * Plain holder for one business log record: the target app id, a numeric log type and the string
 * key-value payload that LiveBusiLog pads and writes.
 */
package com.evrirex.base.live.framework.liveLog.busiLog;

import java.util.Map;

public class LiveBusiLogEntity {
    public String businessAppId;
    public int logType;
    public Map<String, String> mData;
}
