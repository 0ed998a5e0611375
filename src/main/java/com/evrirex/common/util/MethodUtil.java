/*
 * Returns the method name in frame 1 of a throwable's stack, which is the caller of the method
 * that created it. With fewer than two frames, the exception is reported and "" is returned.
 */
package com.evrirex.common.util;

import com.evrirex.common.base.XrsCrashReport;

public class MethodUtil {
    public static String getCallMethod(Throwable t){
        String methodName = "";
        try {
            StackTraceElement[] trace = t.getStackTrace();
            methodName = trace[1].getMethodName();
        }catch (Exception e){
            XrsCrashReport.postCatchedException(e);
        }
        return methodName;
    }
}
