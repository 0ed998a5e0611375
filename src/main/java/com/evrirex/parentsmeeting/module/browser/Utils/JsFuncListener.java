package com.evrirex.parentsmeeting.module.browser.Utils;

/**
 * 承载网页的页面或控件：网页通过 js 设置的回调方法名（如返回键、确定按钮要调用的 js 函数）交给它保存。
 */
public interface JsFuncListener {
    void setJsFunc(String funcName, String jsCallback);
}
