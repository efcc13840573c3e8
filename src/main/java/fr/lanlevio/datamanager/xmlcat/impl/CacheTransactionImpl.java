/*
 * Stages files for a cache update in a directory named "xmlcat_update" under the app cache
 * directory, then swaps them in as the cache manager's directory. `addFile` writes each staged
 * file. `commit` renames the live directory to "tmp", renames the staging directory into its
 * place, then deletes "tmp". `rollback` discards the staging directory instead. The staging
 * directory is shared by all three, so files must be added before `commit` or `rollback` is
 * called.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.Context;

import com.lanlevio.Log;

import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.CacheTransaction;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheTransactionImpl implements CacheTransaction {

    public static final String TAG = "CacheTransactionImpl";

    private final Context context;

    private final File updateDir;

    private final CacheManager cacheManager;

    public CacheTransactionImpl(Context context, CacheManager cacheManager) {
        super();
        
        this.context = context;
        this.cacheManager = cacheManager;

        // Only the last path level is created; the app cache directory is expected to exist
        // already.
        this.updateDir = new File(context.getCacheDir(), "xmlcat_update/");
        this.updateDir.mkdir();
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete. Results are ANDed, so
     * one failure makes the whole call false while the remaining entries are still tried.
     */
    private boolean delete(File path) {
        boolean result = true;
        if (path.isDirectory()) {
            for (File file : path.listFiles()) {
                result &= this.delete(file);
            }
        }
        result &= path.delete();
        return result;
    }

    @Override
    public void addFile(String name, byte[] data) throws IOException {
        try {
            InputStream is = new ByteArrayInputStream(data);
            // A name with slashes such as "img/a.png" lands in a subfolder of the staging
            // directory, which `mkdirs` creates first.
            File file = new File(updateDir, name);
            file.getParentFile().mkdirs();
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] bytes = new byte[1024];
                int count = 0;
                while ((count = is.read(bytes)) != -1) {
                    os.write(bytes, 0, count);
                }
            } finally {
                // The output stream is closed even when a read or write fails partway through the
                // 1024-byte chunk copy.
                os.close();
            }
            is.close();
        } catch (Exception e) {
            Log.e(TAG, ""+e.getMessage(), e);
            // Java's precise rethrow lets this compile under `throws IOException`, because only
            // IOException can escape the try block.
            throw e;
        }
    }

    @Override
    public boolean commit() throws IOException {

        File dir = cacheManager.getCacheDirectory();
        File tmp = new File(context.getCacheDir(), "tmp");

        try {

            if (dir.exists()) {
                // The live directory must be moved aside first so that the staging directory can
                // take over its path.
                if (!dir.renameTo(tmp)) {
                    throw new IOException("unable to rename current cache directory");
                }

            }

            // After this rename the staging path no longer exists; a later `addFile` would
            // recreate it through `mkdirs`.
            if (!updateDir.renameTo(dir)) {
                throw new IOException("unable to rename current temporary directory");
            }

            // The previous version is removed only once the new directory is in place.
            if (tmp.exists() && !this.delete(tmp)) {
                throw new IOException("unable to delete previous version");
            }
            // Reports whether the cache directory now exists at its expected path.
            return dir.exists();
        } catch (IOException e) {
            Log.e(TAG, ""+e.getMessage(), e);
            // Tries to move the previous version back; the result is ignored and the original
            // exception is still thrown.
            tmp.renameTo(dir);
            throw e;
        }
    }

    @Override
    public boolean rollback() {

        // Removes the update directory together with any staged files.
        return this.delete(updateDir);
    }
}
