/*
 * Exposes an FVideoView to Flutter as a platform view and gives each instance its own method
 * channel, named "FVideoView_" plus the view id. The channel's calls map one-to-one onto the
 * view's play methods, and each known call answers success with null.
 */
package com.garrora.publish.flutter.plugin.video

import android.content.Context
import android.view.View
import com.garrora.publish.framework.logger.BookLogger
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class FVideoViewController(
    context: Context?,
    messenger: BinaryMessenger,
    id: Int?,
    args: Any?
) :
    PlatformView, MethodChannel.MethodCallHandler {

    private val videoView: FVideoView
    private var methodChannel: MethodChannel? = null

    init {
        this.videoView = FVideoView(context)
        BookLogger.i("FlutterCacheManager", "FVideoViewController")
        methodChannel = MethodChannel(messenger, "FVideoView_$id")
        methodChannel?.setMethodCallHandler(this@FVideoViewController)
        // A String creation argument is taken as the same JSON that startPlay accepts, so playback
        // can begin as soon as the view is built.
        if (args is String) {
            videoView.startPlay(args)
        }
    }


    override fun getView(): View {
        return videoView
    }

    /**
     * Only detaches the channel. The player itself is released by a "releasePlay" call or by the
     * activity's onDestroy through FVideoView's lifecycle observer.
     */
    override fun dispose() {
        BookLogger.i("FlutterCacheManager", "dispose")
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (methodCall.method) {
            "startPlay" -> { videoView.startPlay(methodCall.arguments as? String); result.success(null) }
            "pausePlay" -> { videoView.pausePlay(); result.success(null) }
            "resumePlay" -> { videoView.resumePlay(); result.success(null) }
            "releasePlay" -> { videoView.releasePlay(); result.success(null) }
            else -> result.notImplemented()
        }
    }

}
