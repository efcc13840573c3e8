/*
 * Shown when a search finds nothing: on view creation it reads the last keyword from the default
 * shared preferences and sends a click tag and a search screen tag for it. When the reco manager
 * returns exactly one zone that it allows, it also shows a clickable banner. Dependencies are
 * injected in onCreate and views bound in onCreateView, so both are ready before onViewCreated
 * uses them. A banner click hides the incentives view on a MainActivity and posts the zone with
 * its products on the deep-linking bus.
 */
package com.lanlevio.chronodrive.main.search;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ZoneRecoEvent;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class EmptySearchFragment extends BaseFragment {

  public final static String TAG = "EmptySearchFragment";

  @Inject TagManager mTagManager;
  @Inject ZoneRecoManager zoneRecoManager;
  @Inject ShelvesManager shelvesManager;
  @Inject DeepLinkingManager deepLinkingManager;

  @BindView(R.id.include_zone_reco) LinearLayout llZoneReco;
  @BindView(R.id.iv_zone_reco_banner) ImageView ivBanner;

  public static EmptySearchFragment newInstance() {
    return new EmptySearchFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before onViewCreated, which reads the injected managers.
    DIManagerChronoDrive.getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_empty_search, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
    String search = pref.getString("SEARCH_KEYWORD", null);
    // With no stored keyword, search is null, so this call throws and the warning is logged; the
    // check below then skips tagging.
    try {
      search = search.toLowerCase(Locale.getDefault());
    } catch (Exception e) {
      Timber.w(e);
    }

    // Missing and empty keywords send no tags; the keyword goes out lowercased in the default
    // locale.
    if (search != null && !search.equals("")) {
      mTagManager.sendTagEventClick("recherche", "recherche sans resultat", search, null);
      String sale = "0";
      String status = "recherche";
      String segment = "sans resultat";
      String productId = null;
      mTagManager.sendTagScreenSearchView("Search without result", TagScreen.get(TagScreen.Type.SEARCH, search), search,
        sale, status, segment, productId, getActivity());
    }

    List<ZoneReco> zoneRecos = zoneRecoManager.getFromSearch();
    // A null list, an empty one or more than one zone shows no banner, and the block keeps its
    // layout visibility.
    if (zoneRecos != null && zoneRecos.size() == 1) {
      ZoneReco zoneReco = zoneRecos.get(0);
      if (zoneRecoManager.shouldShowZoneReco(zoneReco)) {
        llZoneReco.setVisibility(View.VISIBLE);
        // Chooses what replaces the "{format}" placeholder in the image address:
        // "tablet_landscape" on tablets and "mobile" otherwise.
        boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
        // An IllegalArgumentException during the load is swallowed, leaving the banner empty but
        // still visible and clickable.
        try {
          String screenFormat;
          if (tabletSize) {
            screenFormat = "tablet_landscape";
          } else {
            screenFormat = "mobile";
          }
          // Addresses containing ".gif" load as animated GIFs, all others as still images.
          if (zoneReco.getImgApp().contains(".gif")) {
            // A signature built from the current time changes Glide's cache key on each load, so
            // the banner is fetched again instead of coming from cache.
            Glide.with(getActivity()).asGif().load(zoneReco.getImgApp().replace("{format}", screenFormat))
              .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
              .into(ivBanner);
          } else {
            Glide.with(getActivity()).load(zoneReco.getImgApp().replace("{format}", screenFormat))
              .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
              .into(ivBanner);
          }
        } catch (IllegalArgumentException ignored) {
        }
        ivBanner.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (getActivity() instanceof MainActivity) {
              ((MainActivity) getActivity()).hideIncentivesView();
            }
            List<Object> products = zoneRecoManager.getProductList(zoneReco);
            // Nothing is posted when the zone has no products.
            if (!NullUtil.isNullOrEmpty(products)) {
              deepLinkingManager.getBus().postSticky(new ZoneRecoEvent(zoneReco, products));
            }
          }
        });
      }
    }
  }
}
