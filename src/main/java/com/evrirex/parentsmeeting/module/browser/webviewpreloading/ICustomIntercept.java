package com.evrirex.parentsmeeting.module.browser.webviewpreloading;

import java.net.URL;

/**
 * Decides for each local script URL whether interception is skipped.
 */
public interface ICustomIntercept {

    /**
     * 是否忽略拦截
     *
     * @param localFile 想要拦截的本地脚本
     * @return 默认拦截
     */
    boolean ignoreIntercept(URL localFile);
}
