// Stand-in for the Flutter engine's BinaryMessenger: it keeps each named channel's handler, and
// handleMessageFromDart is the way in that the Dart side uses to call a channel and get its answer.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  /**
   * Flutter's BinaryMessenger has no such method; there, calls arrive as encoded bytes.
   */
  public void handleMessageFromDart(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      // As Flutter answers a call to a channel that no plug-in listens on.
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }
}
