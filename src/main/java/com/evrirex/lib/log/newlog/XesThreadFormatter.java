/*
 * Formats a thread as its name after a "Thread:" label.
 */
package com.evrirex.lib.log.newlog;

public class XesThreadFormatter implements XesLogFormatter<Thread> {
    @Override
    public String format(Thread data) {
        return "Thread:" + data.getName();
    }
}
