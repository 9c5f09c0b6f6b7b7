// Stand-in for the Flutter engine's DartExecutor: it hands out the messenger that the Dart side talks through.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
  /**
   * BinaryMessenger is an interface in Flutter; here it is a class.
   */
  private final BinaryMessenger binaryMessenger = new BinaryMessenger();

  public BinaryMessenger getBinaryMessenger() {
    return binaryMessenger;
  }
}
