// Stand-in for the Flutter engine (no registry serves it): holds the Dart executor that carries
// channel messages and the lifecycle channel.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }
}
