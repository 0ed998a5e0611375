// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.EglBase: no EGL rendering is done here,
// it only hands out a context handle that renderers and helpers share.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private Context eglBaseContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        if (eglBaseContext == null) {
            throw new RuntimeException("This object has been released");
        }
        return eglBaseContext;
    }

    public void release() {
        eglBaseContext = null;
    }
}
