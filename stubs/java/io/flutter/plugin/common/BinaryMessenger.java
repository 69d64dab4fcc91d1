// Stand-in for the Flutter engine's BinaryMessenger (no registry serves the engine): what a
// MethodChannel registers its handler with.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
