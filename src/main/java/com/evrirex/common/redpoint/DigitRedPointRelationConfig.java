package com.evrirex.common.redpoint;

import com.evrirex.common.redpoint.http.DigitRedPointMsgConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 数字红点功能位的父子关系：子功能位的消息也发给观察父功能位的观察者
 */
public class DigitRedPointRelationConfig {

    /** 子功能位 id -> 父功能位 id */
    private static final Map<String, String> RELATION = new HashMap<>();

    public static synchronized void init() {
        RELATION.clear();
        // "我的"下的工具功能位
        String[] mineTools = {
                DigitRedPointMsgConfig.FUNCTIONID_ID_ACTIVE,
                DigitRedPointMsgConfig.FUNCTIONID_ID_SYS_SERVER,
                DigitRedPointMsgConfig.FUNCTIONID_ID_RRADE,
                DigitRedPointMsgConfig.FUNCTIONID_ID_INTER_MSG,
                DigitRedPointMsgConfig.FUNCTIONID_ID_ORDER,
                DigitRedPointMsgConfig.FUNCTIONID_ID_EXPRESS,
                DigitRedPointMsgConfig.FUNCTIONID_ID_CHANGECOURSE,
                DigitRedPointMsgConfig.FUNCTIONID_ID_RESUBMIT,
                DigitRedPointMsgConfig.FUNCTIONID_ID_CART,
                DigitRedPointMsgConfig.FUNCTIONID_ID_COUPON,
                DigitRedPointMsgConfig.FUNCTIONID_ID_BALANCE,
                DigitRedPointMsgConfig.FUNCTIONID_ID_STUDYCARD,
                DigitRedPointMsgConfig.FUNCTIONID_ID_STUDYCOIN,
                DigitRedPointMsgConfig.FUNCTIONID_ID_CLASS,
                DigitRedPointMsgConfig.FUNCTIONID_ID_CUSTOMER,
                DigitRedPointMsgConfig.FUNCTIONID_ID_UDC,
                DigitRedPointMsgConfig.FUNCTIONID_ID_MEETWX};
        for (String tool : mineTools) {
            RELATION.put(tool, DigitRedPointMsgConfig.FUNCTIONID_HOME_MINE_ALL);
        }
        RELATION.put(DigitRedPointMsgConfig.FUNCTIONID_ID_MESSAGE_OLD_LEAD_NEW, DigitRedPointMsgConfig.FUNCTIONID_ID_MESSAGE);
        RELATION.put(DigitRedPointMsgConfig.FUNCTIONID_HOME_MINE_ALL, DigitRedPointMsgConfig.FUNCTIONID_HOME_MINE);
        RELATION.put(DigitRedPointMsgConfig.FUNCTIONID_ID_MESSAGE, DigitRedPointMsgConfig.FUNCTIONID_HOME_MINE);
        RELATION.put(DigitRedPointMsgConfig.FUNCTIONID_HOME_MINE, DigitRedPointMsgConfig.FUNCTIONID_HOME_ROOT);
    }

    public static synchronized String getParent(String functionId) {
        if (RELATION.isEmpty()) {
            init();
        }
        return RELATION.get(functionId);
    }

    /**
     * functionId 是否就是 ancestorId 或在其之下
     */
    public static boolean isUnder(String functionId, String ancestorId) {
        String id = functionId;
        int depth = 0;
        while (id != null && depth++ < 16) {
            if (id.equals(ancestorId)) {
                return true;
            }
            id = getParent(id);
        }
        return false;
    }
}
