/*
 * Holds one LiveEvent per kind of SDK event (token, device id, in-app messages and contents,
 * clicked button, displayed and dismissed message, custom event, received push) and lets lifecycle
 * owners observe them. Each getter creates its LiveEvent on first use and keeps it in a public
 * field, so every later observer and publisher of that kind shares the same instance. Observe
 * methods come in pairs: the two-argument form calls the three-argument form with sticky false,
 * which passes the flag on to LiveEvent.observe.
 */
package com.melvarel.sdk;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class SMObserverManager {
    /**
     * Every field starts null and is filled lazily by its getter; assigning one directly replaces
     * the stream that later getter calls return.
     */
    public LiveEvent<String> tokenEvent = null;
    public LiveEvent<String> deviceIdEvent = null;
    public LiveEvent<SMInAppMessage[]> inAppMessagesEvent = null;
    /**
     * In-app content updates arrive as a HashMap from String keys to Integer values.
     */
    public LiveEvent<HashMap<String, Integer>> inAppContentsEvent = null;
    public LiveEvent<SMNotificationButton> clickedButtonEvent = null;
    /**
     * Void-typed events carry no payload; observers only learn that the event happened.
     */
    public LiveEvent<Void> displayedMessageEvent = null;
    public LiveEvent<Void> dismissedMessageEvent = null;
    public LiveEvent<String> customEvent = null;
    /**
     * Typed with SMNotificationMessage, whose getters expose the push's title, body, media and
     * buttons.
     */
    public LiveEvent<SMNotificationMessage> pushReceivedEvent = null;

    /* Observe methods - Default (sticky false) */
    public void observeClickedButton(@NonNull LifecycleOwner owner, @NonNull Observer<SMNotificationButton> observer) {
        this.observeClickedButton(owner, observer, false);
    }

    public void observeDeviceId(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {
        this.observeDeviceId(owner, observer, false);
    }

    public void observeDismissedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer) {
        this.observeDismissedMessage(owner, observer, false);
    }

    public void observeDisplayedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer) {
        this.observeDisplayedMessage(owner, observer, false);
    }

    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {
        this.observeEvent(owner, observer, false);
    }

    public void observeInAppContents(@NonNull LifecycleOwner owner, @NonNull Observer<HashMap<String, Integer>> observer) {
        this.observeInAppContents(owner, observer, false);
    }

    public void observeInAppMessages(@NonNull LifecycleOwner owner, @NonNull Observer<SMInAppMessage[]> observer) {
        this.observeInAppMessages(owner, observer, false);
    }

    public void observePushReceived(@NonNull LifecycleOwner owner, @NonNull Observer<SMNotificationMessage> observer) {
        this.observePushReceived(owner, observer, false);
    }

    public void observeToken(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {
        this.observeToken(owner, observer, false);
    }

    /* Observe methods */
    public void observeClickedButton(@NonNull LifecycleOwner owner, @NonNull Observer<SMNotificationButton> observer, boolean sticky) {
        // Goes through the getter rather than the field, so observing before anything is published
        // still creates the event, and a later publisher reaches this observer.
        this.getClickedButtonEvent().observe(owner, observer, sticky);
    }

    public void observeDeviceId(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer, boolean sticky) {
        this.getDeviceIdEvent().observe(owner, observer, sticky);
    }

    public void observeDismissedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer, boolean sticky) {
        this.getDismissedMessageEvent().observe(owner, observer, sticky);
    }

    public void observeDisplayedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer, boolean sticky) {
        this.getDisplayedMessageEvent().observe(owner, observer, sticky);
    }

    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer, boolean sticky) {
        // observeEvent subscribes to customEvent, the stream for custom string events.
        this.getCustomEvent().observe(owner, observer, sticky);
    }

    public void observeInAppContents(@NonNull LifecycleOwner owner, @NonNull Observer<HashMap<String, Integer>> observer, boolean sticky) {
        this.getInAppContentsEvent().observe(owner, observer, sticky);
    }

    public void observeInAppMessages(@NonNull LifecycleOwner owner, @NonNull Observer<SMInAppMessage[]> observer, boolean sticky) {
        this.getInAppMessagesEvent().observe(owner, observer, sticky);
    }

    public void observePushReceived(@NonNull LifecycleOwner owner, @NonNull Observer<SMNotificationMessage> observer, boolean sticky) {
        this.getPushReceivedEvent().observe(owner, observer, sticky);
    }

    public void observeToken(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer, boolean sticky) {
        this.getTokenEvent().observe(owner, observer, sticky);
    }

    /* Getters */
    public LiveEvent<SMNotificationButton> getClickedButtonEvent() {
        // The null check creates the event on the first call only; the same instance is returned
        // from then on, and the other getters follow this pattern.
        if (this.clickedButtonEvent == null)
            this.clickedButtonEvent = this.createLiveEvent();

        return this.clickedButtonEvent;
    }

    public LiveEvent<String> getDeviceIdEvent() {
        if (this.deviceIdEvent == null)
            this.deviceIdEvent = this.createLiveEvent();

        return this.deviceIdEvent;
    }

    public LiveEvent<String> getCustomEvent() {
        if (this.customEvent == null)
            this.customEvent = this.createLiveEvent();

        return this.customEvent;
    }

    public LiveEvent<HashMap<String, Integer>> getInAppContentsEvent() {
        if (this.inAppContentsEvent == null)
            this.inAppContentsEvent = this.createLiveEvent();

        return this.inAppContentsEvent;
    }

    public LiveEvent<SMInAppMessage[]> getInAppMessagesEvent() {
        if (this.inAppMessagesEvent == null)
            this.inAppMessagesEvent = this.createLiveEvent();

        return this.inAppMessagesEvent;
    }

    /**
     * Generic factory used by every getter; T is inferred from the field being assigned.
     */
    public <T> LiveEvent<T> createLiveEvent() {
        return new LiveEvent<T>();
    }

    public LiveEvent<Void> getDismissedMessageEvent() {
        if (this.dismissedMessageEvent == null)
            this.dismissedMessageEvent = this.createLiveEvent();

        return this.dismissedMessageEvent;
    }

    public LiveEvent<Void> getDisplayedMessageEvent() {
        if (this.displayedMessageEvent == null)
            this.displayedMessageEvent = this.createLiveEvent();

        return this.displayedMessageEvent;
    }

    public LiveEvent<SMNotificationMessage> getPushReceivedEvent() {
        if (this.pushReceivedEvent == null)
            this.pushReceivedEvent = this.createLiveEvent();

        return this.pushReceivedEvent;
    }

    public LiveEvent<String> getTokenEvent() {
        if (this.tokenEvent == null)
            this.tokenEvent = this.createLiveEvent();

        return this.tokenEvent;
    }
}
