/*
 * Stand-in for MemoryUtil (melerospaw.memoryutil, served only on JitPack): the location of a cached
 * file: a storage area of the app (0: its internal files, 1: its cache), a folder and a file name.
 */
package melerospaw.memoryutil;

import android.content.Context;

import java.io.File;

public class Path {
    private final File file;

    private Path(File file) {
        this.file = file;
    }

    File getFile() {
        return file;
    }

    public static class Builder {
        private final Context context;
        private int storageDirectory;
        private String folder = "";
        private String file;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder storageDirectory(int storageDirectory) {
            this.storageDirectory = storageDirectory;
            return this;
        }

        public Builder folder(String folder) {
            this.folder = folder;
            return this;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Path build() {
            File root = storageDirectory == 1 ? context.getCacheDir() : context.getFilesDir();
            return new Path(new File(new File(root, folder), file));
        }
    }
}
