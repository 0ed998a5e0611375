/*
 * Owns one WebRTC peer connection that sends local camera video to a web page, along with the
 * factory and EGL context it depends on. Callers run initEglContext, then createPeerConnection,
 * then addTrackAndCreateOffer, and later pass the page's answer to setRemoteDescription. The
 * created offer and each ICE candidate go out through LocalWebRtcJsBridge, addressed by the
 * webView object. All state lives in nullable fields, so most calls made before their
 * prerequisites do nothing, and release clears the fields in reverse dependency order.
 */
package com.evrirex.local.webrtc.camera.core

import android.content.Context

import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

class PeerConnectionManager {
    companion object {
        private const val TAG = "PeerConnectionManager"
    }

    /**
     * Set by createPeerConnection and read by WebRtcCameraLocalServer to build the video source
     * and track; it is null before that and after release.
     */
    var peerConnectionFactory: PeerConnectionFactory? = null
        private set
    private var localPeerConnection: PeerConnection? = null
    private var localMediaStream: MediaStream? = null
    /**
     * Created once by initEglContext. Its context is shared by the codec factories and the capture
     * helper, so it is released last.
     */
    private var eglBase: EglBase? = null
    var eglBaseContext: EglBase.Context? = null
        private set

    /**
     * Must run before createPeerConnection, whose codec factories read eglBaseContext. A repeated
     * call keeps the existing context instead of creating another.
     */
    fun initEglContext() {
        if (eglBase == null) {
            eglBase = EglBase.create()
            eglBaseContext = eglBase?.eglBaseContext
        }
    }

    fun createPeerConnection(webView: Any, context: Context) {
        // The two flags are the library's Intel VP8 encoder and H.264 High profile switches, and
        // both are enabled here.
        val videoEncoderFactory = DefaultVideoEncoderFactory(eglBaseContext, true, true)
        val videoDecoderFactory = DefaultVideoDecoderFactory(eglBaseContext)
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
            .setEnableInternalTracer(true)
            .createInitializationOptions()
        // The library requires process-wide initialisation before a factory is built, and it runs
        // again on every call.
        PeerConnectionFactory.initialize(initializationOptions)
        val peerConnectionFactoryBuilder = PeerConnectionFactory.builder()
            .setVideoDecoderFactory(videoDecoderFactory)
            .setVideoEncoderFactory(videoEncoderFactory)
        peerConnectionFactory = peerConnectionFactoryBuilder.createPeerConnectionFactory()
        val iceServers = mutableListOf<PeerConnection.IceServer>()
        // An empty ICE server list means there are no STUN or TURN servers, so only host
        // candidates are gathered and the peers must reach each other directly.
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        localPeerConnection = peerConnectionFactory!!.createPeerConnection(rtcConfig, object :
            PcObserverWrapper() {
            override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
                super.onIceConnectionChange(newState)
                android.util.Log.d(TAG, "Ice连接状态变化: $newState")
            }

            override fun onIceCandidate(candidate: IceCandidate?) {
                super.onIceCandidate(candidate)
                // Each gathered candidate is forwarded to the page through the bridge; the other
                // callbacks here only log.
                LocalWebRtcJsBridge.sendIceCandidateToHtml(webView, candidate)
            }

            override fun onAddStream(stream: MediaStream?) {
                super.onAddStream(stream)
                android.util.Log.d(TAG, "添加媒体流: ${stream?.id}")
            }

            override fun onRemoveStream(stream: MediaStream?) {
                super.onRemoveStream(stream)
                android.util.Log.d(TAG, "移除媒体流: ${stream?.id}")
            }

            override fun onDataChannel(dataChannel: org.webrtc.DataChannel?) {
                super.onDataChannel(dataChannel)
                android.util.Log.d(TAG, "创建数据通道: ${dataChannel?.label()}")
            }

            override fun onRenegotiationNeeded() {
                super.onRenegotiationNeeded()
                android.util.Log.d(TAG, "需要重新协商")
            }

            override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
                super.onSignalingChange(newState)
                android.util.Log.d(TAG, "信令状态变化: $newState")
            }
        })
    }

    /**
     * Wraps the track in a stream named "MediaStream", attaches it with the stream-based addStream
     * call and asks for a video-only offer. Nothing happens if createPeerConnection has not run.
     */
    fun addTrackAndCreateOffer(webView: Any, videoTrack: VideoTrack) {
        localMediaStream = peerConnectionFactory?.createLocalMediaStream("MediaStream")
        localMediaStream?.addTrack(videoTrack)
        localPeerConnection?.addStream(localMediaStream)
        val constraints = MediaConstraints()
        constraints.optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
        // The offer declines audio and asks to receive video, with DTLS-SRTP key agreement as an
        // optional constraint.
        constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"))
        constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        localPeerConnection?.createOffer(object : SdpObserverWrapper("createOffer") {
            override fun onCreateSuccess(desc: SessionDescription?) {
                super.onCreateSuccess(desc)
                android.util.Log.d(TAG, "创建Offer成功")
                // The created offer is applied locally and also forwarded to the page from this
                // same callback; the outcome of setLocalDescription is only logged.
                localPeerConnection!!.setLocalDescription(object : SdpObserverWrapper("setLocalDescription") {
                    override fun onSetSuccess() {
                        super.onSetSuccess()
                        android.util.Log.d(TAG, "设置本地描述成功")
                    }

                    override fun onSetFailure(error: String?) {
                        super.onSetFailure(error)
                        android.util.Log.e(TAG, "设置本地描述失败: $error")
                    }
                }, desc)
                LocalWebRtcJsBridge.sendOfferToHtml(webView, desc)
            }

            override fun onCreateFailure(error: String?) {
                super.onCreateFailure(error)
                android.util.Log.e(TAG, "创建Offer失败: $error")
            }
        }, constraints)
    }

    /**
     * Applies the page's answer, which only fits after addTrackAndCreateOffer has set the local
     * offer. Failures are logged, not thrown.
     */
    fun setRemoteDescription(sessionDescription: SessionDescription) {
        localPeerConnection?.setRemoteDescription(object : SdpObserverWrapper("setRemoteDescription") {
            override fun onSetSuccess() {
                super.onSetSuccess()
                android.util.Log.d(TAG, "设置远程描述成功")
            }

            override fun onSetFailure(error: String?) {
                super.onSetFailure(error)
                android.util.Log.e(TAG, "设置远程描述失败: $error")
            }
        }, sessionDescription)
    }

    /**
     * The connection goes before the factory that created it, and the EGL base goes last because
     * the factories were built on its context. Each dispose has its own catch, so one failure
     * still lets the later steps run and the fields be nulled.
     */
    fun release() {
        try {
            android.util.Log.d(TAG, "开始释放PeerConnection资源")
            //关闭本地媒体流
            localMediaStream = null

            //关闭本地PeerConnection
            localPeerConnection?.let { connection ->
                try {
                    // 关闭连接
                    connection.dispose()
                    // The connection disposes its sender tracks itself.
                    android.util.Log.d(TAG, "PeerConnection已释放")
                } catch (e: Exception) {
                    android.util.Log.e(TAG, "释放PeerConnection时出错", e)
                }
            }
            // Cleared even if dispose threw, so isConnectionClosed reports true afterwards.
            localPeerConnection = null

            //关闭PeerConnection工厂
            peerConnectionFactory?.let { factory ->
                try {
                    factory.dispose()
                    android.util.Log.d(TAG, "PeerConnectionFactory已释放")
                } catch (e: Exception) {
                    android.util.Log.e(TAG, "释放PeerConnectionFactory时出错", e)
                }
            }
            peerConnectionFactory = null

            // 最后关闭EGL上下文
            eglBase?.let { base ->
                try {
                    base.release()
                    android.util.Log.d(TAG, "EglBase已释放")
                } catch (e: Exception) {
                    android.util.Log.e(TAG, "释放EglBase时出错", e)
                }
            }
            eglBase = null
            eglBaseContext = null
            android.util.Log.d(TAG, "所有PeerConnection资源已释放")
        } catch (e: Exception) {
            android.util.Log.e(TAG, "释放资源时发生异常", e)
        }
    }

    /**
     * Returns true when there is no connection or its state is CLOSED, FAILED or DISCONNECTED.
     * NEW, CONNECTING and CONNECTED all give false, which makes connect tear down before
     * rebuilding.
     */
    fun isConnectionClosed(): Boolean {
        val state = localPeerConnection?.connectionState()
        return state == PeerConnection.PeerConnectionState.CLOSED ||
               state == PeerConnection.PeerConnectionState.FAILED ||
               state == PeerConnection.PeerConnectionState.DISCONNECTED ||
               localPeerConnection == null
    }

    /**
     * 获取连接状态
     */
    fun getConnectionState(): String {
        // Returns the enum name, such as CONNECTED, or the literal "NULL" when no connection
        // exists.
        return localPeerConnection?.connectionState()?.name ?: "NULL"
    }

    /**
     * 获取ICE连接状态
     */
    fun getIceConnectionState(): String {
        // Returns the ICE state name, such as CHECKING or COMPLETED, with the same "NULL"
        // fallback.
        return localPeerConnection?.iceConnectionState()?.name ?: "NULL"
    }
}
