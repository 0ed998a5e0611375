/*
 * Streams a local camera to a web page. connect tears down leftovers, builds the EGL context and
 * peer connection, opens a camera through CameraManager, starts capture at the size and rate from
 * VideoConfigManager, and sends an offer. The page's answer comes back as JSON through
 * receiveAnswer. disConnect stops capture and frees resources in dependency order.
 */
package com.evrirex.local.webrtc.camera.core

import android.content.Context

import com.google.gson.Gson
import com.evrirex.local.webrtc.camera.core.config.CameraManager
import com.evrirex.local.webrtc.camera.core.config.VideoConfigManager

import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class WebRtcCameraLocalServer {
    private val TAG = "WebRtcCameraLocalServer"
    private val videoConfigManager = VideoConfigManager()
    private val cameraManager = CameraManager()
    private val peerConnectionManager = PeerConnectionManager()
    private var videoCapture: VideoCapturer? = null
    private var videoTrack: VideoTrack? = null
    private var videoSource: VideoSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    fun setVideoConfig(config: VideoConfigManager.VideoConfig) {
        videoConfigManager.setVideoConfig(config)
    }

    fun setVideoConfig(width: Int, height: Int, fps: Int) {
        videoConfigManager.setVideoConfig(width, height, fps)
    }

    fun connect(webView: Any, context: Context) {
        // Any previous connection or leftover capture resources are torn down before a new one is built.
        if (!peerConnectionManager.isConnectionClosed() || peerConnectionManager.peerConnectionFactory != null ||
            videoCapture != null || videoSource != null || surfaceTextureHelper != null) {
            // On a fresh instance the connection is null, so isConnectionClosed is true. The
            // factory is also null and no capture objects exist, so nothing is released.
            disConnect()
        }
        // The EGL context must exist before createPeerConnection and SurfaceTextureHelper, because
        // both read it.
        peerConnectionManager.initEglContext()
        //创建PeerConnection，并设置监听
        peerConnectionManager.createPeerConnection(webView, context)
        //获取相机参数, 再根据相机参数，自己创建videoCapture
        val capturer = cameraManager.createVideoCapturer(context, true)
        // If no capturer could be created, the peer connection stays up but no track or offer is
        // produced.
        capturer?.let {
            videoSource = peerConnectionManager.peerConnectionFactory?.createVideoSource(it.isScreencast)
            // The helper runs capture on its own thread with the shared EGL context, and it must
            // exist before initialize receives it.
            surfaceTextureHelper = SurfaceTextureHelper.create("webrtcLocalCameraThread", peerConnectionManager.eglBaseContext)
            //初始化
            it.initialize(surfaceTextureHelper, context.applicationContext, videoSource?.capturerObserver)
            //获取相机设备
            val cameraId = cameraManager.getCameraId(context, true)
            //开始推流
            // 根据实际摄像头 ID 设置
            val videoConfig = videoConfigManager.getBestVideoConfig(context, cameraId)
            android.util.Log.d(TAG, "使用视频配置: ${videoConfig.width}x${videoConfig.height} @ ${videoConfig.fps}fps")
            // Capture starts before the track is created; frames reach videoSource through the
            // observer passed to initialize.
            it.startCapture(videoConfig.width, videoConfig.height, videoConfig.fps)
            //创建视频track
            videoTrack = peerConnectionManager.peerConnectionFactory?.createVideoTrack("VIDEO_TRACK_ID", videoSource)
            //把视频track添加进Pc
            videoTrack?.let {
                //将本地视频添加到连接，并创建Offer
                peerConnectionManager.addTrackAndCreateOffer(webView, it)
            }
        }
        // Stored even when null, so disConnect only touches what exists.
        videoCapture = capturer
    }

    /**
     * 接收Answer信息
     */
    internal fun receiveAnswer(answer: String) {
        try {
            android.util.Log.d(TAG, "接收到Answer: $answer")
            // Expects JSON such as {"type":"ANSWER","sdp":"..."}. Malformed input throws and is
            // logged by the catch below.
            val webSessionDescription = Gson().fromJson(answer, WebSessionDescription::class.java)
            val sdp = webSessionDescription.sdp
            // Matching is exact and case-sensitive. "OFFER" and "PRANSWER" map to their own types,
            // while anything else, including a lower-case "answer" or a missing type, becomes
            // ANSWER.
            val type = when (webSessionDescription.type) {
                "OFFER" -> SessionDescription.Type.OFFER
                "PRANSWER" -> SessionDescription.Type.PRANSWER
                else -> SessionDescription.Type.ANSWER
            }
            val answerSdp = SessionDescription(type, sdp)
            peerConnectionManager.setRemoteDescription(answerSdp)
        } catch (e: Exception) {
            android.util.Log.e(TAG, "处理Answer失败", e)
        }
    }

    fun disConnect() {
        android.util.Log.d(TAG, "断开WebRTC连接")

        try {
            // 1. 停止视频采集
            try {
                // stopCapture has its own try, so a failure there does not skip disposing the
                // capturer and the rest.
                videoCapture?.stopCapture()
            } catch (e: Exception) {
                android.util.Log.e(TAG, "停止视频采集失败", e)
            }

            // 2. 释放视频轨道
            videoTrack = null

            // 3. 释放VideoCapturer
            videoCapture?.dispose()
            videoCapture = null

            // 4. 释放VideoSource
            videoSource?.dispose()
            videoSource = null

            // 5. 释放SurfaceTextureHelper
            surfaceTextureHelper?.dispose()
            // The helper is freed before peerConnectionManager.release, which releases the EGL
            // context the helper was created with.
            surfaceTextureHelper = null

            // 6. 释放PeerConnection
            peerConnectionManager.release()

            android.util.Log.d(TAG, "WebRTC资源已完全释放")
        } catch (e: Exception) {
            android.util.Log.e(TAG, "释放资源时发生异常", e)
        }
    }
}
