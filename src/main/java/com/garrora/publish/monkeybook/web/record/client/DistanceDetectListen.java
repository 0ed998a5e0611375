package com.garrora.publish.monkeybook.web.record.client;

public interface DistanceDetectListen {

    int UNRECOGNIZED = 3;//不识别
    int NONE = 0;//没回调
    int IS_NEAR = 1;//靠近了
    int IS_NOT_NEAR = 2;//远了
    int STOP_PREVIEW = 4;//不拍照 复原预览界面

    /**
     * status holds one of the constants above. The values do not follow declaration order.
     */
    void onDistance(int status);

}
