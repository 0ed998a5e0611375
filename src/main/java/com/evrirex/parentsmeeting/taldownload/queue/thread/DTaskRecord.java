package com.evrirex.parentsmeeting.taldownload.queue.thread;

import com.evrirex.parentsmeeting.taldownload.orm.DbEntity;
import com.garrora.publish.taldownload.orm.annotation.Ignore;
import com.garrora.publish.taldownload.orm.annotation.NoNull;

import java.io.Serializable;
import java.util.List;

public class DTaskRecord extends DbEntity implements Serializable {
    /**
     * Required by the ORM; a record without a file name is rejected.
     */
    @NoNull
    public String fileName;
    public String filePath;
    public long fileLength;
    public String url;
    public String urlMd5;
    public String tempPath;
    public String fileMd5;
    /**
     * HttpDownTaskBuilder divides the file length by this, so it must never be 0.
     */
    public int threadNum = 1;//线程数
    public boolean isBlock = false;//是否已分片
    /**
     * Not persisted by the ORM; it must be filled separately and hold at least threadNum entries,
     * indexed by thread.
     */
    @Ignore
    public List<DThreadRecord> threadRecords;//分片记录
}
