/*
 * Shows a search banner image and, on tap, sends the user to a shelf or a web page depending on
 * the banner's redirect type. bindView picks the image variant from the isTablet resource, loads
 * it with Picasso and installs a click listener that uses the managers passed in, not fields of
 * the holder. Type 1 resolves the redirect as a category and posts a ShelfDeepLink on the
 * deep-linking bus. Type 2 opens the redirect in WebViewActivity, and any other type does nothing.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.view.View;
import android.widget.ImageView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;

import timber.log.Timber;

public class MonetisationSearchViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {

    ImageView banner;

    public MonetisationSearchViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.iv_monetization_banner);
    }

    public void bindView(final SearchMonetization searchMonetization, ShelvesManager shelvesManager,DeepLinkingManager deepLinkingManager,TagManager tagManager){
        String type;
        // The chosen word replaces the {format} placeholder in the image URL template, so one
        // template serves both layouts.
        if(itemView.getContext().getResources().getBoolean(R.bool.isTablet)){
            type = "tablet";
        }else {
            type = "mobile";
        }
        String imageUrl = searchMonetization.getImages().replace("{format}",type);
        Picasso.with(itemView.getContext()).load(imageUrl).into(banner);
        // The listener is replaced on each bind, so a reused holder acts on the monetisation it
        // currently shows.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no redirect target the tap does nothing, and no tracking event is sent.
                if(searchMonetization.getAppRedirect()==null)
                    return;

                //redirection vers l'interieur de l'application
                if(searchMonetization.getTypeRedirect()==1 ){
                    // The tracking label joins the search key and the operation name with " - ".
                    tagManager.sendTagEventClick("trade marketing", "recherche", searchMonetization.getSearchKey()+" - "+searchMonetization.getOperationName());
                    Category category = shelvesManager.getCategory(searchMonetization.getAppRedirect());
                    // An unknown category only logs a warning, so the tap is tracked but leads
                    // nowhere.
                    if(category!= null){
                    //deeplinking vers shelves
                        deepLinkingManager.getBus().post(new ShelfDeepLink(category,searchMonetization));
                    }else{
                        Timber.w("Category %s not found !",searchMonetization.getAppRedirect());
                    }
                }else if(searchMonetization.getTypeRedirect()==2){
                    tagManager.sendTagEventClick("trade marketing", "recherche", searchMonetization.getSearchKey()+" - "+searchMonetization.getOperationName());
                    WebViewActivity.startWithUrlFromBanSearch(itemView.getContext(),searchMonetization.getAppRedirect());
                }
            }
        });
    }
}
