/*
 * Keeps every path relative to the "xmlcat" subdirectory of the application cache. Files are
 * opened for reading from there, and each transaction is built from the context and this manager.
 * reset removes that whole tree.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.Context;

import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.CacheTransaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Keeps the XmlCat document and its images in the "xmlcat" directory of the application cache.
 */
public class CacheManagerImpl implements CacheManager {

    private final Context context;

    @Inject
    public CacheManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public File getCacheDirectory() {
        // Only builds the path; nothing here creates the directory.
        return new File(context.getCacheDir(), "xmlcat");
    }

    @Override
    public CacheTransaction openTransaction() {
        return new CacheTransactionImpl(context, this);
    }

    @Override
    public InputStream openFile(String path) throws IOException {
        // A missing file throws FileNotFoundException from the stream constructor.
        return new FileInputStream(new File(getCacheDirectory(), path));
    }

    @Override
    public void reset() {
        delete(getCacheDirectory());
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. listFiles returns
     * null for a plain file or a missing path, which ends the recursion there.
     */
    private static void delete(File path) {
        File[] children = path.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        path.delete();
    }
}
