package com.evrirex.parentsmeeting.modules.livevideo.business;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter shared between the live room's message logic and its message pagers (the number of
 * people online); prints as its value. A set can carry an exception that tells where it came
 * from; the last one is kept, to be seen in a debugger.
 */
public class XesAtomicInteger extends AtomicInteger {
    private volatile Exception lastSet;

    public XesAtomicInteger(int initialValue) {
        super(initialValue);
    }

    public void set(int newValue, Exception where) {
        lastSet = where;
        set(newValue);
    }
}
