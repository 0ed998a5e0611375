// Stand-in for Flutter's FlutterEngineGroup: makes engines for Dart entrypoints and keeps them
// (no Dart code runs: the engines only hold their channels).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngineGroup {
    private final Context context;
    private final List<FlutterEngine> activeEngines = new ArrayList<>();

    public FlutterEngineGroup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        FlutterEngine engine = new FlutterEngine(context != null ? context : this.context);
        engine.getDartExecutor().executeDartEntrypoint(entrypoint);
        activeEngines.add(engine);
        return engine;
    }
}
