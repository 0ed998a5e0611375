package com.evrirex.lib.monitor.xcrash;

/**
 * 堆栈中的一行原文
 */
public class Original {
    private String sname;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
