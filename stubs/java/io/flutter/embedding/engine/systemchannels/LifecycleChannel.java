// Stand-in for the Flutter engine's LifecycleChannel (no registry serves the engine). The real one
// tells the Dart side of each state change; no Dart side runs here, so there is no one to tell.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    public void appIsResumed() {
    }

    public void appIsInactive() {
    }

    public void appIsPaused() {
    }
}
