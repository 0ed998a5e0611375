/*
 * Holds the log tag "ReaderBiz" that the reader loggers share.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.constant;

public interface ReaderLog {
    String TYPE = "ReaderBiz";
}
