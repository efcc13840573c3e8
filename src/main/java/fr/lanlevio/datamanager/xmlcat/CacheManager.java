/*
 * Contract for a file cache: its directory, reading files by path, write transactions and a reset.
 */
package fr.lanlevio.datamanager.xmlcat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface CacheManager {

    /**
     * @return the cache directory
     */
    File getCacheDirectory();

    CacheTransaction openTransaction();

    InputStream openFile(String path) throws IOException;

    void reset();

}
