package com.garrora.ailab;

import java.io.Serializable;

/**
 * 作业照片清晰度阈值（服务端下发）：判为清晰时置信度需高于 clear，判为模糊时置信度不高于 fuzzy 才放行
 */
public class PhotoThresholdConfig implements Serializable {
    public double clear;
    public double fuzzy;
}
