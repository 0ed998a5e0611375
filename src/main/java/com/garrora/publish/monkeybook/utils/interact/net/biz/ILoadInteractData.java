/*
 * Single callback for loading interaction data; AbsReportManager leaves it to subclasses.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

public interface ILoadInteractData {
    void load();
}
