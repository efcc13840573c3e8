/*
 * Splits one connection-wide send window among the transport's streams and pushes their bytes to
 * the frame writer. Each StreamFlowController made by newStream starts at the current initial
 * window and refers back to this controller, while connectionStream (id 0, no stream) tracks the
 * connection-level window. A stream-level window update writes that stream alone, and a
 * connection-level update runs distributeWindow. sendData writes what the window allows now and
 * queues the rest. The frame writer is flushed only when something was written or the caller asks.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/**
 * Connection-level flow control: shares the connection window among the transport's streams and
 * writes their data.
 */
public final class ConnectionFlowController {

  public final Transport transport;
  public final FrameWriter frameWriter;
  public final StreamFlowController connectionStream;
  /**
   * Current initial window size, applied to new streams.
   */
  public int connectionWindow;

  public ConnectionFlowController(Transport transport, FrameWriter frameWriter) {
    this.transport = NotNullChecks.checkNotNull(transport, "transport");
    this.frameWriter = NotNullChecks.checkNotNull(frameWriter, "frameWriter");
    connectionWindow = 65535;
    // The connection-level controller starts with the same window value that new streams get.
    connectionStream = new StreamFlowController(this, 0, 65535, null);
  }

  /**
   * Returns true if the window grew.
   */
  public final boolean setInitialWindowSize(int initialWindowSize) {
    if (initialWindowSize < 0) {
      throw new IllegalArgumentException("Invalid initial window size: " + initialWindowSize);
    }
    // The delta can be negative and then shrinks every stream. For example, going from 65535 to
    // 100000 adds 34465 to each stream, and going back subtracts it again.
    int delta = initialWindowSize - connectionWindow;
    connectionWindow = initialWindowSize;

    StreamFlowController[] streams = transport.getStreams();
    for (StreamFlowController stream : streams) {
      stream.incrementStreamWindow(delta);
    }
    return delta > 0;
  }

  public final int windowUpdate(StreamFlowController stream, int increment) {
    int result;
    // A null stream marks a connection-level update: the connection window grows and is shared out
    // again. Otherwise only that stream's newly available window is written.
    if (stream == null) {
      result = connectionStream.incrementStreamWindow(increment);
      distributeWindow();
    } else {
      result = stream.incrementStreamWindow(increment);
      WriteStatus writeStatus = new WriteStatus(null);
      stream.writeBytes(stream.window(), writeStatus);
      // Flushes only when the write produced output, so an update that unblocks nothing causes no
      // flush.
      if (writeStatus.hasWritten()) {
        flush();
      }
    }
    return result;
  }

  public final void sendData(boolean ignored, StreamFlowController stream,
      BufferSource source, boolean flush) {
    NotNullChecks.checkNotNull(source, "source");

    int window = stream.window();
    // If data is already queued, new data goes behind it even when the window has room, so bytes
    // leave in the order they were sent.
    boolean flushedOnce = stream.hasPendingWrites();
    int size = (int) source.size();
    if (!flushedOnce && window >= size) {
      // This handles the simple case, where the entire message fits within the available window.
      stream.write(source, size, ignored);
    } else {
      // Take a window of 100, a size of 250 and nothing queued. Here 100 bytes are written now
      // with the end flag false, since more data follows. source.size() is then read again for the
      // queued remainder.
      if (!flushedOnce && window > 0) {
        stream.write(source, window, false);
      }
      stream.enqueue(source, (int) source.size(), ignored);
    }
    if (flush) {
      flush();
    }
  }

  public final void flush() {
    try {
      frameWriter.flush();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public final StreamFlowController newStream(Stream stream, int streamId) {
    // New streams start at connectionWindow as it is now; later changes reach them only through
    // setInitialWindowSize.
    return new StreamFlowController(this, streamId, connectionWindow, NotNullChecks.checkNotNull(stream, "stream"));
  }

  /**
   * Shares the connection window among the streams in random order, then writes what each stream
   * was allocated.
   */
  public final void distributeWindow() {
    Transport transport = this.transport;
    StreamFlowController[] allStreams = transport.getStreams();
    // Arrays.asList is backed by the array, so the shuffle reorders allStreams itself and no
    // stream is served first on every call.
    Collections.shuffle(Arrays.asList(allStreams));

    int numStreams = allStreams.length;
    int remainingWindow = connectionStream.availableWindow();
    while (numStreams > 0 && remainingWindow > 0) {
      // Each round offers every waiting stream an equal share, rounded up. With 10 bytes left and
      // streams wanting 1 and 20, round one gives 1 and ceil(10/2)=5. In round two the second
      // stream alone is offered ceil(4/1)=4.
      int targetAllocation = (int) Math.ceil((float) remainingWindow / numStreams);
      int pendingStreams = 0;
      for (int index = 0; index < numStreams && remainingWindow > 0; index++) {
        StreamFlowController stream = allStreams[index];
        int allocation = Math.min(remainingWindow, Math.min(stream.unallocatedBytes(), targetAllocation));
        if (allocation > 0) {
          stream.allocateBytes(allocation);
          remainingWindow -= allocation;
        }
        if (stream.unallocatedBytes() > 0) {
          // Streams that still want more move to the front for the next round.
          allStreams[pendingStreams] = stream;
          pendingStreams++;
        }
      }
      // Only streams still wanting bytes survive into the next round. The loop stops when none
      // remain or the window is spent.
      numStreams = pendingStreams;
    }

    // Allocation only records amounts; the writes happen in this second pass. Each stream's
    // allocation is cleared so it does not carry over to the next call.
    WriteStatus writeStatus = new WriteStatus(null);
    StreamFlowController[] unallocatedStreams = transport.getStreams();
    for (StreamFlowController stream : unallocatedStreams) {
      stream.writeBytes(stream.allocatedBytes(), writeStatus);
      stream.clearAllocatedBytes();
    }
    if (writeStatus.hasWritten()) {
      flush();
    }
  }

  public final FrameWriter getFrameWriter() {
    return frameWriter;
  }

  public final StreamFlowController getConnectionStream() {
    return connectionStream;
  }
}
