// Stand-in for the Matrix pthread hook: keeps which threads to hook and its trace/shrink settings.
package com.tencent.matrix.hook.pthread;

import com.tencent.matrix.hook.AbsHook;
import com.tencent.matrix.hook.HookDump;

import java.util.LinkedHashSet;
import java.util.Set;

public class PthreadHook extends AbsHook {
    public static final PthreadHook INSTANCE = new PthreadHook();

    public static class ThreadStackShrinkConfig {
        public boolean enabled;

        public ThreadStackShrinkConfig setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    private final Set<String> hookThreadPatterns = new LinkedHashSet<>();
    private boolean threadTraceEnabled;
    private boolean tracePthreadRelease;
    private ThreadStackShrinkConfig shrinkConfig;
    private boolean loggerEnabled;

    public synchronized PthreadHook addHookThread(String regex) {
        hookThreadPatterns.add(regex);
        return this;
    }

    public PthreadHook setThreadTraceEnabled(boolean enabled) {
        threadTraceEnabled = enabled;
        return this;
    }

    public PthreadHook enableTracePthreadRelease(boolean enabled) {
        tracePthreadRelease = enabled;
        return this;
    }

    public PthreadHook setThreadStackShrinkConfig(ThreadStackShrinkConfig config) {
        shrinkConfig = config;
        return this;
    }

    public PthreadHook enableLogger(boolean enabled) {
        loggerEnabled = enabled;
        return this;
    }

    public synchronized void dump(String path) {
        HookDump.write(path, "pthread hook: threads=" + hookThreadPatterns + " trace=" + threadTraceEnabled
                + " traceRelease=" + tracePthreadRelease
                + " shrink=" + (shrinkConfig != null && shrinkConfig.enabled) + " logger=" + loggerEnabled
                + " committed=" + isCommitted() + "\nno native records\n");
    }
}
