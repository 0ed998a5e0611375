// Stand-in for Flutter's FlutterLoader: names the folder the Dart app bundle would be read from
// (no bundle is loaded here: no engine runs).
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    private static final String DEFAULT_FLUTTER_ASSETS_DIR = "flutter_assets";

    public String findAppBundlePath() {
        return DEFAULT_FLUTTER_ASSETS_DIR;
    }
}
