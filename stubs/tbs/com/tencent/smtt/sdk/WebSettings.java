// Stand-in for the X5 web engine (Tencent TBS): WebSettings, handing on to the android.webkit.WebSettings of the wrapped view.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
    public static final int MIXED_CONTENT_NEVER_ALLOW = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW;
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    public enum TextSize { SMALLEST, SMALLER, NORMAL, LARGER, LARGEST }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setAllowContentAccess(boolean value) {
        settings.setAllowContentAccess(value);
    }

    public void setAllowFileAccess(boolean value) {
        settings.setAllowFileAccess(value);
    }

    public void setAllowFileAccessFromFileURLs(boolean value) {
        settings.setAllowFileAccessFromFileURLs(value);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean value) {
        settings.setAllowUniversalAccessFromFileURLs(value);
    }

    public void setAppCacheEnabled(boolean value) {
        settings.setAppCacheEnabled(value);
    }

    public void setAppCacheMaxSize(long value) {
        settings.setAppCacheMaxSize(value);
    }

    public void setAppCachePath(String value) {
        settings.setAppCachePath(value);
    }

    public void setBlockNetworkImage(boolean value) {
        settings.setBlockNetworkImage(value);
    }

    public void setBuiltInZoomControls(boolean value) {
        settings.setBuiltInZoomControls(value);
    }

    public void setCacheMode(int value) {
        settings.setCacheMode(value);
    }

    public void setDatabaseEnabled(boolean value) {
        settings.setDatabaseEnabled(value);
    }

    public void setDefaultTextEncodingName(String value) {
        settings.setDefaultTextEncodingName(value);
    }

    public void setDisplayZoomControls(boolean value) {
        settings.setDisplayZoomControls(value);
    }

    public void setDomStorageEnabled(boolean value) {
        settings.setDomStorageEnabled(value);
    }

    public void setGeolocationEnabled(boolean value) {
        settings.setGeolocationEnabled(value);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean value) {
        settings.setJavaScriptCanOpenWindowsAutomatically(value);
    }

    public void setJavaScriptEnabled(boolean value) {
        settings.setJavaScriptEnabled(value);
    }

    public void setLoadWithOverviewMode(boolean value) {
        settings.setLoadWithOverviewMode(value);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean value) {
        settings.setMediaPlaybackRequiresUserGesture(value);
    }

    public void setMixedContentMode(int value) {
        settings.setMixedContentMode(value);
    }

    public void setSavePassword(boolean value) {
        settings.setSavePassword(value);
    }

    public void setSupportMultipleWindows(boolean value) {
        settings.setSupportMultipleWindows(value);
    }

    public void setSupportZoom(boolean value) {
        settings.setSupportZoom(value);
    }

    public void setTextZoom(int value) {
        settings.setTextZoom(value);
    }

    public void setUseWideViewPort(boolean value) {
        settings.setUseWideViewPort(value);
    }

    public void setUserAgentString(String value) {
        settings.setUserAgentString(value);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm value) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(value.name()));
    }

    public void setPluginState(PluginState value) {
        settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(value.name()));
    }

    public void setRenderPriority(RenderPriority value) {
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(value.name()));
    }

    public void setDefaultZoom(ZoomDensity value) {
        settings.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(value.name()));
    }

    public void setTextSize(TextSize value) {
        settings.setTextSize(android.webkit.WebSettings.TextSize.valueOf(value.name()));
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public int getMixedContentMode() {
        return settings.getMixedContentMode();
    }

    public boolean supportZoom() {
        return settings.supportZoom();
    }

    public boolean getAllowFileAccess() {
        return settings.getAllowFileAccess();
    }

    public boolean getAllowFileAccessFromFileURLs() {
        return settings.getAllowFileAccessFromFileURLs();
    }

    public boolean getAllowUniversalAccessFromFileURLs() {
        return settings.getAllowUniversalAccessFromFileURLs();
    }

    public boolean getBuiltInZoomControls() {
        return settings.getBuiltInZoomControls();
    }

    public int getCacheMode() {
        return settings.getCacheMode();
    }

    public boolean getDisplayZoomControls() {
        return settings.getDisplayZoomControls();
    }

    public boolean getDomStorageEnabled() {
        return settings.getDomStorageEnabled();
    }

    public boolean getJavaScriptEnabled() {
        return settings.getJavaScriptEnabled();
    }

    public boolean getLoadWithOverviewMode() {
        return settings.getLoadWithOverviewMode();
    }

    public boolean getMediaPlaybackRequiresUserGesture() {
        return settings.getMediaPlaybackRequiresUserGesture();
    }

    public int getTextZoom() {
        return settings.getTextZoom();
    }

    public boolean getUseWideViewPort() {
        return settings.getUseWideViewPort();
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return LayoutAlgorithm.valueOf(settings.getLayoutAlgorithm().name());
    }
}
