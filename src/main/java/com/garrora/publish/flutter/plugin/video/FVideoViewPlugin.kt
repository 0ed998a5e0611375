package com.garrora.publish.flutter.plugin.video

import com.garrora.publish.framework.logger.BookLogger
import io.flutter.embedding.engine.FlutterEngine

/**
 * Registers the native video view with an engine, under the view type "FVideoView". The Dart side
 * creates it by that name; each view then talks over the channel "FVideoView_<id>".
 */
class FVideoViewPlugin {

    fun registerWith(flutterEngine: FlutterEngine) {
        val registered = flutterEngine.platformViewsController.registry
            .registerViewFactory(VIEW_TYPE, FVideoViewFactory(flutterEngine.dartExecutor))
        BookLogger.i("FlutterCacheManager", "FVideoViewPlugin registered:$registered")
    }

    companion object {
        const val VIEW_TYPE = "FVideoView"
    }
}
