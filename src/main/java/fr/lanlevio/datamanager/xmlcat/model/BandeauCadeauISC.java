/*
 * Shows a carousel of the products in the category set through setIdRubrique, lets the user step
 * left or right through them and add the shown product to the cart. createView builds the views,
 * calls updateDisplay, and wires three click listeners that share the products list and
 * currentIndex with updateDisplay. updateDisplay rebuilds the list on every call, hides the banner
 * when the list is empty or a product is already in the cart, and otherwise shows the user's name,
 * the current product image and the price note. Every path into updateDisplay, including
 * onCartUpdated, needs createView to have run first because it uses root and the child views.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.xmlcat.model.XmlContext;
import com.squareup.picasso.Picasso;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BandeauCadeauISC extends Bandeau {

    @Inject
    public BandeauCadeauISC() {
        // The constructor fills the @Inject fields through the DIManagerDataManager component, so
        // they are set before createView is called.
        DIManagerDataManager.getComponent().inject(this);
    }

    @Inject
    UserManager userManager;
    @Inject
    CartManager cartManager;
    @Inject
    ChronoShelvesManager shelvesManager;
    @Inject
    ChronoConfig config;
    @Inject
    Picasso picasso;

    /**
     * Read by getCategory on each refresh; it must be set before createView, since createView
     * refreshes immediately.
     */
    private String idRubrique;
    private double price;
    /**
     * Cleared and refilled by each updateDisplay; the click listeners index into it, so they see
     * the list from the latest refresh.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Kept across refreshes so the carousel position survives cart updates; updateDisplay clamps
     * it when the list shrinks.
     */
    private int currentIndex = 0;

    protected TextView nameView;
    private ImageView imgView;
    protected TextView titleView;
    protected TextView noteView;

    private View root;

    @Override public void accept(XmlCatVisitor visitor) {
        visitor.visitBandeauCadeauISC(this);
        visitor.endVisitBandeauCadeauISC(this);
    }//accept

    @SuppressLint("InflateParams")
    @Override
    public View createView(XmlContext context) {
        root = context.getLayoutInflater().inflate(R.layout.xml_cadeau, null);
        nameView = root.findViewById(R.id.xml_cadeaux_isc_name);
        imgView = root.findViewById(R.id.xml_cadeaux_isc_cadeau);
        titleView = root.findViewById(R.id.xml_cadeaux_isc_title);
        noteView = root.findViewById(R.id.xml_cadeaux_isc_price);

        this.updateDisplay();

        root.findViewById(R.id.xml_cadeaux_isc_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding the size before the modulo keeps the result non-negative: with 3
                // products, index 0 becomes (0 - 1 + 3) % 3 = 2, wrapping to the last product.
                currentIndex = (currentIndex - 1 + products.size()) % products.size();
                updateDisplay();
            }
        });

        root.findViewById(R.id.xml_cadeaux_isc_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps forward: with 3 products, index 2 becomes (2 + 1) % 3 = 0.
                currentIndex = (currentIndex + 1) % products.size();
                updateDisplay();
            }
        });

        root.findViewById(R.id.xml_cadeaux_isc_selectionner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addProducts takes a list, so the single shown product is wrapped in one.
                List<Product> list = new ArrayList<>();
                list.add(products.get(currentIndex));
                Cart cart = cartManager.getCart();
                cart.addProducts(list);
                // The cart is saved before the refresh; once the product appears in the cart
                // content, that refresh hides the banner.
                cartManager.saveCartLocalAndRemote(cart);
                updateDisplay();
            }
        });

        return root;
    }//createView

    protected Category getCategory() {
        return shelvesManager.getCategory(idRubrique);
    }

    public String getIdRubrique() {
        return idRubrique;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Returns null when the session is not logged in, which makes updateDisplay hide the name
     * view; subclasses may override this.
     */
    protected String getUserName(){
        UserSession uSession = userManager.getUserSession();
        String userName = null;
        if (uSession.isLogged()){
            userName = uSession.getName();
        }
        return userName;
    }

    @Override
    public void onCartUpdated() {
        super.onCartUpdated();
        this.updateDisplay();
    }

    public void setIdRubrique(String idRubrique) {
        this.idRubrique = idRubrique;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    protected void updateDisplay() {
        // Made visible first so a banner hidden by an earlier refresh can reappear when conditions
        // change.
        root.setVisibility(View.VISIBLE);
        products.clear();
        Category category = getCategory();
        // A null category leaves the list empty, which hides the banner just below.
        if (category != null) {
            products.addAll(shelvesManager.getProductByCategoryWithCategoryOrdering(category));
        }

        if (products.isEmpty()) {
            root.setVisibility(View.GONE);
            return;
        }

        // hide the banner once one of the gift products is already in the cart
        Collection<CartElement> cartElement = cartManager.getCart().getContent();
        // The first match ends the refresh, so the name, image and note keep whatever they showed
        // before.
        for (Product p : products){
            for (CartElement ce : cartElement){
                if (ce.getProduct().equals(p)){
                    root.setVisibility(View.GONE);
                    return;
                }
            }
        }
        String user = getUserName();
        if (user!=null) {
            // Locale.FRANCE fixes how the name is formatted into the string resource, whatever the
            // device locale.
            String nameUser = String.format(Locale.FRANCE, nameView.getContext().getString(R.string.xmlcat_cadeau_name).toString(), user);
            nameView.setText(nameUser);
            nameView.setVisibility(View.VISIBLE);
        }
        else {
            nameView.setVisibility(View.GONE);
        }

        // The list can shrink between calls; an out-of-range index moves to the last product.
        if (currentIndex >= products.size()) {
            // For example, with currentIndex 4 and a refreshed list of 2 products, the index
            // becomes 1.
            currentIndex = products.size() - 1;
        }
        if (currentIndex >= 0 && currentIndex < products.size()) {
            Product p = products.get(currentIndex);
            // The image URL is the configured product image base followed directly by the product
            // identifier, with no separator added.
            String urlImage = String.format("%s%s", config.getIMAGE_PRODUCT(), p.getIdentifier());
            imgView.setContentDescription(p.getName());
            picasso.load(urlImage).into(imgView);
        }
        // MessageFormat formats the double price with the default locale's number format.
        noteView.setText(MessageFormat.format(noteView.getContext().getString(R.string.xmlcat_cadeau_isc_note), this.getPrice()));
    }//updateDisplay
}
