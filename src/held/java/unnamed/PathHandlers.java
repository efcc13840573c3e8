/*
 * Supplies handlers for java.nio.file.Path. a returns yva only for Path itself, while b returns
 * zva for Path or any implementing class; both return null otherwise.
 */
package unnamed;

import java.nio.file.Path;

public class PathHandlers extends z58 {
    public final Class<?> pathType = Path.class;

    @Override
    public wb8<?> a(Class<?> type) {
        if (type == this.pathType) {
            return new yva();
        } else {
            return null;
        }
    }

    @Override
    public sf8<?> b(Class<?> type) {
        if (pathType.isAssignableFrom(type)) {
            return new zva();
        } else {
            return null;
        }
    }
}
