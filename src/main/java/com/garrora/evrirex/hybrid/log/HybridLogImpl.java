/*
 * Sends log lines and events to the local log file by adapting both callback interfaces to
 * HybridFileWriter. The level's enum name becomes the type column, and events are stored as their
 * JSON text.
 */
package com.garrora.evrirex.hybrid.log;

import com.garrora.evrirex.hybrid.api.log.TalLogCallback;
import com.garrora.evrirex.hybrid.api.log.TalLogType;
import com.garrora.evrirex.hybrid.api.log.event.TalEventCallback;
import com.garrora.evrirex.hybrid.api.log.event.TalEventEntity;

/**
 * 默认的日志写入文件
 *
 */

class HybridLogImpl implements TalLogCallback, TalEventCallback {

    @Override
    public void printLog(TalLogType type, String msg) {
        HybridFileWriter.writeLog(type.name(), msg);
    }

    @Override
    public void callEvent(TalEventEntity entity) {
        HybridFileWriter.writeEvent(entity.toJson());
    }
}
