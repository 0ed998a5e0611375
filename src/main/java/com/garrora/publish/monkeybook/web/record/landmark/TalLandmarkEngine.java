package com.garrora.publish.monkeybook.web.record.landmark;

import com.garrora.publish.monkeybook.web.record.model.FaceData;

/**
 * 人脸关键点引擎：保存检测到的最新一帧关键点，供画面滤镜绘制。没有检测结果时不启用。
 */
public class TalLandmarkEngine {
    private static final TalLandmarkEngine INSTANCE = new TalLandmarkEngine();
    private FaceData faceData;

    public static TalLandmarkEngine getInstance() {
        return INSTANCE;
    }

    /** 有关键点可画时为 true */
    public synchronized boolean isEnable() {
        return faceData != null && faceData.getPoints() != null;
    }

    public synchronized void setFaceData(FaceData faceData) {
        this.faceData = faceData;
    }

    public synchronized float[] getPoints() {
        return faceData == null ? null : faceData.getPoints();
    }
}
