/*
 * Shows a monetisation banner as a sticky-grid header and routes taps on it. bindView loads the
 * mobile image into the banner with Picasso and sets a click listener that captures the
 * monetisation and managers passed in. On a tap it first sends a click tag when a tag manager was
 * given. It then prefers the redirection id, resolving it to a shelf category and posting a shelf
 * deep link on the deep-linking bus, and falls back to opening the webview link only when no
 * redirection id is set.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.view.View;
import android.widget.ImageView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;

import timber.log.Timber;

public class MonetisationViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {

    ImageView banner;

    public MonetisationViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.iv_monetization_banner);
    }

    /**
     * Call on every bind, since the listener captures these arguments; only tagManager is checked
     * for null, so the other managers must be supplied.
     */
    public void bindView(final Monetisation monetisation, final ShelvesManager shelvesManager, final DeepLinkingManager deepLinkingManager, final TagManager tagManager) {
        Picasso.with(itemView.getContext())
                .load(monetisation.getImgMobile())
                .into(banner);

        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagManager != null) {
                    // The label joins category name and identifier with a pipe, so name Fruits and
                    // id 42 give "Fruits|42".
                    tagManager.sendTagEventClick("trade marketing", monetisation.getCategorieName() + "|" + monetisation.getCategorieIdentifier(), monetisation.getNomCampagne());
                }
                // A non-empty redirection id wins even if a webview link is also set; an id with
                // no matching category only logs a warning and opens nothing.
                if (monetisation.getIdRedirection() != null && !monetisation.getIdRedirection().isEmpty()) {
                    Category category = shelvesManager.getCategory(monetisation.getIdRedirection());
                    if (category != null) {
                        deepLinkingManager.getBus().post(new ShelfDeepLink(category, true));
                    } else {
                        Timber.w("Category %s not found !", monetisation.getIdRedirection());
                    }
                } else if (monetisation.getWebviewLink() != null && !monetisation.getWebviewLink().isEmpty()) {
                    WebViewActivity.startWithUrl(itemView.getContext(), monetisation.getWebviewLink());
                }
            }
        });
    }
}
