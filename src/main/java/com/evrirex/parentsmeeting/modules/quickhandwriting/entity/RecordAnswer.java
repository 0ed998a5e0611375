/*
 * Carries two numbers read by parserOralInfo: the last passed game checkpoint id (nowgameId) and
 * the highest training question count (highTestNum). Each stays 0 when its JSON object is absent.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

public class RecordAnswer {
    /*游戏关卡*/
    private int passNumber;
    /*最大题目数量*/
    private int maxTotal;

    public int getPassNumber() {
        return passNumber;
    }

    public void setPassNumber(int passNumber) {
        this.passNumber = passNumber;
    }

    public int getMaxTotal() {
        return maxTotal;
    }

    public void setMaxTotal(int maxTotal) {
        this.maxTotal = maxTotal;
    }
}
