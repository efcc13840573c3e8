/*
 * Delivers a parser whose result is an android.util.Pair of a String and a List<String>, obtained
 * from provideGetSubstituteParser() on the held module. Requests pass from get() through
 * provideInstance() to proxyProvideGetSubstituteParser(), which null-checks the parser. The
 * factory caches nothing.
 */
package fr.lanlevio.datamanager.di;

import android.util.Pair;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DataManagerDaggerModule_ProvideGetSubstituteParserFactory implements Factory<Parser<Pair<String, List<String>>>> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideGetSubstituteParserFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Pair<String, List<String>>> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideGetSubstituteParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideGetSubstituteParserFactory(module);
  }

  public static Parser<Pair<String, List<String>>> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideGetSubstituteParser(module);
  }

  public static Parser<Pair<String, List<String>>> proxyProvideGetSubstituteParser(
      DataManagerDaggerModule instance) {
    // If provideGetSubstituteParser() returns null, a NullPointerException with this message is
    // thrown instead of handing null to the dependent.
    return Preconditions.checkNotNull(instance.provideGetSubstituteParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
