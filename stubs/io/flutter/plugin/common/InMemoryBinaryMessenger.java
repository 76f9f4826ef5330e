// Stand-in for Flutter's engine (the host that loads the plug-in): its embedding is not served here.
// One end of an in-memory link between the Dart side and the plug-in, in place of the engine's own.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What one end sends reaches the handler set on the other end for that channel, as a copy of its
 * bytes, on the sender's thread; the reply comes back the same way, whenever the handler gives it.
 * A message to a channel with no handler gets a null reply, as the engine gives.
 */
public final class InMemoryBinaryMessenger implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
  private final InMemoryBinaryMessenger peer;

  /** Makes one end together with its other end, {@link #getPeer()}. */
  public InMemoryBinaryMessenger() {
    peer = new InMemoryBinaryMessenger(this);
  }

  private InMemoryBinaryMessenger(InMemoryBinaryMessenger peer) {
    this.peer = peer;
  }

  public InMemoryBinaryMessenger getPeer() {
    return peer;
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = peer.handlers.get(channel);
    if (handler == null) {
      if (callback != null) {
        callback.reply(null);
      }
      return;
    }
    AtomicBoolean replied = new AtomicBoolean();
    handler.onMessage(
        copy(message),
        reply -> {
          if (replied.getAndSet(true)) {
            throw new IllegalStateException("Reply already submitted on " + channel);
          }
          if (callback != null) {
            callback.reply(copy(reply));
          }
        });
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  private static ByteBuffer copy(ByteBuffer bytes) {
    if (bytes == null) {
      return null;
    }
    ByteBuffer copy = ByteBuffer.allocateDirect(bytes.remaining());
    copy.put(bytes.duplicate());
    copy.flip();
    return copy;
  }
}
