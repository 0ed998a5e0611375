package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;

/**
 * 题目的一个选项：标号（A、B、C）与内容
 */
public class LisChoAnsPerPageOption implements Serializable {
    public String label;
    public String content;
}
