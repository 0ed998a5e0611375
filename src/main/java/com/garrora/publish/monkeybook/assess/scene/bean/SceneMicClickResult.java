/*
 * Two public fields with no methods: a float duration and a file name.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;

/**
 * Description: 静默录音结果
 */


public class SceneMicClickResult  implements Serializable{

    public float audio_duration;//静默录音时间
    public String file_name;

}
