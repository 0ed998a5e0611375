// Stand-in for Flutter's LifecycleChannel: keeps the last app lifecycle state sent to Dart.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    private String state = "AppLifecycleState.detached";

    public void appIsResumed() {
        state = "AppLifecycleState.resumed";
    }

    public void appIsInactive() {
        state = "AppLifecycleState.inactive";
    }

    public void appIsPaused() {
        state = "AppLifecycleState.paused";
    }

    public void appIsDetached() {
        state = "AppLifecycleState.detached";
    }

    public String getState() {
        return state;
    }
}
