/*
 * Stand-in for MemoryUtil (melerospaw.memoryutil, served only on JitPack): keeps a Serializable
 * object in a file of the app (Java serialization) and reads it back.
 */
package melerospaw.memoryutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class MemoryUtil {
    private MemoryUtil() {
    }

    public static boolean exists(Path path) {
        return path.getFile().exists();
    }

    public static <T> Result<T> loadObject(Path path, Class<T> type) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path.getFile()))) {
            Object value = in.readObject();
            return type.isInstance(value) ? new Result<>(type.cast(value), true) : new Result<>(null, false);
        } catch (Exception e) {
            return new Result<>(null, false);
        }
    }

    /** False when the object is not Serializable or the file cannot be written. */
    public static boolean saveObject(Object object, Path path) {
        if (!(object instanceof Serializable)) {
            return false;
        }
        File file = path.getFile();
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes the file, and its folder too when deleteFolder is set and the folder is empty. */
    public static boolean deleteFile(Path path, boolean deleteFolder) {
        File file = path.getFile();
        boolean deleted = file.delete();
        if (deleteFolder && file.getParentFile() != null) {
            file.getParentFile().delete();
        }
        return deleted;
    }
}
