/*
 * Declares asynchronous fetching of dues and synchronous reading of all stored dues.
 */
package fr.lanlevio.datamanager.manager.dues;

import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.List;

public interface DuesManager {

	void getDuesAction(ActionDelegate<List<Due>> delegate);

	List<Due> getAll();
}
