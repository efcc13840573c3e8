/*
 * Fills the fields of ChronoOrdersManagerImpl, including those it inherits from OrdersManagerImpl,
 * from a set of providers. The create method and the constructor only store the providers, and
 * nothing is resolved until injectMembers runs. The static inject methods each set one field, so a
 * caller can inject the fields one at a time.
 */
package fr.lanlevio.datamanager.manager.orders;

import android.content.Context;

import com.lanlevio.edrive.manager.orders.OrdersManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.orders.actions.CancelOrderAction;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;

import javax.inject.Provider;

public final class ChronoOrdersManagerImpl_MembersInjector implements MembersInjector<ChronoOrdersManagerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<OrderDao> orderDaoProvider;
  /**
   * One provider serves two fields: the inherited list-of-orders provider and the subclass's
   * getListOfOrdersActionProvider.
   */
  private final Provider<GetListOfOrdersAction> getListOfOrdersActionAndGetListOrderProvider;
  private final Provider<GetDetailOfOrdersAction> getDetailOrderProvider;
  private final Provider<ChronoOrderDao> mOrderDaoProvider;
  private final Provider<CancelOrderAction> getCancelOrderActionProvider;

  public ChronoOrdersManagerImpl_MembersInjector(Provider<Context> contextProvider, Provider<OrderDao> orderDaoProvider, Provider<GetListOfOrdersAction> getListOfOrdersActionAndGetListOrderProvider, Provider<GetDetailOfOrdersAction> getDetailOrderProvider, Provider<ChronoOrderDao> mOrderDaoProvider, Provider<CancelOrderAction> getCancelOrderActionProvider) {  
    this.contextProvider = contextProvider;  
    this.orderDaoProvider = orderDaoProvider;  
    this.getListOfOrdersActionAndGetListOrderProvider = getListOfOrdersActionAndGetListOrderProvider;  
    this.getDetailOrderProvider = getDetailOrderProvider;  
    this.mOrderDaoProvider = mOrderDaoProvider;  
    this.getCancelOrderActionProvider = getCancelOrderActionProvider;
  }

  public static MembersInjector<ChronoOrdersManagerImpl> create(Provider<Context> contextProvider, Provider<OrderDao> orderDaoProvider, Provider<GetListOfOrdersAction> getListOfOrdersActionAndGetListOrderProvider, Provider<GetDetailOfOrdersAction> getDetailOrderProvider, Provider<ChronoOrderDao> mOrderDaoProvider, Provider<CancelOrderAction> getCancelOrderActionProvider)  {  
      return new ChronoOrdersManagerImpl_MembersInjector(contextProvider, orderDaoProvider, getListOfOrdersActionAndGetListOrderProvider, getDetailOrderProvider, mOrderDaoProvider, getCancelOrderActionProvider);
  }

  /**
   * Sets only this field and resolves nothing, unlike injectMembers.
   */
  public static void injectGetCancelOrderAction(ChronoOrdersManagerImpl instance, Provider<CancelOrderAction> getCancelOrderAction) {
    instance.getCancelOrderAction = getCancelOrderAction;
  }

  public static void injectGetListOfOrdersActionProvider(ChronoOrdersManagerImpl instance, Provider<GetListOfOrdersAction> getListOfOrdersActionProvider) {
    instance.getListOfOrdersActionProvider = getListOfOrdersActionProvider;
  }

  /**
   * Takes a ready dao instance rather than a provider.
   */
  public static void injectMOrderDao(ChronoOrdersManagerImpl instance, ChronoOrderDao mOrderDao) {
    instance.mOrderDao = mOrderDao;
  }

  /**
   * Inherited fields are set first, then the subclass's own fields.
   */
  @Override
  public void injectMembers(ChronoOrdersManagerImpl instance) {
    // Context and the base dao are resolved once here and stored as instances. The action
    // providers are stored as providers, so the manager calls get() each time it needs an action.
    OrdersManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    OrdersManagerImpl_MembersInjector.injectOrderDao(instance, orderDaoProvider.get());
    OrdersManagerImpl_MembersInjector.injectGetListOrderProvider(instance, getListOfOrdersActionAndGetListOrderProvider);
    OrdersManagerImpl_MembersInjector.injectGetDetailOrderProvider(instance, getDetailOrderProvider);
    // The subclass's ChronoOrderDao is likewise resolved once, and it is a separate field from the
    // base OrderDao set above.
    instance.mOrderDao = mOrderDaoProvider.get();  
    // This is the same provider object that was passed to injectGetListOrderProvider, so both
    // fields share it.
    instance.getListOfOrdersActionProvider = getListOfOrdersActionAndGetListOrderProvider;  
    instance.getCancelOrderAction = getCancelOrderActionProvider;
  }
}
