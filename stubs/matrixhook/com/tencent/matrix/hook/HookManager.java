// Stand-in for the Matrix native hook manager: collects hooks and commits them. The native hook
// library is not present here, so committing applies no native hook; the hooks only record that
// they were committed.
package com.tencent.matrix.hook;

import java.util.LinkedHashSet;
import java.util.Set;

public class HookManager {
    public static final HookManager INSTANCE = new HookManager();

    private final Set<AbsHook> pendingHooks = new LinkedHashSet<>();

    public synchronized HookManager addHook(AbsHook hook) {
        if (hook != null) {
            pendingHooks.add(hook);
        }
        return this;
    }

    public synchronized void commitHooks() {
        for (AbsHook hook : pendingHooks) {
            hook.onCommitted();
        }
        pendingHooks.clear();
    }
}
