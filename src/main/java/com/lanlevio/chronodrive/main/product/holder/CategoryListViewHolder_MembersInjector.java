/*
 * Fills CategoryListViewHolder's two injected manager fields from providers. injectMembers takes a
 * value from each provider on every call and assigns them in order, the Chrono shelves manager
 * first. The static inject methods each write one package-private field directly, so this class
 * has to stay in the holder's package.
 */
package com.lanlevio.chronodrive.main.product.holder;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class CategoryListViewHolder_MembersInjector
		implements MembersInjector<CategoryListViewHolder> {
	private final Provider<ChronoShelvesManager> mChronoShelvesManagerProvider;

	private final Provider<ShelvesManager> mShelvesManagerProvider;

	public CategoryListViewHolder_MembersInjector(
			Provider<ChronoShelvesManager> mChronoShelvesManagerProvider,
			Provider<ShelvesManager> mShelvesManagerProvider) {
		this.mChronoShelvesManagerProvider = mChronoShelvesManagerProvider;
		this.mShelvesManagerProvider = mShelvesManagerProvider;
	}

	/**
	 * Returns a new injector that holds the two given providers.
	 */
	public static MembersInjector<CategoryListViewHolder> create(
			Provider<ChronoShelvesManager> mChronoShelvesManagerProvider,
			Provider<ShelvesManager> mShelvesManagerProvider) {
		return new CategoryListViewHolder_MembersInjector(
				mChronoShelvesManagerProvider, mShelvesManagerProvider);
	}

	@Override
	public void injectMembers(CategoryListViewHolder instance) {
		// get() is called on each injection, so the provider's own scoping decides whether holders
		// share a manager instance.
		injectMChronoShelvesManager(instance, mChronoShelvesManagerProvider.get());
		injectMShelvesManager(instance, mShelvesManagerProvider.get());
	}

	public static void injectMChronoShelvesManager(
			CategoryListViewHolder instance,
			ChronoShelvesManager mChronoShelvesManager) {
		instance.mChronoShelvesManager = mChronoShelvesManager;
	}

	public static void injectMShelvesManager(
			CategoryListViewHolder instance,
			ShelvesManager mShelvesManager) {
		instance.mShelvesManager = mShelvesManager;
	}
}
