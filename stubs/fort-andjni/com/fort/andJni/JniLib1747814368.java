// Stand-in for the protector's JNI bridge (com.fort.andJni.JniLib1747814368): the protected method bodies live in
// its native library, which is not part of the sources. The entry points are declared native, as in the original,
// and no library is loaded, so a call ends in UnsatisfiedLinkError; nothing here recreates or decodes the hidden code.
package com.fort.andJni;

public final class JniLib1747814368 {
    private JniLib1747814368() {
    }

    public static native void cV(Object... args);

    public static native Object cL(Object... args);

    public static native boolean cZ(Object... args);

    public static native int cI(Object... args);

    public static native float cF(Object... args);
}
