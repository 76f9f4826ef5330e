// Stand-in for Flutter's engine (the host that loads the plug-in): its embedding is not served here.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Turns messages into bytes and back. */
public interface MessageCodec<T> {

  ByteBuffer encodeMessage(T message);

  T decodeMessage(ByteBuffer message);
}
