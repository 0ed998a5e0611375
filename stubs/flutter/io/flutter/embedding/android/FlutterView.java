// Stand-in for Flutter's FlutterView: holds its render surface and the engine it is attached to
// (the engine draws nothing here, so the view stays blank).
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    private final FlutterTextureView renderSurface;
    private FlutterEngine flutterEngine;

    public FlutterView(Context context, FlutterTextureView textureView) {
        super(context);
        this.renderSurface = textureView;
        addView(textureView);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        if (flutterEngine == engine) {
            return;
        }
        detachFromFlutterEngine();
        flutterEngine = engine;
        engine.getRenderer().startRenderingToSurface(renderSurface);
        engine.getPlatformViewsController().attachToView(this);
    }

    public void detachFromFlutterEngine() {
        if (flutterEngine == null) {
            return;
        }
        flutterEngine.getPlatformViewsController().detachFromView();
        flutterEngine.getRenderer().stopRenderingToSurface();
        flutterEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }
}
