// Stand-in for the Matrix memory hook: keeps which libraries to hook and its stack trace settings.
package com.tencent.matrix.hook.memory;

import com.tencent.matrix.hook.AbsHook;
import com.tencent.matrix.hook.HookDump;

import java.util.LinkedHashSet;
import java.util.Set;

public class MemoryHook extends AbsHook {
    public static final MemoryHook INSTANCE = new MemoryHook();

    private final Set<String> hookSoPatterns = new LinkedHashSet<>();
    private boolean stacktraceEnabled;
    private int stacktraceLogThreshold;
    private boolean mmapHookEnabled;

    public synchronized MemoryHook addHookSo(String regex) {
        hookSoPatterns.add(regex);
        return this;
    }

    public MemoryHook enableStacktrace(boolean enabled) {
        stacktraceEnabled = enabled;
        return this;
    }

    public MemoryHook stacktraceLogThreshold(int threshold) {
        stacktraceLogThreshold = threshold;
        return this;
    }

    public MemoryHook enableMmapHook(boolean enabled) {
        mmapHookEnabled = enabled;
        return this;
    }

    public synchronized void dump(String logPath, String jsonPath) {
        HookDump.write(logPath, "memory hook: so=" + hookSoPatterns + " stacktrace=" + stacktraceEnabled
                + " threshold=" + stacktraceLogThreshold + " mmap=" + mmapHookEnabled
                + " committed=" + isCommitted() + "\nno native records\n");
        HookDump.write(jsonPath, "{\"committed\":" + isCommitted() + ",\"records\":[]}");
    }
}
