package com.evrirex.parentsmeeting.taldownload.queue.thread;

import com.evrirex.parentsmeeting.taldownload.orm.DbEntity;

import java.io.Serializable;

public class DThreadRecord extends DbEntity implements Serializable {
    public String url;
    public String urlMd5;
    public String filePath;
    /**
     * Position of this block within threadRecords.
     */
    public int threadId = 0;
    public boolean isComplete = false;
    public long blockLen = 0;
    /**
     * Resume point; a value past the computed block start is read as bytes already written for
     * that block.
     */
    public long startLocation;
    public long endLocation;
}
