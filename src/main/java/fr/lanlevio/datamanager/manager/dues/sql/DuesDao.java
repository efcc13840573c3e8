/*
 * Contract for the local dues cache: read every row, clear the table, and insert a list.
 */
package fr.lanlevio.datamanager.manager.dues.sql;

import fr.lanlevio.datamanager.manager.dues.Due;

import java.util.List;

/**
 * Interface accès données des échéances.
 */
public interface DuesDao {

	List<Due> getAll();

	void removeAll();

	void saveAll(List<Due> dues);
}
