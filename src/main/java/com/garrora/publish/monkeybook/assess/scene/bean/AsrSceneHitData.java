package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 回答问题： 命中词数据
 */


public class AsrSceneHitData implements Serializable {
    /**
     * Fields are public with no accessors; text starts as null until assigned.
     */
    public String text;//命中词
    public int needHitCount;//需要命中次数
    public int hitCount;//当前命中次数
    public int updateCount;//最近命中增加次数
    /**
     * indexArray starts as null, so add an ArrayList before recording any index.
     */
    public ArrayList<Integer> indexArray;//命中下标
}
