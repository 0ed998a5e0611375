/*
 * Single report call; AbsReportManager leaves its body to subclasses.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

public interface IReportInterface  {
    public void report();
}
