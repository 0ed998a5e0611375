// Stand-in for the gesture SDK (com.garrora.ai.algo.gesture, a native engine in no file): the settings its init takes,
// the access keys, the detection and classification model files and the thread count.
package com.garrora.ai.algo.gesture.entity;

public class TalGestureParams {
    public String appKey;
    public String appSecret;
    public String accessKey;
    public String accessSecret;
    public String detModelPath;
    public String clsModelPath;
    public int threadNum;
    public TalEduType eduType;
}
