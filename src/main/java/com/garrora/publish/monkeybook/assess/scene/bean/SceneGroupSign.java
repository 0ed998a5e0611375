/*
 * Pairs a sign type code with its value, both kept as strings; the type codes are listed on
 * sign_type, and nothing here parses sign_value.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;

public class SceneGroupSign implements Serializable {
    /**
     * 根据 sign_type 来处理对于的逻辑
     * 0 ： 按照页面播放时间播放录音
     * 1 ： 按照课件提供的录音地址自动播放去录音
     * 2 ： 按照课件提供的 录音播放地址自动播放
     * 3 ： 按照课件提供的 录音播放时间播放录音
     *
     */
    public String sign_type;

    public String sign_value;

    /**
     * Wraps both values in quotes, so a null field prints as 'null' inside them.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SceneGroupSign{");
        sb.append("sign_type='").append(sign_type).append('\'');
        sb.append(", sign_value='").append(sign_value).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
