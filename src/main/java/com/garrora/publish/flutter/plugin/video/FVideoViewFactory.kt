/*
 * Creates one FVideoViewController per Flutter platform view, and every controller shares the same
 * messenger.
 */
package com.garrora.publish.flutter.plugin.video

import android.content.Context
import com.garrora.publish.framework.logger.BookLogger
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * StandardMessageCodec decodes the creation params, so a Dart string arrives as a Kotlin String
 * that the controller can start playback from.
 */
class FVideoViewFactory(private val messenger: BinaryMessenger ) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, id: Int, args: Any?): PlatformView {
        BookLogger.i("FlutterCacheManager", "FVideoViewFactory")
        return FVideoViewController(context, messenger,id, args)
    }
}
