/*
 * Turns LiveData into a one-shot event stream. setValue marks each registered wrapper as pending,
 * and a wrapper forwards a value only while it is pending (or when notifyAlways is set), clearing
 * the flag as it does. A value therefore reaches a normal observer once, and is not replayed when
 * the observer becomes active again or registers after the value was set. The wrappers are kept in
 * a set so removeObserver can find them from either the wrapper or the original observer.
 */
package com.melvarel.sdk;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

class LiveEvent<T> extends MutableLiveData<T>
{

    public CopyOnWriteArraySet<ObserverWrapper<T>> observers = new CopyOnWriteArraySet<>();

    /**
     * A new wrapper starts with pending false, so the value already held is not delivered on
     * registration unless notifyAlways is true.
     */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer observer, boolean notifyAlways) {
        ObserverWrapper wrapper = new ObserverWrapper(observer,notifyAlways);
        this.observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer observer) {
        // Callers may pass the wrapper itself or the observer they originally registered; in the
        // second case every wrapper around that observer is removed.
        if(observers.remove(observer)) {
            super.removeObserver(observer);
        } else {
            Iterator<ObserverWrapper<T>> iterator = observers.iterator();
            while(iterator.hasNext()) {
                ObserverWrapper wrapper = iterator.next();
                if(wrapper.observer.equals(observer)) {
                    observers.remove(wrapper);
                    super.removeObserver(wrapper);
                }
            }
        }
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {

            // Flags are set before super.setValue dispatches. Active observers get the value at
            // once; inactive ones keep the flag and receive it once when they become active.
            // postValue also ends up here on the main thread.
            for(ObserverWrapper obs : observers) {
                obs.markPending();
            }

            if(t != null)
                SMLog.i("SM_SDK","Sending data to observers for " + t.getClass().toString());
            else
                SMLog.i("SM_SDK","Triggering Void observers");

            super.setValue(t);
    }

    public class ObserverWrapper<T> implements Observer<T> {

        public Observer<T> observer;
        public boolean pending = false;
        public boolean notifyAlways = false;

        public ObserverWrapper(Observer<T> observer,boolean notifyAlways) {
            this.observer = observer;
            this.notifyAlways = notifyAlways;
        }

        public void markPending() {
            pending =  true;
        }

        @Override
        public void onChanged(@Nullable T t) {

            // Without pending or notifyAlways, the call is a repeat delivery of a value this
            // observer has already received, or one set before it registered, so it is dropped.
            if(!pending && !notifyAlways) return;

            pending = false;
            observer.onChanged(t);
        }
    }
}
