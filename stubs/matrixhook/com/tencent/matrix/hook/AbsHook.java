// Stand-in for the Matrix native hook base: a hook that HookManager commits.
package com.tencent.matrix.hook;

public abstract class AbsHook {
    private volatile boolean committed;

    void onCommitted() {
        committed = true;
    }

    public boolean isCommitted() {
        return committed;
    }
}
