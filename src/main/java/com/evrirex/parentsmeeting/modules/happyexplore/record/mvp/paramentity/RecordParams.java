package com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity;

/**
 * 录制页参数，与 newinstantvideo 的 RecordParams 相同（快乐探索录制控件的接口沿用它）。
 */
public class RecordParams extends com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams {
}
