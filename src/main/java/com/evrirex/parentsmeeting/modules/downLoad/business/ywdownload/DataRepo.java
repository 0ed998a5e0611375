package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownloadManager;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;

import java.util.List;

/**
 * Data shared by all handlers of one download chain: what one step finds out (urls, questions,
 * the running total length) is read by the later steps. totalLength is guarded by the
 * DataRepo.class lock.
 */
public class DataRepo {
    /** The thread the chain was started on; every step must hand on from it. */
    public Thread mStartThread;
    public DownLoadHttpManager mHttpManager;
    public DownloadManager mDownloadManager;
    /** Set by the enter step, read by the metadata step. */
    public String getMetadataUrl;
    /** Set by the history-message step, read by the resource download and uncompress steps. */
    public String historyBinaryMessageResourceUrl;
    /** The playback's questions, set by the metadata step. */
    public List<VideoQuestionEntity> mVideoQuestions;
    /** Bytes of all files downloaded so far by the chain. */
    public long totalLength;
}
