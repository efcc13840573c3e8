/*
 * Runs a sync that starts several fetches at once and tracks each one by a string tag in inherited
 * progress state. perform stops early with a no-connection error when NetworkUtils reports no
 * connection. Otherwise it always starts the stock-out, product-DLC and catalogue-version checks,
 * and for a logged-in user it also starts the lists, orders, top-cart, dues, plus and cart
 * fetches. Each fetch reports through a delegate tied to its tag, which calls actionCompleted
 * unless the run has been interrupted. An exception that VolleyUtils classes as interrupting sets
 * the flag and reports an unauthorized error to the caller, after which later callbacks are
 * ignored.
 */
package fr.lanlevio.datamanager.manager.users.actions;

import android.content.Context;
import android.util.Log;

import com.android.volley.NoConnectionError;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.AbstractUpdateUserAction;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NetworkUtils;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.util.VolleyUtils;
import fr.lanlevio.datamanager.xmlcat.UpdateMonitor;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class ChronoUpdateUserAction extends AbstractUpdateUserAction {

    private static final String XML_CAT_TAG = "XML_CAT_TAG";
    private static final String TAG = ChronoUpdateUserAction.class.getSimpleName();
    @Inject
    Context context;
    @Inject
    CartManager cartManager;
    @Inject
    ListsManager listsManager;
    @Inject
    OrdersManager ordersManager;
    @Inject
    PlusManager plusManager;
    @Inject
    XmlCatManager xmlCatManager;
    @Inject
    TopCartManager topCartManager;
    @Inject
    ChronoShelvesManager shelvesManager;
    @Inject
    DuesManager duesManager;
    /**
     * Set by interruptSynch and cleared by perform. Once set, every callback drops its result.
     */
    private boolean interrupted;

    public ChronoUpdateUserAction() {
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * The flag is set before the caller is notified, so callbacks that arrive during or after
     * onError are dropped. The exception message is the string 401.
     */
    private void interruptSynch() {
        interrupted = true;
        Log.e(TAG, "Error 401 during synch. Routing to login screen.");
        delegate.onError(new Exception(String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED)));
    }

    private boolean isInterrupted() {
        return interrupted;
    }

    private boolean isInterruptingException(Exception e) {
        return VolleyUtils.isInterruptingException(e);
    }

    @Override
    public void perform(final ProgressActionDelegate<List<CartDelta>> delegate) {
        // Per-run state is reset here so the same instance can be performed again. The delegate is
        // stored before the connectivity check, so even a run rejected as offline replaces the
        // previous delegate.
        exception = null;
        interrupted = false;
        this.delegate = delegate;

        if (!NetworkUtils.isConnected(context)) {
            // An offline run ends here with no tags registered and no fetch started.
            if (delegate != null) {
                delegate.onError(new NoConnectionError());
            }
            return;
        }
        // Version ANONYME
        putTag("StockoutAction");
        putTag("GetDLCProductAction");
        putTag(XML_CAT_TAG);

        // All anonymous-phase tags are registered and size is taken before any of those fetches is
        // started.
        size = actionProgress.size();

        shelvesManager.getStockOutAction(new DefaultActionDelegate("StockoutAction"));
        shelvesManager.getProductDLCAction(new DefaultActionDelegate("GetDLCProductAction"));

        // The session is read once and passed to the catalogue check; it is not passed to the
        // other fetches.
        UserSession session = userManager.getUserSession();

        xmlCatManager.checkVersionOnServer(session, new DefaultActionDelegate(XML_CAT_TAG));

        // Version CONNECTEE
        if (userManager.isUserLoggedIn()) {
            putTag("GetCartAction");
            putTag("GetListOfListsAction");
            putTag("GetListOfOrdersAction");
            putTag("TopCartAction");
            putTag("DuesAction");
            putTag("GetPlusAction");

            // size is recomputed after six more tags are added, giving nine when the progress
            // state held only this run's tags. The three anonymous fetches may already be
            // completing while these tags are added.
            size = actionProgress.size();

            listsManager.updateLists(new DefaultActionDelegate("GetListOfListsAction"));
            ordersManager.getOrdersAction(new DefaultActionDelegate("GetListOfOrdersAction"));
            topCartManager.getAction(new DefaultActionDelegate("TopCartAction"));
            duesManager.getDuesAction(new DefaultActionDelegate("DuesAction"));
            plusManager.getPlusAction(new DefaultActionDelegate("GetPlusAction"));

            // The cart fetch uses its own delegate for its collection result. Unlike
            // DefaultActionDelegate, on an interrupting error it only interrupts and does not also
            // complete its GetCartAction tag.
            cartManager.catchCart(new ActionDelegate<Collection<CartDelta>>() {
                @Override
                public void onError(Exception e) {
                    if (!isInterrupted()) {
                        if (isInterruptingException(e)) {
                            interruptSynch();
                        } else {
                            // Update le progress
                            actionCompleted("GetCartAction", e);
                        }
                    }
                }

                @Override
                public void onSuccess(Collection<CartDelta> cartDeltas) {
                    if (!isInterrupted()) {
                        // Update le progress
                        actionCompleted("GetCartAction", null);
                    }
                }
            });
        }
    }

    /**
     * Completes one tag per fetch. Because it also implements UpdateMonitor, onUpdateDone and
     * onUpdateError complete the tag the same way onSuccess and onError do.
     */
    private class DefaultActionDelegate<T> implements ActionDelegate<T>, UpdateMonitor {
        private final String tag;


        private DefaultActionDelegate(String tag) {
            this.tag = tag;
        }

        @Override
        public void onError(Exception e) {
            // The flag is checked only on entry: when interruptSynch sets it inside this call,
            // actionCompleted still runs for this tag.
            if (!isInterrupted()) {
                // The logged duration covers only the actionCompleted call, not the fetch itself.
                long start = System.currentTimeMillis();
                if (isInterruptingException(e)) {
                    interruptSynch();
                }
                actionCompleted(tag, e);
                Log.e(TAG, "Fail, dur\u00e9e d'exc\u00e9cution pour " + tag + " : " + (System.currentTimeMillis() - start));
            }
        }

        @Override
        public void onProgress(int progress) {
            if (isInterrupted()) ;
        }

        @Override
        public void onSuccess(T t) {
            if (!isInterrupted()) {
                long start = System.currentTimeMillis();
                actionCompleted(tag, null);
                Log.e(TAG, "Success, dur\u00e9e d'exc\u00e9cution pour " + tag + " : " + (System.currentTimeMillis() - start));
            }
        }

        @Override
        public void onUpdateDone() {
            // A finished catalogue update counts as success for the tag, just as onSuccess does.
            if (!isInterrupted()) {
                long start = System.currentTimeMillis();
                actionCompleted(tag, null);
                Log.e(TAG, "Success, dur\u00e9e d'exc\u00e9cution pour " + tag + " : " + (System.currentTimeMillis() - start));
            }
        }

        @Override
        public void onUpdateError(Exception e) {
            if (!isInterrupted()) {
                // Same order as onError: interrupt first, then still complete this tag with the
                // error.
                if (isInterruptingException(e)) {
                    interruptSynch();
                }
                long start = System.currentTimeMillis();
                actionCompleted(tag, e);
                Log.e(TAG, "Fail, dur\u00e9e d'exc\u00e9cution pour " + tag + " : " + (System.currentTimeMillis() - start));
            }
        }
    }
}
