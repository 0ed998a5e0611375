/*
 * Pairs a hit index with a score, both plain ints that read 0 until their setters run; neither has
 * a range enforced.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;

public class ProcessData implements Serializable {
    private int hit_index;
    private int score;

    public int getHit_index() {
        return hit_index;
    }

    public void setHit_index(int hit_index) {
        this.hit_index = hit_index;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
