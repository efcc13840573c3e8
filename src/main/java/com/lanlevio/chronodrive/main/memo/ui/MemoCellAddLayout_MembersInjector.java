/*
 * Fills the five injected fields of a MemoCellAddLayout from providers. The constructor stores one
 * provider per field. injectMembers calls get() on each provider and writes the result through the
 * matching static setter, in declaration order. The setters assign the fields directly, which
 * works because those fields are package-private and this class is in the same package. Each
 * setter can also be called alone to set a single field.
 */
package com.lanlevio.chronodrive.main.memo.ui;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.memo.MemoManager;

import javax.inject.Provider;

public final class MemoCellAddLayout_MembersInjector implements MembersInjector<MemoCellAddLayout> {
    private final Provider<MemoManager> mMemoManagerProvider;
    private final Provider<UserManager> mUserManagerProvider;
    private final Provider<ChronoConfig> mConfigProvider;
    private final Provider<TagManager> mTagManagerProvider;
    private final Provider<WarnManager> mWarnManagerProvider;

    /**
     * The providers are positional: MemoManager first, then UserManager, ChronoConfig, TagManager
     * and WarnManager. Swapping two providers of the same type would not be caught by the
     * compiler.
     */
    public MemoCellAddLayout_MembersInjector(Provider<MemoManager> provider, Provider<UserManager> provider2, Provider<ChronoConfig> provider3, Provider<TagManager> provider4, Provider<WarnManager> provider5) {
        this.mMemoManagerProvider = provider;
        this.mUserManagerProvider = provider2;
        this.mConfigProvider = provider3;
        this.mTagManagerProvider = provider4;
        this.mWarnManagerProvider = provider5;
    }

    /**
     * Static factory with the same effect as the constructor, returned as the MembersInjector
     * interface type.
     */
    public static MembersInjector<MemoCellAddLayout> create(Provider<MemoManager> provider, Provider<UserManager> provider2, Provider<ChronoConfig> provider3, Provider<TagManager> provider4, Provider<WarnManager> provider5) {
        return new MemoCellAddLayout_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Each get() runs when injection happens, so the values are whatever the providers hand out at
     * that moment.
     */
    @Override
    public void injectMembers(MemoCellAddLayout memoCellAddLayout) {
        injectMMemoManager(memoCellAddLayout, this.mMemoManagerProvider.get());
        injectMUserManager(memoCellAddLayout, this.mUserManagerProvider.get());
        injectMConfig(memoCellAddLayout, this.mConfigProvider.get());
        injectMTagManager(memoCellAddLayout, this.mTagManagerProvider.get());
        injectMWarnManager(memoCellAddLayout, this.mWarnManagerProvider.get());
    }

    public static void injectMMemoManager(MemoCellAddLayout memoCellAddLayout, MemoManager memoManager) {
        memoCellAddLayout.mMemoManager = memoManager;
    }

    public static void injectMUserManager(MemoCellAddLayout memoCellAddLayout, UserManager userManager) {
        memoCellAddLayout.mUserManager = userManager;
    }

    public static void injectMConfig(MemoCellAddLayout memoCellAddLayout, ChronoConfig chronoConfig) {
        memoCellAddLayout.mConfig = chronoConfig;
    }

    public static void injectMTagManager(MemoCellAddLayout memoCellAddLayout, TagManager tagManager) {
        memoCellAddLayout.mTagManager = tagManager;
    }

    public static void injectMWarnManager(MemoCellAddLayout memoCellAddLayout, WarnManager warnManager) {
        memoCellAddLayout.mWarnManager = warnManager;
    }
}
