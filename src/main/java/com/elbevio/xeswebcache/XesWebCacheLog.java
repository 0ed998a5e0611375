/*
 * Logging hooks for info, debug and error levels, each taking a tag and a message.
 */
package com.elbevio.xeswebcache;

public interface XesWebCacheLog {

    public void i(String TAG, String msg);

    public void d(String TAG, String msg);

    public void e(String TAG, String msg);
}
