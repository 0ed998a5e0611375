/*
 * An index plus a list of items, each naming a scene id with an evaluation start time and timeout
 * kept as strings.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;
import java.util.List;

public class SceneGroupSignValue implements Serializable {

    public int index;
    public List<SceneGroupSignValueItem> items;

    public static class SceneGroupSignValueItem implements Serializable{

        public String scene_id;
        public String eval_start_time;
        public String eval_timeout;

    }

}
