/*
 * Holds at most one view for a presenter: bindView stores it, getView returns it only after
 * checking one is bound and otherwise throws MvpViewNotAttachedException, and unbindView clears it
 * so isViewAttached turns false.
 */
package com.lanlevio.chronodrive.globals.base;

public class BasePresenter<V> {

    private V view;

    public void bindView(V view) {
        this.view = view;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new MvpViewNotAttachedException();
        }
    }

    public V getView() {
        checkViewAttached();
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void unbindView() {
        this.view = null;
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.bindView(MvpView) before requesting data to the Presenter");
        }
    }
}
