/*
 * Integer constants for payment state (1 and 2), order kind (0 and 1) and four pre-sale stages (1
 * to 4); the groups share values, so each value means something only within its own group.
 */
package com.evrirex.parentsmeeting.modules.xesmall.config;

/**
 * All members are static final ints, so a switch on them must stick to one group, since a case of
 * 1 would match unpaid, pre-sale and stage one alike.
 */
public class ContinueConfig {
    /**
     * 未付款
     */
    public static final int CONTINUE_UN_PAY=1;
    /**
     * 已付款
     */
    public static final int CONTINUE_PAY=2;
    /**
     * 普通  不区分种类
     */
    public static final int TYPE_COMMON=0;
    /**
     * 预售
     */
    public static final int OTYPE_PRE_SALE=1;
    /**
     * 预售第一阶段
     */
    public static final int PRE_STEP_1=1;
    /**
     * 预售第二阶段
     */
    public static final int PRE_STEP_2=2;
    /**
     * 预售第三阶段
     */
    public static final int PRE_STEP_3=3;
    /**
     * 预售第四阶段
     */
    public static final int PRE_STEP_4=4;

}
