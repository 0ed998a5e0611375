/*
 * Process-wide URL formatting hook: format() passes a URL through the formatter installed with
 * setDefFormat, or returns it unchanged when none is installed.
 */
package com.garrora.publish.common.network;

public class NetUrlFormat {

    private NetUrlFormat() {
    }

    private static class HOLDER {
        private static final NetUrlFormat instance = new NetUrlFormat();
    }

    //懒加载，确保安全的单例模式
    public static NetUrlFormat get() {
        return HOLDER.instance;
    }

    public static String format(String url) {
        return get().mDefFormat != null ? get().mDefFormat.format(url) : new DefFormat().format(
                url);
    }

    static class DefFormat {
        public String format(String url) {
            return url;
        }
    }

    private DefFormat mDefFormat = null;

    /**
     * Package-private, so only classes in this package can install a DefFormat subclass; passing
     * null restores pass-through.
     */
    void setDefFormat(DefFormat urlDefFormat) {
        mDefFormat = urlDefFormat;
    }
}
