/*
 * Builds product cell holders by stacking decorators on a base holder, following a CellConfig of
 * cell type, style, bus id and provenance. A caller gets a builder from Provider, chains the
 * fluent setters that write into the shared config, then calls build. build picks a base holder by
 * type, adds style decorators, origin decorators, a quantity decorator and finally a teaser, each
 * stage wrapping the previous result. The fragment manager and the image tag passed to Provider
 * reach the decorators that need them.
 */
package com.lanlevio.chronodrive.main.product.holder.cellbuilder;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_DetailProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_GridProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_ListProductHolder;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.GridFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.ListFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.GridImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.ListImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.origin.GridOriginDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.origin.ListOriginDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.others.AddToListDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.others.DeleteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.others.DescriptionDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.others.OrderedDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete.SimpleQuantityDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.ProvenanceDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.RemoveFromCartDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.GridTeaserDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.ListTeaserDecorator;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Inject;

public class CellBuilder {

    //<editor-fold desc="Variables">
    @Inject
    Context context;
    /**
     * Set by Provider, never by the constructor, so a builder created any other way has a null
     * config and build would throw.
     */
    private CellConfig cellConfig;
    private FragmentManager fragmentManager;
    /**
     * Opaque tag handed to the image, favorite and teaser decorators; it may be null.
     */
    private Object picassoTag;
    //</editor-fold>

    //<editor-fold desc="Provider">
    public static class Provider {

        //<editor-fold desc="Methods">
        public CellBuilder get(FragmentManager fragmentManager, @Nullable Object picassoTag) {
            // Both the builder and its config come from the DI component; the fluent setters later
            // change this config object in place.
            CellBuilder cellBuilder = DIManagerChronoDrive.getComponent()
                                                          .getCellBuilder();
            cellBuilder.cellConfig = DIManagerChronoDrive.getComponent()
                                                         .getCellConfig();
            cellBuilder.fragmentManager = fragmentManager;
            cellBuilder.picassoTag = picassoTag;
            return cellBuilder;
        }

        /**
         * The config from the component is fetched and then replaced by the one passed in, so only
         * the caller's config is used.
         */
        public CellBuilder get(FragmentManager fragmentManager, @Nullable Object picassoTag, CellConfig cellConfig) {
            CellBuilder cellBuilder = DIManagerChronoDrive.getComponent()
                                                          .getCellBuilder();
            cellBuilder.cellConfig = DIManagerChronoDrive.getComponent()
                                                         .getCellConfig();
            cellBuilder.fragmentManager = fragmentManager;
            cellBuilder.picassoTag = picassoTag;
            cellBuilder.cellConfig = cellConfig;
            return cellBuilder;
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="Constructors">
    public CellBuilder() {
        // Injection fills context, which every base holder created in build receives.
        DIManagerChronoDrive.getComponent()
                            .inject(this);
    }
    //</editor-fold>

    //<editor-fold desc="Public methods">
    public OLD_HolderForProduct build() {
        // Step 1 chooses the base: grid and list-like types get an image and a description, detail
        // gets favorite, quantity and add-to-list, anything else a bare list holder.
        OLD_HolderForProduct holder = null;
        //Produit de base selon le cellType
        if (cellConfig.getCellType() == CellType.GridCell) {
            holder = new DescriptionDecorator(new GridImageDecorator(picassoTag, new OLD_GridProductHolder(context, fragmentManager)));
        } else if (cellConfig.getCellType() == CellType.ListCell || cellConfig.getCellType() == CellType.CartCell || cellConfig.getCellType() == CellType.ListCellWithoutQuantity) {
            holder = new DescriptionDecorator(new ListImageDecorator(picassoTag, new OLD_ListProductHolder(context, fragmentManager)));
        } else if (cellConfig.getCellType() == CellType.DetailCell) {
            // The last quantity flag is true only when a provenance exists and its screen name
            // equals "LIST" ignoring case; without a provenance it is false.
            holder = getProvenance() != null ? new AddToListDecorator(fragmentManager, new SimpleQuantityDecorator(new ListFavoriteDecorator(fragmentManager, new OLD_DetailProductHolder(context, fragmentManager)), true, "LIST".equalsIgnoreCase(getProvenance().getScreenName()))) : new AddToListDecorator(fragmentManager, new SimpleQuantityDecorator(new ListFavoriteDecorator(fragmentManager, new OLD_DetailProductHolder(context, fragmentManager)), true, false));
        } else {
            // Reached only when the cell type is null, since all five CellType values are matched
            // above.
            holder = new OLD_ListProductHolder(context, fragmentManager);
        }
        //Decorators pour les styles
        if (cellConfig.getCellStyle() == CellStyle.WithDelete) {
            holder = new DeleteDecorator(holder, IkoBus.getById(cellConfig.getBusId()));
        } else if (cellConfig.getCellStyle() == CellStyle.Ordered) {
            holder = new OrderedDecorator(holder);
        } else if (cellConfig.getCellStyle() == CellStyle.Simple) {
            // Simple style adds a favorite only for list, cart and grid cells;
            // ListCellWithoutQuantity and detail cells get none here.
            if (cellConfig.getCellType() == CellType.ListCell || cellConfig.getCellType() == CellType.CartCell) {
                holder = new ListFavoriteDecorator(picassoTag, holder);
            } else if (cellConfig.getCellType() == CellType.GridCell) {
                holder = new GridFavoriteDecorator(picassoTag, holder);
            }
        }
        //Decorators selon le cellType
        if (cellConfig.getCellType() == CellType.GridCell) {
            holder = new GridOriginDecorator(holder);
        } else if (cellConfig.getCellType() == CellType.ListCell || cellConfig.getCellType() == CellType.CartCell || cellConfig.getCellType() == CellType.ListCellWithoutQuantity) {
            holder = new ListOriginDecorator(holder);
        }
        // Stays null for ListCellWithoutQuantity and for a null cell type, which then end up
        // without a quantity control.
        QuantityDecorator quantityDecorator = null;
        //gestion de la quantité selon le type de cellule
        if (cellConfig.getCellType() == CellType.GridCell || cellConfig.getCellType() == CellType.ListCell || cellConfig.getCellType() == CellType.DetailCell) {
            // The first flag is true only for detail cells. Detail cells thus get a second
            // SimpleQuantityDecorator here, on top of the one in their base chain.
            quantityDecorator = getProvenance() != null ?
                                new SimpleQuantityDecorator(holder, cellConfig.getCellType() == CellType.DetailCell, "LIST".equalsIgnoreCase(getProvenance().getScreenName())) :
                                new SimpleQuantityDecorator(holder, cellConfig.getCellType() == CellType.DetailCell, false);
        } else if (cellConfig.getCellType() == CellType.CartCell) {
            // Cart cells always pass false for the detail flag and add a remove-from-cart control
            // around the quantity.
            quantityDecorator = getProvenance() != null ?
                                new RemoveFromCartDecorator(new SimpleQuantityDecorator(holder, false, "LIST".equalsIgnoreCase(getProvenance().getScreenName()))) :
                                new RemoveFromCartDecorator(new SimpleQuantityDecorator(holder, false, false));
        }
        // Applied for every cell type whenever a provenance is set, wrapping whatever
        // quantityDecorator holds at this point.
        if (cellConfig.getProvenance() != null) {
            quantityDecorator = new ProvenanceDecorator(quantityDecorator, cellConfig.getProvenance());
        }
        //teaser selon le cellType
        if (cellConfig.getCellType() == CellType.GridCell) {
            holder = new GridTeaserDecorator(fragmentManager, picassoTag, quantityDecorator);
        } else if (cellConfig.getCellType() == CellType.ListCell || cellConfig.getCellType() == CellType.CartCell) {
            holder = new ListTeaserDecorator(fragmentManager, picassoTag, quantityDecorator);
        } else if (cellConfig.getCellType() == CellType.DetailCell) {
            // Detail cells return the quantity stage itself; ListCellWithoutQuantity keeps holder
            // from step 3 with no teaser.
            holder = quantityDecorator;
        }
        return holder;
    }

    /**
     * Each setter changes the shared config and returns this; the last call to a type or style
     * setter wins, and all must come before build.
     */
    public CellBuilder cartCell() {
        cellConfig.setCellType(CellType.CartCell);
        return this;
    }

    public CellBuilder detailCell() {
        cellConfig.setCellType(CellType.DetailCell);
        return this;
    }

    public CellConfig getCellConfig() {
        return cellConfig;
    }

    /**
     * Reads the config's provenance, so it is null until provenance is set.
     */
    public ProvenanceManager.Provenance getProvenance() {
        return cellConfig.getProvenance();
    }

    public CellBuilder gridCell() {
        cellConfig.setCellType(CellType.GridCell);
        return this;
    }

    public CellBuilder listCell() {
        cellConfig.setCellType(CellType.ListCell);
        return this;
    }

    public CellBuilder listCellWithoutQuantity() {
        cellConfig.setCellType(CellType.ListCellWithoutQuantity);
        return this;
    }

    public CellBuilder orderedStyle() {
        cellConfig.setCellStyle(CellStyle.Ordered);
        return this;
    }

    public CellBuilder provenance(ProvenanceManager.Provenance provenance) {
        cellConfig.setProvenance(provenance);
        return this;
    }

    public CellBuilder simpleStyle() {
        cellConfig.setCellStyle(CellStyle.Simple);
        return this;
    }

    /**
     * The id is looked up with IkoBus.getById only when build runs, not here.
     */
    public CellBuilder withDeleteStyle(String bus_id) {
        cellConfig.setCellStyle(CellStyle.WithDelete);
        cellConfig.setBusId(bus_id);
        return this;
    }
    //</editor-fold>
}
