// Stand-in for the Flutter engine's io.flutter.app.FlutterApplication (no registry serves the engine):
// the plain Application that the app's MyApplication extends.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
