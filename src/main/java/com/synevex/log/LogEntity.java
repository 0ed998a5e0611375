/*
 * Public-field record of one log entry: text, tag, time, level and upload flag.
 */
package com.synevex.log;

public class LogEntity {
    public String message;
    public String content;
    public boolean upload;
    public String tag;
    public long timestamp;
    public int level;
}
