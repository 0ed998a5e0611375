package com.garrora.publish.video.player.dot;

import java.io.Serializable;

/**
 * 视频打点数据的基类：打点列表等接口结果都继承它，以便按同一类型回调和序列化。
 */
public class VideoDotBaseBean implements Serializable {
}
