/*
 * Refreshes user data by starting several manager calls and letting the base class count them
 * down. perform checks connectivity, registers a tag for each call it will start, and sets the
 * total before firing any call. That order means a callback that arrives at once still finds the
 * full tag list. The stock-out call runs on every connected perform. The cart, list, order and
 * top-cart calls run only for a logged-in session, and only the cart call adds data to the success
 * result.
 */
package com.lanlevio.edrive.manager.user.actions;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NetworkUtils;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class UpdateUserAction extends AbstractUpdateUserAction {

	@Inject
	protected CartManager cartManager;

	@Inject
	protected ListsManager listsManager;

	@Inject
	protected OrdersManager ordersManager;

	@Inject
	protected ShelvesManager shelvesManager;

	@Inject
	protected TopCartManager topCartManager;

	@Inject
	Context context;

	public UpdateUserAction() {
		DIManagerEDrive.getComponent().inject(this);
	}

	@Override
	public void perform(ProgressActionDelegate<List<CartDelta>> delegate) {

		// Clears the error from a previous run so the new run is not failed by it.
		exception = null;
		this.delegate = delegate;

		// When offline, the delegate, if present, gets a NoConnectionError at once and no tag is
		// registered.
		if (!NetworkUtils.isConnected(context)) {
			if (delegate != null) {
				delegate.onError(new NoConnectionError());
			}
			return;
		}

		putTag("StockoutAction");
		// size is set after each batch of tags: 1 for a guest, 5 for a logged-in user. With 5
		// tags, the first completion reports 100 - 80 = 20.
		size = actionProgress.size();

		UserSession userSession = userManager.getUserSession();

		if (userSession != null && userSession.isLogged()) {
			putTag("GetCartAction");

			putTag("GetListOfListsAction");
			putTag("GetListOfOrdersAction");

			putTag("TopCartAction");
			size = actionProgress.size();
			synchroCart();
			synchroList();
			synchroOrders();
			synchroTopCart();
		}

		// Started last, once every tag for this run is registered.
		synchroStockOut();
	}

	protected void synchroCart() {
		cartManager.getRemoteCart(new ActionDelegate<Collection<CartDelta>>() {

			@Override
			public void onError(Exception e) {
				actionCompleted("GetCartAction", e);
			}

			@Override
			public void onSuccess(Collection<CartDelta> cartDelta) {
				// Cart results replace the list rather than append, so cartDelta holds only this
				// run's deltas.
				UpdateUserAction.this.cartDelta.clear();
				UpdateUserAction.this.cartDelta.addAll(cartDelta);
				actionCompleted("GetCartAction", null);
			}
		});
	}

	protected void synchroList() {
		listsManager.updateLists(new ActionDelegate<Collection<ShoppingList>>() {

			@Override
			public void onError(Exception e) {
				actionCompleted("GetListOfListsAction", e);
			}

			@Override
			public void onSuccess(Collection<ShoppingList> shoppingLists) {
				actionCompleted("GetListOfListsAction", null);
			}
		});
	}

	protected void synchroOrders() {
		ordersManager.getOrdersAction(new ActionDelegate<Void>() {

			@Override
			public void onError(Exception e) {
				actionCompleted("GetListOfOrdersAction", e);
			}

			@Override
			public void onSuccess(Void data) {
				actionCompleted("GetListOfOrdersAction", null);
			}

		});
	}

	protected void synchroStockOut() {
		shelvesManager.getStockOutAction(new ActionDelegate<Void>() {

			@Override
			public void onError(Exception e) {
				actionCompleted("StockoutAction", e);
			}

			@Override
			public void onSuccess(Void data) {
				actionCompleted("StockoutAction", null);
			}
		});
	}

	protected void synchroTopCart() {
		topCartManager.getAction(new ActionDelegate<Void>() {

			@Override
			public void onError(Exception e) {
				actionCompleted("TopCartAction", e);
			}

			@Override
			public void onSuccess(Void data) {
				actionCompleted("TopCartAction", null);
			}
		});

	}

}
