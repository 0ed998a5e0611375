package com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware;

import java.net.URL;

/**
 * 自定义拦截器
 */
public interface ICustomIntercept {

    /**
     * true 忽略当前的url拦截
     */
    boolean ignoreIntercept(URL url);
}
