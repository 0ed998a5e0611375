package com.garrora.publish.zxing.analyze;

import androidx.camera.core.ImageProxy;

import com.google.zxing.Result;

/**
 * 分析一帧相机图像，识别出码时返回结果，否则返回 null。
 */
public interface Analyzer {
    Result analyze(ImageProxy image, int orientation);
}
