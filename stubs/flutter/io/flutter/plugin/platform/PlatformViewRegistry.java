// Stand-in for Flutter's PlatformViewRegistry: the view types a plugin can ask the engine to show.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
