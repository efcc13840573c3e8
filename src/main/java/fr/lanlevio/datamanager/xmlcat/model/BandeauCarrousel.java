/*
 * Product carousel banner. It is a BandeauPushProduit that keeps its parent's dependencies and
 * view building unchanged. It caps the product count at 3 on mobile and 8 on tablet, and reports
 * itself to visitors as a carousel rather than as a plain push banner.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;
import android.view.View;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.xmlcat.model.XmlContext;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import javax.inject.Inject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class BandeauCarrousel extends BandeauPushProduit {

    @Inject
    public BandeauCarrousel(Context context, ChronoShelvesManager shelvesManager, LvdManager lvdManager, CacheManager cache, XmlCatCellProvider productHolder, Picasso picasso, XmlCatConfig config, CartManager cartManager, ProvenanceManager provenanceManager, UserManager userManager) {
        super(context, shelvesManager, cache, productHolder, picasso, config, cartManager, provenanceManager, userManager,lvdManager);
        // These limits are assigned after super returns. Any code inside the parent constructor
        // still sees the parent's values; the carousel values apply only from here on.
        MAXIMUM_PRODUCTS_MOBILE = 3;
        MAXIMUM_PRODUCTS_TABLET = 8;
    }
    @Override
    public void accept(XmlCatVisitor visitor) {
        // The visit and end-visit calls come back to back with nothing visited between them, so a
        // visitor sees this banner as a leaf.
        visitor.visitBandeauCarrousel(this);
        visitor.endVisitBandeauCarrousel(this);
    }

    @Override
    public View createView(XmlContext context) {
        return super.createView(context);
    }

}
