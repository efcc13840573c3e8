/*
 * Sets the injected fields of an AddFavoriteAction that already exists. The configuration, user
 * manager and request queue of BaseAction are set through BaseAction_MembersInjector; the status
 * parser and top-cart manager are assigned directly. Each injectMembers call resolves every
 * provider again.
 */
package fr.lanlevio.datamanager.manager.favorite.action;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class AddFavoriteAction_MembersInjector implements
		MembersInjector<AddFavoriteAction> {
	private final Provider<ChronoConfig> chronoConfigProvider;
	private final Provider<UserManager> userManagerProvider;
	private final Provider<RequestQueue> queueProvider;
	private final Provider<Parser<Void>> parserProvider;
	private final Provider<TopCartManager> topCartManagerProvider;

	public AddFavoriteAction_MembersInjector(
			Provider<ChronoConfig> chronoConfigProvider,
			Provider<UserManager> userManagerProvider,
			Provider<RequestQueue> queueProvider,
			Provider<Parser<Void>> parserProvider,
			Provider<TopCartManager> topCartManagerProvider) {
		this.chronoConfigProvider = chronoConfigProvider;
		this.userManagerProvider = userManagerProvider;
		this.queueProvider = queueProvider;
		this.parserProvider = parserProvider;
		this.topCartManagerProvider = topCartManagerProvider;
	}

	public static MembersInjector<AddFavoriteAction> create(
			Provider<ChronoConfig> chronoConfigProvider,
			Provider<UserManager> userManagerProvider,
			Provider<RequestQueue> queueProvider,
			Provider<Parser<Void>> parserProvider,
			Provider<TopCartManager> topCartManagerProvider) {
		return new AddFavoriteAction_MembersInjector(chronoConfigProvider,
				userManagerProvider, queueProvider, parserProvider,
				topCartManagerProvider);
	}

	/**
	 * Assigns the package-private field directly. AddFavoriteAction_Factory also uses this static
	 * helper, so both injection paths set the field the same way.
	 */
	public static void injectParser(AddFavoriteAction instance,
			Parser<Void> parser) {
		instance.parser = parser;
	}

	public static void injectTopCartManager(AddFavoriteAction instance,
			TopCartManager topCartManager) {
		instance.topCartManager = topCartManager;
	}

	/**
	 * Sets the same five fields, in the same order, as AddFavoriteAction_Factory.provideInstance,
	 * but on an instance the caller created.
	 */
	@Override
	public void injectMembers(AddFavoriteAction instance) {
		BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
		BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
		BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
		injectParser(instance, parserProvider.get());
		injectTopCartManager(instance, topCartManagerProvider.get());
	}	
	
}
