package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;

/**
 * 听后选择结果页的单词得分：由 ListenReadHttpParser.wordTestJsonArray 从题目 message 的 JSON 数组逐个读出
 */
public class LisChoTestWordEntity implements Serializable {
    //单词
    public String word;
    //得分
    public int score;

    @Override
    public String toString() {
        return "LisChoTestWordEntity{word='" + word + "', score=" + score + '}';
    }
}
