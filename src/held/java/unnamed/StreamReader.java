package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Interface for classes that read data and pass it to a {@link ByteSink}.
 */
public interface StreamReader extends Closeable {

  /**
   * Reads data into {@code byteSink}.
   *
   * @param byteSink to which data should be written
   * @throws IOException if any errors occur while reading
   */
  boolean readInto(ByteSink byteSink) throws IOException;
}
