package com.evrirex.common.redpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地红点的配置
 */
public class RedPointConfig {
    /** 我的页-客服 */
    public static final int MINE_CUSTOMER_RED_FLAG = 1001;

    /** 所有本地红点，登录后统一注册 */
    public static final List<RedPointEntity> redPointLst = new ArrayList<>();

    static {
        redPointLst.add(new RedPointEntity(MINE_CUSTOMER_RED_FLAG, 0, true));
    }
}
