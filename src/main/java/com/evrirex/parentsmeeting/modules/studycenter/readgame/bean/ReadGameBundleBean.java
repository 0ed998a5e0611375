/*
 * Launch parameters for the read game: ids as strings except the int bookId, an entry source, a
 * mode limiting which views show, and a hide-others flag.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

public class ReadGameBundleBean {
    public String planId;
    public String from;
    public String couStatus;
    public String courseId;
    public String subjectId;
    public String stuCouId;
    public int bookId;
    public int gameMode;// 0 可以切换三维 、  1 只有二维课前自学、 2 只有二维期间作业 、3 只有二维课后作业
    public int hideOther;// 0 不隐藏、1 隐藏其他
    public String courseType; // plan_finish_reward 领取讲读暂时，courseType为'0'
}
