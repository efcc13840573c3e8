/*
 * Contract for reading, fetching through a delegate, clearing and storing a Plus record.
 */
package fr.lanlevio.datamanager.manager.plus;

import com.lanlevio.edrive.utils.ActionDelegate;

public interface PlusManager {

    Plus get();

    void getPlusAction(ActionDelegate<Plus> delegate);

    void remove();

    void save(Plus plus);

}
