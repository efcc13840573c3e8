/*
 * Dagger member injector for ProductCache. On each call, injectMembers fetches a Context from the
 * provider and writes it into the package-private context field.
 */
package com.lanlevio.chronodrive.globals;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCache_MembersInjector implements MembersInjector<ProductCache> {

	private final Provider<Context> contextProvider;



	public ProductCache_MembersInjector (Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static MembersInjector<ProductCache> create (Provider<Context> contextProvider) {
		return new ProductCache_MembersInjector(contextProvider);
	}

	/**
	 * Static, so the field can be set directly with an explicit Context, bypassing the provider.
	 */
	public static void injectContext (ProductCache instance, Context context) {
		instance.context = context;
	}

	@Override
	public void injectMembers (ProductCache instance) {
		injectContext(instance, contextProvider.get());
	}

}
