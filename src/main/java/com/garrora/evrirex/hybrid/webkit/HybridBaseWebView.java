/*
 * Shared base for the WebView wrappers: page start and finish go to the manager as state events,
 * and a script template calls the page's onWebviewCached function with given data when the page
 * defines one.
 */
package com.garrora.evrirex.hybrid.webkit;

public abstract class HybridBaseWebView implements IHybridPageState {

    private static String FUN_NAME = "onWebviewCached";

    // Calls the page's callback with the data if it is defined; evaluates to 1 if called, 0 otherwise
    private String js = "function talHybridJudge(){\n" +
            "  if(typeof " + FUN_NAME + " != \"undefined\" && typeof " + FUN_NAME + " == \"function\"){\n" +
            "   " + FUN_NAME + "(%s);\n" +
            "    return 1;\n" +
            "  }else{\n" +
            "     return 0;\n" +
            "  }\n" +
            "}\n" +
            "talHybridJudge()";

    @Override
    public void onPageStart(String url, String appId) {
        HybridWebViewManager.get().notify(HybridWebState.start(appId));
    }

    @Override
    public void onPageFinished(String url, String appId) {
        HybridWebViewManager.get().notify(HybridWebState.finish(appId));
    }

    /**
     * st is inserted unescaped, so it must already be valid JavaScript, such as a quoted string or
     * an object literal.
     */
    protected String generateStJs(String st) {
        return String.format(js, st);
    }
}
