// Stand-in for Flutter's engine (the host that loads the plug-in): its embedding is not served here.
package io.flutter.embedding.engine.plugins.activity;

/** A plug-in that is told when the engine's activity comes and goes. */
public interface ActivityAware {

  void onAttachedToActivity(ActivityPluginBinding binding);

  void onDetachedFromActivityForConfigChanges();

  void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

  void onDetachedFromActivity();
}
