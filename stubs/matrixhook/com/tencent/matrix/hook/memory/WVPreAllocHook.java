// Stand-in for the Matrix WebView pre-allocation hook (shrinks the WebView address reservation).
package com.tencent.matrix.hook.memory;

import com.tencent.matrix.hook.AbsHook;

public class WVPreAllocHook extends AbsHook {
    public static final WVPreAllocHook INSTANCE = new WVPreAllocHook();
}
