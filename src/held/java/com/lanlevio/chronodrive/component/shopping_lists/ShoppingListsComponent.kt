/*
 * Hosts the shopping-lists Compose screen inside a classic view. setData installs the composed
 * content, and that content stores its view model in viewModel. The public commands forward to
 * that view model with a safe call. Any command sent before the content has composed is therefore
 * silently dropped. So the order is setData first, then commands once composition has run.
 */
package com.lanlevio.chronodrive.component.shopping_lists

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentManager
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import unnamed.AppTheme
import unnamed.RemoveListBottomSheetListener
import unnamed.ShoppingListsViewModel
import unnamed.colorOf

class ShoppingListsComponent : BaseComposeComponent {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Set once the composed content has obtained its view model
    internal var viewModel: ShoppingListsViewModel? = null

    /**
     * Like every forwarding method below, this does nothing while viewModel is still null.
     */
    fun setTopOffset(height: Dp) {
        viewModel?.setTopOffset(height)
    }

    fun refresh() {
        viewModel?.refresh()
    }

    fun showLoading() {
        viewModel?.setLoading(true)
    }

    fun openShoppingList(shoppingListId: String, shoppingListName: String) {
        viewModel?.openShoppingList(shoppingListId, shoppingListName)
    }

    /**
     * Each call replaces the whole composition through setContent and reapplies the background
     * colour. The callbacks are captured once and passed unchanged to ShoppingListsContent.
     */
    fun setData(
        onScroll: (Int, Int, Boolean) -> Unit,
        fragmentManager: FragmentManager,
        onCreateShoppingListRequested: () -> Unit,
        onOpenShoppingListRequested: (String, String, Boolean, Int) -> Unit,
        removeListBottomSheetListener: RemoveListBottomSheetListener,
        onShoppingListRemovedRequested: (String) -> Unit,
        onNoInternetRequested: () -> Unit,
        onErrorRequested: () -> Unit,
        onLoginRequested: () -> Unit,
        onCreateAccountRequested: () -> Unit,
    ) {
        binding.composeView.apply {
            // The label makes context refer to this component's context, not the compose view's.
            setBackgroundColor(this@ShoppingListsComponent.context.colorOf(R.color.dark_snow))
            setContent {
                // The view-model factory comes from the application-wide component and is handed
                // to AppTheme. ShoppingListsContent reads currentViewModelFactory() inside this
                // scope.
                AppTheme(ChronodriveApplication.instance.applicationComponent.viewModelFactory()) {
                    ShoppingListsContent(
                        component = this@ShoppingListsComponent,
                        onScroll = onScroll,
                        onCreateShoppingListRequested = onCreateShoppingListRequested,
                        onOpenShoppingListRequested = onOpenShoppingListRequested,
                        removeListBottomSheetListener = removeListBottomSheetListener,
                        fragmentManager = fragmentManager,
                        onShoppingListRemovedRequested = onShoppingListRemovedRequested,
                        onNoInternetRequested = onNoInternetRequested,
                        onErrorRequested = onErrorRequested,
                        onLoginRequested = onLoginRequested,
                        onCreateAccountRequested = onCreateAccountRequested,
                    ).Content()
                }
            }
        }
    }
}
