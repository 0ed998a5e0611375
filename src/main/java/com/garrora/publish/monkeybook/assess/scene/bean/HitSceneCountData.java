/*
 * Pairs a count with one AssessResult.WordData entry; count reads 0 and wordData null until their
 * setters run.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import com.garrora.imonkey.mkai.assess.bean.AssessResult;

import java.io.Serializable;

public class HitSceneCountData implements Serializable {
    private int count;
    private AssessResult.WordData wordData;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public AssessResult.WordData getWordData() {
        return wordData;
    }

    public void setWordData(AssessResult.WordData wordData) {
        this.wordData = wordData;
    }

}
