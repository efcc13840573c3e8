/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served): receives the SDK's events; every callback does nothing unless overridden.
 */

package io.didomi.sdk.events;

/**
 * Of these callbacks, the Didomi class in these files calls only ready, showNotice, hideNotice and
 * showPreferences; the rest run only if the app calls them itself.
 */
public class EventListener {
    public void noticeClickAgree(NoticeClickAgreeEvent event) {
    }

    public void noticeClickDisagree(NoticeClickDisagreeEvent event) {
    }

    public void showNotice(ShowNoticeEvent event) {
    }

    public void hideNotice(HideNoticeEvent event) {
    }

    public void consentChanged(ConsentChangedEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    public void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
    }

    public void ready(ReadyEvent event) {
    }

    public void error(ErrorEvent event) {
    }

    public void hidePreferences(HidePreferencesEvent event) {
    }

    public void languageUpdateFailed(LanguageUpdateFailedEvent event) {
    }

    public void languageUpdated(LanguageUpdatedEvent event) {
    }

    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
    }

    public void noticeClickPrivacyPolicy(NoticeClickPrivacyPolicyEvent event) {
    }

    public void noticeClickViewVendors(NoticeClickViewVendorsEvent event) {
    }

    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    public void preferencesClickAgreeToAllPurposes(PreferencesClickAgreeToAllPurposesEvent event) {
    }

    public void preferencesClickAgreeToAllVendors(PreferencesClickAgreeToAllVendorsEvent event) {
    }

    public void preferencesClickCategoryAgree(PreferencesClickCategoryAgreeEvent event) {
    }

    public void preferencesClickCategoryDisagree(PreferencesClickCategoryDisagreeEvent event) {
    }

    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    public void preferencesClickDisagreeToAllPurposes(PreferencesClickDisagreeToAllPurposesEvent event) {
    }

    public void preferencesClickDisagreeToAllVendors(PreferencesClickDisagreeToAllVendorsEvent event) {
    }

    public void preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent event) {
    }

    public void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
    }

    public void preferencesClickResetAllPurposes(PreferencesClickResetAllPurposesEvent event) {
    }

    public void preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent event) {
    }

    public void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
    }

    public void preferencesClickViewPurposes(PreferencesClickViewPurposesEvent event) {
    }

    public void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }

    public void showPreferences(ShowPreferencesEvent event) {
    }

    public void syncError(SyncErrorEvent event) {
    }

    public void syncReady(SyncReadyEvent event) {
    }

}
