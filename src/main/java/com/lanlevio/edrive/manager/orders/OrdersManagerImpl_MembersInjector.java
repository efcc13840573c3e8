/*
 * Fills the four injected fields of an OrdersManagerImpl from the providers given at creation.
 * injectMembers resolves the Context and the OrderDao once, at injection time, but hands the two
 * action providers over unresolved, so the manager can get a new action from them on each refresh.
 * The static inject methods write the fields directly, which works because those fields are
 * package-private or protected and this class shares their package.
 */
package com.lanlevio.edrive.manager.orders;

import android.content.Context;

import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersManagerImpl_MembersInjector implements MembersInjector<OrdersManagerImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<OrderDao> orderDaoProvider;
    private final Provider<GetListOfOrdersAction> getListOrderProvider;
    private final Provider<GetDetailOfOrdersAction> getDetailOrderProvider;

    public OrdersManagerImpl_MembersInjector(
            Provider<Context> contextProvider, Provider<OrderDao> orderDaoProvider,
            Provider<GetListOfOrdersAction> getListOrderProvider,
            Provider<GetDetailOfOrdersAction> getDetailOrderProvider) {
        this.contextProvider = contextProvider;
        this.orderDaoProvider = orderDaoProvider;
        this.getListOrderProvider = getListOrderProvider;
        this.getDetailOrderProvider = getDetailOrderProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<OrdersManagerImpl> create(
            Provider<Context> contextProvider, Provider<OrderDao> orderDaoProvider,
            Provider<GetListOfOrdersAction> getListOrderProvider,
            Provider<GetDetailOfOrdersAction> getDetailOrderProvider) {
        return new OrdersManagerImpl_MembersInjector(
                contextProvider, orderDaoProvider, getListOrderProvider, getDetailOrderProvider);
    }

    /**
     * The order of the four assignments does not matter, since none reads another. Each call runs
     * get() on the Context and OrderDao providers again.
     */
    @Override
    public void injectMembers(OrdersManagerImpl instance) {
        injectContext(instance, contextProvider.get());
        injectOrderDao(instance, orderDaoProvider.get());
        injectGetListOrderProvider(instance, getListOrderProvider);
        injectGetDetailOrderProvider(instance, getDetailOrderProvider);
    }

    public static void injectContext(OrdersManagerImpl instance, Context context) {
        instance.context = context;
    }

    public static void injectOrderDao(OrdersManagerImpl instance, OrderDao orderDao) {
        instance.orderDao = orderDao;
    }

    public static void injectGetListOrderProvider(
            OrdersManagerImpl instance, Provider<GetListOfOrdersAction> getListOrderProvider) {
        instance.getListOrderProvider = getListOrderProvider;
    }

    public static void injectGetDetailOrderProvider(
            OrdersManagerImpl instance, Provider<GetDetailOfOrdersAction> getDetailOrderProvider) {
        instance.getDetailOrderProvider = getDetailOrderProvider;
    }
}
