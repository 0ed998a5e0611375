/*
 * A process-wide singleton that builds a trail of caller method names; collect appends to it,
 * getContent reads it and clear resets it.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.utils;

public class ExpectedPerformMonitor {

    private String perform;

    private final static ExpectedPerformMonitor INSTANCE = new ExpectedPerformMonitor();

    private ExpectedPerformMonitor(){
        perform = "";
    }

    public static ExpectedPerformMonitor get (){
        return INSTANCE;
    }

    public void collect(){
        StackTraceElement[] stacks = new Exception().getStackTrace();

        // Index 0 is collect itself, so index 1 is its caller; calls from onCreate and then
        // onResume give "-->onCreate-->onResume".
        String key = stacks[1].getMethodName();

        perform = perform + "-->" + key;
    }


    public String getContent (){
        return perform;
    }

    public void clear(){
        this.perform = "";
    }


}
