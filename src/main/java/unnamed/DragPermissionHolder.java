/*
 * Wraps the drag-and-drop permissions an Activity grants for a DragEvent. request asks the
 * activity through PermissionRequester and returns null, not an empty holder, when no permissions
 * come back, so callers must check for null.
 */
package unnamed;

import android.app.Activity;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

public final class DragPermissionHolder {
    public final DragAndDropPermissions permissions;

    public static class PermissionRequester {
        public static DragAndDropPermissions requestPermissions(Activity activity, DragEvent event) {
            return activity.requestDragAndDropPermissions(event);
        }
    }

    public DragPermissionHolder(DragAndDropPermissions permissions) {
        this.permissions = permissions;
    }

    public static DragPermissionHolder request(Activity activity, DragEvent event) {
        DragAndDropPermissions permissions = PermissionRequester.requestPermissions(activity, event);
        return permissions == null ? null : new DragPermissionHolder(permissions);
    }

}
