package com.evrirex.lib.xesrouter.route.module.ui;

/**
 * 中转页面：附着的对象都离开后才关闭
 */
public interface Attachable {

    void attach(Object obj);

    void detach(Object obj);
}
