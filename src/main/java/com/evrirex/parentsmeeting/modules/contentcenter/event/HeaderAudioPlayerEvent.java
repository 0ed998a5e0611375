package com.evrirex.parentsmeeting.modules.contentcenter.event;

/**
 * Posted for a header player control, and type names which control was used.
 */
public class HeaderAudioPlayerEvent {

    public HeaderAudioPlayerEvent(Type type) {
        this.type = type;
    }

    public enum Type {
        BACKWARD, //后退
        FORWARD,  //前进
        PLAY,     //播放
        PAUSE,    //暂停
        SPEED,    //倍速
        LIST,     //列表
        PREVIOUS, //上一首
        NEXT,     //下一首
    }

    public Type type;
}
