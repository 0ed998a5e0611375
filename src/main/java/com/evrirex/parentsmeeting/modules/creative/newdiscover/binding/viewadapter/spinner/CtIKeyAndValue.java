package com.evrirex.parentsmeeting.modules.creative.newdiscover.binding.viewadapter.spinner;

/**
 * 描    述 key value 接口
 **/
public interface CtIKeyAndValue {

    /**
     * 获取 key
     * @return  key 字符串。
     */
    String getKey();

    /**
     * 获取 value 值
     * @return value 值字符串。
     */
    String getValue();
}
