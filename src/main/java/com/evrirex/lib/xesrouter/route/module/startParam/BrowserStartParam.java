package com.evrirex.lib.xesrouter.route.module.startParam;

/**
 * ModuleFunctionProvider routes these by url and title rather than moduleName.
 */
public class BrowserStartParam extends ModuleStartParam {

    private static final long serialVersionUID = 1L;

    public String url;

    public String title;

    /** 标题背景色*/
    public int titleBackgroundColor = 0;

    /** 容器背景色*/
    public int backgroundColor = 0;

    /**是否需要鉴权*/
    public boolean needAuth = true;

    /**设置透明主题*/
    public boolean isTransparent = false;

    /**post方式请求*/
    public boolean isPost = false;

}
