/*
 * Holds subject ids as strings under gameConfig; either level is null when not set.
 */
package com.evrirex.unitybridge.bean;

import java.util.List;

public class StudyCenterStudyConfigBean {

    /**
     * gameConfig :
     * {"subjectIds":["11"]}

     */

    public GameConfig gameConfig;

    public static class GameConfig {
        public List<String> subjectIds;
    }
}
