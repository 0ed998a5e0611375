package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;

/**
 * m3u8 解析的结果：成功、失败、出错，以及解析中需要取文件/取值和解析出的每个分片
 */
public interface AnalysisM3u8Callback {
    void onSuccess();

    void onFail();

    void onError(int code, String message);

    /**
     * 需要 m3u8 文件时调用，使用者取到后经 callBack 交回
     */
    void onGetFile(SegmentSetM3u8 segmentSet, AbstractBusinessDataCallBack callBack);

    /**
     * 需要某个值（如密钥）时调用，使用者取到后经 callBack 交回
     */
    void onGetValue(SegmentSetM3u8 segmentSet, AbstractBusinessDataCallBack callBack);

    void onSegment(Segment segment);
}
