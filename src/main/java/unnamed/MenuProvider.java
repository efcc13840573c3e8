/*
 * Menu callbacks: implementers must inflate items and handle selection, while the open and close
 * hooks default to doing nothing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    default void onMenuClosed(Menu menu) {
    }

    default void onMenuOpened(Menu menu) {
    }

    void inflateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);
}
