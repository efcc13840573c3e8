/*
 * Groups files added by path so they are committed or rolled back together.
 */
package fr.lanlevio.datamanager.xmlcat;

import java.io.IOException;

public interface CacheTransaction {

    void addFile(String path,byte[] file) throws IOException;

    boolean commit() throws IOException;

    boolean rollback();

}
