// Stand-in for Flutter's PlatformViewsController: keeps the activity, renderer and executor it is
// attached to (no platform views are shown: no engine draws).
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class PlatformViewsController {
    private Context context;
    private FlutterRenderer renderer;
    private DartExecutor dartExecutor;
    private View flutterView;
    private final PlatformViewRegistryImpl registry = new PlatformViewRegistryImpl();

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public void attach(Context context, FlutterRenderer renderer, DartExecutor dartExecutor) {
        this.context = context;
        this.renderer = renderer;
        this.dartExecutor = dartExecutor;
    }

    public void attachToView(View flutterView) {
        this.flutterView = flutterView;
    }

    public void detachFromView() {
        flutterView = null;
    }

    public void detach() {
        context = null;
        renderer = null;
        dartExecutor = null;
    }
}
