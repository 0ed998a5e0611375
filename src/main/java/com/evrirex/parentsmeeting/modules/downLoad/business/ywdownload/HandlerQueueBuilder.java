/*
 * Assembles the handler chain for a download task, choosing steps by task type and, for
 * YwDownloadTask, by the section's video type. Each chain is built from its tail backwards,
 * because a handler's constructor takes the handler that runs after it. All handlers in a chain
 * share one DataRepo holding the HTTP and download managers. The two numbers given to each handler
 * are its slice of overall progress on a 1 to 100 scale, so consecutive steps cover adjacent
 * ranges and the finish step holds 99 to 100.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload;

import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownloadManager;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.DownloadHisBinaryMsgResourceHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.DownloadPlaybackVideoHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.DownloadResourceHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.DownloadSignalCourseWareResHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.FinishHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.IHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.PostEnterHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.PostHisBinaryMsgHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.PostMetaDataHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.StartHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.UnCompressHistoryBinaryHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.BigLiveDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.IDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.YwDownloadTask;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;

public class HandlerQueueBuilder {
    //构建每一个下载任务需要的挂载链
    public static HandlerQueue buildQueue(IDownloadTask downloadTask, VideoSection videoSection, DownLoadHttpManager httpManager, DownloadManager downloadManager) {
        // One repository per queue, shared by every handler in that chain; separate tasks each get
        // their own.
        DataRepo dataRepo = new DataRepo();
        dataRepo.mHttpManager = httpManager;
        dataRepo.mDownloadManager = downloadManager;
        // Tail of every chain, built first and given null as its next handler; it holds the 99 to
        // 100 band.
        IHandler lastHandler = new FinishHandler(videoSection, dataRepo, 99, 100, null);
        if (downloadTask instanceof YwDownloadTask) {
            //判断视频类型
            if (videoSection instanceof SegmentSetFlv) {
                // FLV sections run nine steps before the finish: start, three posts, three
                // resource downloads, an uncompress, and then the playback video download in the
                // widest band, 57 to 98.
                IHandler downloadFlv = new DownloadPlaybackVideoHandler(videoSection, dataRepo, 57, 98, lastHandler);
                IHandler unCompressHistoryBinaryHandler = new UnCompressHistoryBinaryHandler(videoSection, dataRepo, 55, 56, downloadFlv);
                IHandler downloadHisBinaryMsgHandler = new DownloadHisBinaryMsgResourceHandler(videoSection, dataRepo, 51, 54, unCompressHistoryBinaryHandler);
                IHandler downloadSignalCourseWareResHandler = new DownloadSignalCourseWareResHandler(videoSection, dataRepo, 26, 50, downloadHisBinaryMsgHandler);
                IHandler downloadResHandler = new DownloadResourceHandler(videoSection, dataRepo, 10, 25, downloadSignalCourseWareResHandler);
                IHandler postHisBinHandler = new PostHisBinaryMsgHandler(videoSection, dataRepo, 8, 9, downloadResHandler);
                IHandler postMetaHandler = new PostMetaDataHandler(videoSection, dataRepo, 6, 7, postHisBinHandler);
                IHandler postEnterHandler = new PostEnterHandler(videoSection, dataRepo, 3, 5, postMetaHandler);
                // Run order is the reverse of construction, so this start handler goes first. For
                // example, an FLV task moves through 1–2, 3–5, 6–7, 8–9, 10–25, 26–50, 51–54,
                // 55–56, 57–98 and then 99–100.
                IHandler startHandler = new StartHandler(videoSection, dataRepo, 1, 2, postEnterHandler);
                return new HandlerQueue(downloadTask, startHandler);
            } else if (videoSection instanceof SegmentSetM3u8) {
                // M3U8 sections build the same chain without the video download step. The
                // uncompress step therefore sits directly before the finish at 97 to 98, and the
                // resource downloads spread over 10 to 96.
                IHandler unCompressHistoryBinaryHandler = new UnCompressHistoryBinaryHandler(videoSection, dataRepo, 97, 98, lastHandler);
                IHandler downloadHisBinaryMsgHandler = new DownloadHisBinaryMsgResourceHandler(videoSection, dataRepo, 93, 96, unCompressHistoryBinaryHandler);
                IHandler downloadSignalCourseWareResHandler = new DownloadSignalCourseWareResHandler(videoSection, dataRepo, 51, 92, downloadHisBinaryMsgHandler);
                IHandler downloadResHandler = new DownloadResourceHandler(videoSection, dataRepo, 10, 50, downloadSignalCourseWareResHandler);
                IHandler postHisBinHandler = new PostHisBinaryMsgHandler(videoSection, dataRepo, 8, 9, downloadResHandler);
                IHandler postMetaHandler = new PostMetaDataHandler(videoSection, dataRepo, 6, 7, postHisBinHandler);
                IHandler postEnterHandler = new PostEnterHandler(videoSection, dataRepo, 3, 5, postMetaHandler);
                IHandler startHandler = new StartHandler(videoSection, dataRepo, 1, 2, postEnterHandler);
                return new HandlerQueue(downloadTask, startHandler);
            }
        } else if (downloadTask instanceof BigLiveDownloadTask) {
            // A BigLiveDownloadTask only starts, downloads the playback video across 3 to 98, and
            // finishes, whatever its section type.
            IHandler downloadVideoHandler = new DownloadPlaybackVideoHandler(videoSection, dataRepo, 3, 98, lastHandler);
            IHandler startHandler = new StartHandler(videoSection, dataRepo, 1, 2, downloadVideoHandler);
            return new HandlerQueue(downloadTask, startHandler);
        }
        // Reached for a YwDownloadTask whose section is neither SegmentSetFlv nor SegmentSetM3u8,
        // or for any other task type; the caller gets no queue.
        return null;
    }


}
