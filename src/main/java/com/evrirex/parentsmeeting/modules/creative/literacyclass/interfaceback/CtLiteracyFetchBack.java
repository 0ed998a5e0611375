package com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback;

/**
 * 接口请求回调：成功给出解析后的数据，失败给出提示文字
 */
public interface CtLiteracyFetchBack<T> {

    void onDataSuccess(T t);

    void onFail(String msg);
}
