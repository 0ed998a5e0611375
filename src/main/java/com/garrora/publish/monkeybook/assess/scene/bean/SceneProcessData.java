package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;

/**
 * 评测过程中回传给 js 的中间数据：所属场景 id 及当前结果（ProcessData 命中结果，或红绿场景的标色字列表）
 */
public class SceneProcessData implements Serializable {
    private String scene_id;
    private Object data;

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
