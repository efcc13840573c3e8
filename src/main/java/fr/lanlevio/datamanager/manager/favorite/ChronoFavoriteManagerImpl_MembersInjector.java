/*
 * Fills the injected fields of a ChronoFavoriteManagerImpl from a set of providers. The four
 * fields inherited from the top-cart base class are set through
 * TopCartManagerImpl_MembersInjector, then the two favorite-action providers are assigned
 * directly. The context, DAO and shelves manager are resolved with get() at injection time. The
 * top-cart action and both favorite actions are stored as providers, so the manager can obtain an
 * instance each time it needs one.
 */
package fr.lanlevio.datamanager.manager.favorite;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.favorite.action.AddFavoriteAction;
import fr.lanlevio.datamanager.manager.favorite.action.DeleteFavoriteAction;

import javax.inject.Provider;

public final class ChronoFavoriteManagerImpl_MembersInjector implements
		MembersInjector<ChronoFavoriteManagerImpl> {
	private final Provider<Context> contextProvider;
	private final Provider<ShelvesManager> shelvesManagerProvider;
	private final Provider<TopCartDao> topCartDaoProvider;
	private final Provider<TopCartAction> getTopCartActionProvider;
	
	private final Provider<AddFavoriteAction> mAddFavorisActionProvider;
	private final Provider<DeleteFavoriteAction> mDeleteFavorisActionProvider;
	
	/**
	 * The parameter order (context, DAO, shelves manager, ...) differs from the field declaration
	 * order. Callers must follow the parameter order; the distinct generic types make a swapped
	 * argument fail to compile.
	 */
	public ChronoFavoriteManagerImpl_MembersInjector(
			Provider<Context> contextProvider,
			Provider<TopCartDao> topCartDaoProvider,
			Provider<ShelvesManager> shelvesManagerProvider,
			Provider<TopCartAction> getTopCartActionProvider,
			Provider<AddFavoriteAction> mAddFavorisActionProvider,
			Provider<DeleteFavoriteAction> mDeleteFavorisActionProvider) {
		this.contextProvider = contextProvider;
		this.topCartDaoProvider = topCartDaoProvider;
		this.shelvesManagerProvider = shelvesManagerProvider;
		this.getTopCartActionProvider = getTopCartActionProvider;
		this.mAddFavorisActionProvider = mAddFavorisActionProvider;
		this.mDeleteFavorisActionProvider = mDeleteFavorisActionProvider;


	}

	/**
	 * Static factory that only forwards to the constructor, with the same parameter order.
	 */
	public static MembersInjector<ChronoFavoriteManagerImpl> create(
			Provider<Context> contextProvider,
			Provider<TopCartDao> topCartDaoProvider,
			Provider<ShelvesManager> shelvesManagerProvider,
			Provider<TopCartAction> getTopCartActionProvider,
			Provider<AddFavoriteAction> mAddFavorisActionProvider,
			Provider<DeleteFavoriteAction> mDeleteFavorisActionProvider) {
		return new ChronoFavoriteManagerImpl_MembersInjector(contextProvider,
				topCartDaoProvider, shelvesManagerProvider,
				getTopCartActionProvider, 
				mAddFavorisActionProvider, 
				mDeleteFavorisActionProvider);
	}

	/**
	 * Stores the provider itself, not an instance, so each add call in the manager gets a fresh
	 * action. Direct field access works because this class shares the manager's package.
	 */
	public static void injectMAddFavorisActionProvider(
			ChronoFavoriteManagerImpl instance,
			Provider<AddFavoriteAction> mAddFavorisActionProvider) {
		instance.mAddFavorisActionProvider = mAddFavorisActionProvider;
	}
	
	public static void injectMDeleteFavorisActionProvider(
			ChronoFavoriteManagerImpl instance,
			Provider<DeleteFavoriteAction> mDeleteFavorisActionProvider) {
		instance.mDeleteFavorisActionProvider = mDeleteFavorisActionProvider;
	}

	/**
	 * Base-class fields are set first, then the subclass fields. Three providers are queried on
	 * every call, so repeated injection may hand out new context, DAO or shelves manager objects,
	 * depending on how those providers are scoped.
	 */
	@Override
	public void injectMembers(ChronoFavoriteManagerImpl instance) {
		TopCartManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
		TopCartManagerImpl_MembersInjector.injectTopCartDao(instance, topCartDaoProvider.get());
		TopCartManagerImpl_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
		// Only the provider is passed here; no action is created at injection time.
		TopCartManagerImpl_MembersInjector.injectGetTopCartAction(instance, getTopCartActionProvider);
		injectMAddFavorisActionProvider(instance, mAddFavorisActionProvider);
		injectMDeleteFavorisActionProvider(instance, mDeleteFavorisActionProvider);

	}
}
