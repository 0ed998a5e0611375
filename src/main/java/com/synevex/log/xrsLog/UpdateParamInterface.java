package com.synevex.log.xrsLog;

public interface UpdateParamInterface {
    XrsLogPublicParam getXrsLogPublicParam();
}
