package com.garrora.publish.monkeybook.leap.test;

/**
 * 点读通道测试js调用native
 */
public class TestJsNativeHtml {

    /**
     * 测试js调用native html文件路径
     */
    public static String PATH = "file:///android_asset/test_js_native.html";
}
