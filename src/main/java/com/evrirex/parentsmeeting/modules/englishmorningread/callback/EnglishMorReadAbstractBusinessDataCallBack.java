package com.evrirex.parentsmeeting.modules.englishmorningread.callback;

import com.evrirex.common.base.AbstractBusinessDataCallBack;

/**
 * 晨读业务回调：在成功与失败之外，还把服务端返回的错误 (状态码与错误信息) 交给调用方。
 * 默认不做处理，需要的页面覆写。
 */
public abstract class EnglishMorReadAbstractBusinessDataCallBack extends AbstractBusinessDataCallBack {

    public void onPmError(int errStatus, String failMsg) {

    }
}
