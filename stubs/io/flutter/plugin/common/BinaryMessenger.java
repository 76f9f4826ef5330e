// Stand-in for Flutter's engine (the host that loads the plug-in): its embedding is not served here.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries binary messages between the Dart side and the platform side, by channel name. */
public interface BinaryMessenger {

  void send(String channel, ByteBuffer message);

  void send(String channel, ByteBuffer message, BinaryReply callback);

  /** A null handler removes the channel's handler. */
  void setMessageHandler(String channel, BinaryMessageHandler handler);

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  interface BinaryReply {
    /** A null reply means that no handler took the message. */
    void reply(ByteBuffer reply);
  }
}
