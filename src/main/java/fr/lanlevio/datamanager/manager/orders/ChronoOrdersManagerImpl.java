/*
 * Extends the base orders manager with cancellation and a single-order lookup backed by
 * ChronoOrderDao. Cancelling runs a chain of delegates: after the cancel action succeeds, the
 * order list is fetched again. The list then passes through the list delegate and the detail
 * delegate before the caller's listener is told.
 */
package fr.lanlevio.datamanager.manager.orders;

import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrdersManagerImpl;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction;
import com.lanlevio.edrive.manager.orders.delegates.GetDetailOfOrdersActionDelegate;
import com.lanlevio.edrive.manager.orders.delegates.GetListOfOrdersActionDelegate;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.orders.actions.CancelOrderAction;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChronoOrdersManagerImpl extends OrdersManagerImpl implements ChronoOrdersManager {

    @Inject
    Provider<CancelOrderAction> getCancelOrderAction;
    @Inject
    Provider<GetListOfOrdersAction> getListOfOrdersActionProvider;

    @Inject
    ChronoOrderDao mOrderDao;

    /**
     * Fields are filled from the shared component during construction, so that component must
     * exist before any instance is created.
     */
    public ChronoOrdersManagerImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void cancelOrderAction(ActionDelegate<Void> listener, Order order) {
        CancelOfOrdersActionDelegate delegate = new CancelOfOrdersActionDelegate(
                new GetListOfOrdersActionDelegate(
                        new GetDetailOfOrdersActionDelegate(
                                listener, context, mOrderDao), this, mOrderDao, getDetailOrderProvider.get()));
        // A new action is taken from the provider for each cancellation.
        getCancelOrderAction.get().perform(delegate, order);
    }

    @Override
    public Order getOrder(String orderId) {
        return mOrderDao.getOrder(orderId);
    }

    private class CancelOfOrdersActionDelegate implements ActionDelegate<Void> {

        private final ActionDelegate<List<Order>> next;

        private CancelOfOrdersActionDelegate(ActionDelegate<List<Order>> next) {
            this.next = next;
        }

        @Override
        public void onError(Exception error) {
            // Errors skip the list refresh and go to the next delegate in the chain.
            next.onError(error);
        }

        @Override
        public void onSuccess(Void results) {
            // The Void result is dropped, and only the refreshed list travels on to next.
            getListOfOrdersActionProvider.get().perform(next);
        }
    }
}
