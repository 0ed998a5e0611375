// Stand-in for Flutter's NavigationChannel: messages to the Dart navigator. No Dart side runs here, so a
// route pop reaches no page.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {

    public void popRoute() {
    }
}
