/*
 * Sets the parser field of DeepLinkingManagerImpl from a Provider. injectMembers pulls a value
 * from the provider on each call and hands it to the static injectMDeepLinkParser. That method
 * writes the field directly, which only works from the same package because the field is
 * package-private.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking;

import com.lanlevio.edrive.manager.Parser;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;

import javax.inject.Provider;

public final class DeepLinkingManagerImpl_MembersInjector implements MembersInjector<DeepLinkingManagerImpl> {
  private final Provider<Parser<DeepLink>> mDeepLinkParserProvider;

  public DeepLinkingManagerImpl_MembersInjector(
      Provider<Parser<DeepLink>> mDeepLinkParserProvider) {  
    this.mDeepLinkParserProvider = mDeepLinkParserProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<DeepLinkingManagerImpl> create(
      Provider<Parser<DeepLink>> mDeepLinkParserProvider) {  
      return new DeepLinkingManagerImpl_MembersInjector(mDeepLinkParserProvider);
  }

  @Override
  public void injectMembers(DeepLinkingManagerImpl instance) {  
    injectMDeepLinkParser(instance, mDeepLinkParserProvider.get());
  }

  public static void injectMDeepLinkParser(DeepLinkingManagerImpl instance, Parser<DeepLink> mDeepLinkParser) {
    instance.mDeepLinkParser = mDeepLinkParser;
  }
}
