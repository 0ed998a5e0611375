/*
 * Java wrapper over a native peer-messaging client. Login, sendPeerMessage and logout forward to
 * native methods along with m_nativeRef, and UnInit releases native state either directly or from
 * finalize. The listener goes only to nativeInit and is not kept in a Java field.
 */
package com.ixlatra.chatsdk;

public class TMGameMessageClient implements ITMGameMessageClient {

    /**
     * Handle passed to the login, send and logout natives; it starts at 0.
     */
    private long m_nativeRef = 0;

    /**
     * Exceptions from UnInit during collection are printed, not rethrown.
     */
    public void finalize()
    {
        try {
            UnInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public TMGameMessageClient(ITMGameMessageClientListener listener){
        nativeInit(listener);
    }

    public int login(final String userId, final String token){
        return nativeLogin(m_nativeRef, userId, token);
    }
    public int sendPeerMessage(final String userId,
                               int msgType,
                               PMDefs.TMGameSendMsgOption option,
                               byte[] data, long[] seq){
        return nativeSendPeerMessage(m_nativeRef, userId, msgType, option, data, seq);
    }

    public void logout(){
        nativeLogout(m_nativeRef);
    }

    public void UnInit(){
        nativeUnInit();
    }


    /**
     * Package-private, unlike the other native methods in this class.
     */
    native int nativeInit(ITMGameMessageClientListener listener);
    private native int nativeLogin(long ref, final String userId, final String token);
    private native int nativeSendPeerMessage(long ref, final String userId, int nMsgType, PMDefs.TMGameSendMsgOption option, byte[] data, long[] seq);
    private native void nativeLogout(long ref);
    private native int nativeUnInit();


}
