package com.evrirex.base.live.framework.livelogger;

import com.evrirex.base.live.framework.enums.XeslogLevel;

import java.util.Map;

/**
 * Logging of the live room: business (sno) logs, huatuo debug logs, kibana and local debug.
 */
public interface ILiveLogger {

    void log2SnoSys(String eventid, Map logData);

    void log2SnoPv(String eventid, Map logData);

    void log2SnoClick(String eventid, Map logData);

    void log2CoreBus(Map logData);

    @Deprecated
    void log2Huatuo(String eventid, Map logData);

    void log2Huatuo(String eventid, Map logData, XeslogLevel xeslogLevel);

    void log2HuatuoException(String eventid, Map logData, Throwable ex);

    void log2Kibana(String eventid, Map logData);

    void log2Debug(String eventid, Map logData);
}
