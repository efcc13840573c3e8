/*
 * Header holder for a sticky-header grid that shows a recommendation-zone banner image and turns a
 * tap into a deep-link event. bindView picks a size format from device type and orientation, loads
 * the banner through Glide as a GIF or a plain image, hides it and reports to the listener when
 * loading fails, and on click posts the zone's product list on the deep-linking bus. The banner
 * view is found once in the constructor and reused on every bind.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoListener;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ZoneRecoEvent;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.List;

public class ZoneRecoViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
    private ImageView banner;
    public ZoneRecoViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.iv_zone_reco_banner);
    }

    public void bindView(final ZoneReco zoneReco, ShelvesManager shelvesManager, final DeepLinkingManager deepLinkingManager, final ZoneRecoManager zoneRecoManager, boolean isLandscape, final ZoneRecoListener zoneRecoListener) {
        // Format chosen here: a phone gets "mobile" whatever isLandscape says; a tablet gets
        // "tablet", or "tablet_landscape" when isLandscape is true.
        String bannerFormat = "mobile";
        if (itemView.getContext().getResources().getBoolean(R.bool.isTablet)) {
            bannerFormat = "tablet";
            if (isLandscape) {
                bannerFormat += "_landscape";
            }
        }

        // A previous failed load set the banner to GONE, so a reused holder must show it again
        // before each new load.
        banner.setVisibility(View.VISIBLE);

        // Raw listener so it can be shared by the GIF and the plain drawable requests
        RequestListener loadListener = new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // The listener is optional; a failure with a null listener only hides the banner.
                if (zoneRecoListener != null)
                    zoneRecoListener.onImageFailed(zoneReco);
                banner.setVisibility(View.GONE);
                // Returning false from both callbacks lets Glide carry on with its own handling,
                // such as setting the result or error drawable on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };

        // An IllegalArgumentException from either Glide chain is swallowed; the banner then stays
        // visible with no new image and no failure callback.
        try {
            // The GIF choice is made on the raw URL, before the {format} placeholder is replaced,
            // by a plain substring check for ".gif".
            if (zoneReco.getImgApp().contains(".gif")) {
                // The signature is the current time in milliseconds, so each bind gets a new cache
                // key and the banner is fetched again instead of reused from Glide's cache.
                Glide.with(itemView.getContext())
                        .asGif()
                        .load(zoneReco.getImgApp().replace("{format}", bannerFormat))
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .listener(loadListener)
                        .into(banner);
            } else {
                Glide.with(itemView.getContext())
                        .load(zoneReco.getImgApp().replace("{format}", bannerFormat))
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .listener(loadListener)
                        .into(banner);
            }
        } catch (IllegalArgumentException ignored) {

        }

        // The click listener captures the arguments of this bind, and each bind replaces the
        // previous listener.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incentive views are hidden only when the holder lives inside MainActivity; other
                // hosts skip this step.
                if (itemView.getContext() instanceof MainActivity) {
                    ((MainActivity)itemView.getContext()).hideIncentivesView();
                }
                List<Object> products = zoneRecoManager.getProductList(zoneReco);

                // A null or empty product list posts nothing, so the tap then only hides the
                // incentives view.
                if (!NullUtil.isNullOrEmpty(products)) {
                    // Posted as sticky, so the event object carries both the zone and its products
                    // to whoever handles it.
                    deepLinkingManager.getBus().postSticky(new ZoneRecoEvent(zoneReco, products));
                }
            }
        });
    }
}
