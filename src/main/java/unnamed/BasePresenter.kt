package unnamed

import android.os.Bundle

/**
 * Presenter of a BaseMvpActivity screen: the screen creates it, then tells it when it is created
 * (with the screen's intent extras) and destroyed; each presenter overrides what it needs.
 */
abstract class BasePresenter<V> {

    open fun onCreate(extras: Bundle?) = Unit

    open fun onDestroy() = Unit
}
