package com.garrora.publish.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * 解码配置：解码参数，以及只分析画面中间的一块区域（边长为短边乘以比例）。
 */
public class DecodeConfig {

    private Map<DecodeHintType, ?> hints = DecodeFormatManager.TWO_DIMENSIONAL_HINTS;
    private float areaRectRatio = 1.0f;

    public Map<DecodeHintType, ?> getHints() {
        return hints;
    }

    public DecodeConfig setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        return this;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    /**
     * 取值 (0, 1]，超出范围按 1 处理（整个画面）
     */
    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio > 0 && areaRectRatio <= 1 ? areaRectRatio : 1.0f;
        return this;
    }
}
