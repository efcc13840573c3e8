/*
 * Assigns DescriptionCellComponent's shelvesDao field from a provider, taking a value from it on
 * each injectMembers call. create and the constructor only store the provider. injectShelvesDao
 * writes the package-private field directly, so it needs the component's package.
 */
package com.lanlevio.chronodrive.main.product.holder;

import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DescriptionCellComponent_MembersInjector
		implements MembersInjector<DescriptionCellComponent> {
	private final Provider<ShelvesDao> shelvesDaoProvider;

	public DescriptionCellComponent_MembersInjector(
			Provider<ShelvesDao> shelvesDaoProvider) {
		this.shelvesDaoProvider = shelvesDaoProvider;
	}

	public static MembersInjector<DescriptionCellComponent> create(
			Provider<ShelvesDao> shelvesDaoProvider) {
		return new DescriptionCellComponent_MembersInjector(shelvesDaoProvider);
	}

	@Override
	public void injectMembers(DescriptionCellComponent instance) {
		injectShelvesDao(instance, shelvesDaoProvider.get());
	}

	public static void injectShelvesDao(
			DescriptionCellComponent instance,
			ShelvesDao shelvesDao) {
		instance.shelvesDao = shelvesDao;
	}
}
