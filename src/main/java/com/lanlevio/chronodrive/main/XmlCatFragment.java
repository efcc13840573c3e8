/*
 * Shows a screen built from the current XML catalogue. buildUI gets the current document and its
 * view from XmlCatManager, binds the store header views inside it, puts it into a bare FrameLayout
 * and restores a saved scroll position from private preferences. The isShow flag stops buildUI
 * from building again until onPause, if it finds the scroll view, saves the position and clears
 * the flag. onResume calls buildUI, and so does a receiver registered between onStart and onStop
 * for the catalogue update intent. Sticky bar data from the XML is forwarded to MainActivity.
 */
package com.lanlevio.chronodrive.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.util.BarsEventListener;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class XmlCatFragment extends BaseFragment implements BarsEventListener {
	public static final String TAG = "XmlCatFragment";

	/**
	 * Preference file name and keys: a count of saved scroll values, and a prefix followed by an
	 * index, so X is stored under "PREFS_INT_VALUE_0" and Y under "PREFS_INT_VALUE_1".
	 */
	private static final String PREFS_TAG = "prefs_tag";
	private static final String PREFS_INT_COUNT = "PREFS_INT_COUNT";
	private static final String PREFS_INT_VALUE = "PREFS_INT_VALUE_";


	@Inject
	UserManager userManager;

	@Inject
	TagManager tagManager;

	@Inject
	XmlCatManager xmlCatManager;

	@Inject
	StoreManager storeManager;

	private SharedPreferences preferences;

	/**
	 * Set when sticky bar data arrives and passed to showBars on every later resume; this class
	 * never resets it to false.
	 */
	private boolean haveStickyBarData = false;
	/**
	 * True while the built view is current; buildUI does nothing while it is set.
	 */
	private boolean isShow = false;

	/**
	 * Scroll X and Y of the catalogue scroll view, starting at the top-left corner.
	 */
	private int[] scroll = new int[]{0, 0};

	@BindView(R.id.header_mag_content_ll)
	LinearLayout headerMagContent;
	@BindView(R.id.header_mag_name_tv)
	TextView headerMagNameTv;
	@BindView(R.id.header_mag_next_slot_tv)
	TextView headerMagNextSlotTv;
	@BindView(R.id.header_mag_next_slot_content_ll)
	LinearLayout headerMagNextSlotContent;
	private XmlContextualise xml;
	private FrameLayout content;

	private BroadcastReceiver xmlVersionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			buildUI();
		}
	};

	private void buildUI() {
		if (!isShow) {
			isShow = true;
			xml = xmlCatManager.getCurrentXml();
			xml.setBarsEventListener(this);

			final View view = xmlCatManager.getView(xml, getActivity());
			// Binds against the catalogue view rather than the container, because the header views
			// are inside the view XmlCatManager returns.
			ButterKnife.bind(this, view);

			// Removes the previous catalogue view, so a rebuild replaces the content instead of
			// stacking it.
			content.removeAllViews();
			content.addView(view);

			try {
				final ScrollView scrollView = view.findViewById(R.id.xml_scrollview);
				SharedPreferences prefs = getContext().getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
				final int size = prefs.getInt(PREFS_INT_COUNT, 0);

				// A count of 0 means no position is saved, for example after onDestroy removed it,
				// so the view stays at the top.
				if (size != 0) {
					scroll = new int[size];
					for (int i = 0; i < size; i++)
						scroll[i] = prefs.getInt(PREFS_INT_VALUE + i, i);

					// Posting delays the scroll until the new view has been attached and laid out;
					// before layout there is no content height to scroll into.
					scrollView.post(new Runnable() {
						@Override
						public void run() {
							// onPause always stores exactly two values, X and then Y.
							scrollView.scrollTo(scroll[0], scroll[1]);
						}
					});
				}
			} catch (Exception e) {
				// If this fails, for example because the view has no xml_scrollview and scrollView
				// is null, the error is logged and the screen is still shown without a restored
				// scroll.
				Log.e(TAG, "" + e.getMessage(), e);
			}

			// Header setup runs after binding, because it uses the fields bound above.
			setHeaderMag();
		}
	}

	public static XmlCatFragment newInstance() {
		return new XmlCatFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DIManagerChronoDrive.getComponent().inject(this);
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// Reset title on this screen
		((BaseActivity) getActivity()).getSupportActionBar().setTitle("");
		// The container stays empty until buildUI adds the catalogue view on resume.
		content = new FrameLayout(getActivity());

		return content;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SharedPreferences.Editor editor;
		editor = getContext().getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).edit();
		// With the count removed, buildUI treats the position as unsaved, so a new instance starts
		// at the top.
		editor.remove(PREFS_INT_COUNT);
		editor.remove(PREFS_INT_VALUE);
		editor.apply();
	}

	@Override
	public void onPause() {
		super.onPause();
		((MainActivity) getActivity()).hideBars();

		// getView returns the container, so the scroll view is found only once buildUI has added
		// the catalogue view.
		final View scrollView = getView().findViewById(R.id.xml_scrollview);

		if (scrollView != null) {
			// For example, a scroll of 0 across and 1200 down stores a count of 2,
			// PREFS_INT_VALUE_0 = 0 and PREFS_INT_VALUE_1 = 1200.
			scroll = new int[]{scrollView.getScrollX(), scrollView.getScrollY()};
			SharedPreferences.Editor editor = getContext().getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).edit();
			editor.putInt(PREFS_INT_COUNT, scroll.length);

			int i = 0;
			for (int s : scroll)
				editor.putInt(PREFS_INT_VALUE + i++, s);
			editor.apply();
			// Cleared only when the scroll view was found, so the next onResume rebuilds.
			// Otherwise isShow stays true and the existing view is kept.
			isShow = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).showBars(haveStickyBarData);
		((BaseActivity) getActivity()).getSupportActionBar().setSubtitle("");

		buildUI();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The receiver calls buildUI, which rebuilds only while isShow is false.
		getActivity().registerReceiver(xmlVersionReceiver, new IntentFilter("com.lanlevio.chronodrive.xmlcat.UpdateXmlCat"));
	}

	@Override
	public void onStickyBarDataReceived(String title, String subtitle) {
		// Remembered so the next onResume passes it to showBars.
		haveStickyBarData = true;
		((MainActivity) getActivity()).setStickyBarContent(title, subtitle);
	}

	@Override
	public void onStop() {
		super.onStop();

		getActivity().unregisterReceiver(xmlVersionReceiver);
	}

	@Override
	public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The screen-view tag is sent only when the tag manager reports the main event as already
		// sent.
		if (tagManager.getEventIsAlreadySendFromMain()) {
			this.tagManager.sendTagScreenView("accueil", TagScreen.get(TagScreen.Type.HOME), "/Shop_Home/", null, null, getActivity());
		}
	}

	public void setHeaderMag() {
		// Hides the store header when there is no session or the shop id is 0.
		if (userManager.getUserSession() == null || userManager.getUserSession().getShopID() == 0) {
			headerMagContent.setVisibility(View.GONE);
		} else {
			headerMagContent.setVisibility(View.VISIBLE);
			// The next-slot row stays hidden until getNextSlotAction returns non-empty text.
			headerMagNextSlotContent.setVisibility(View.GONE);
			// The name is looked up by the session's shop id and is also used as the label of the
			// click analytics event.
			final String storeName = storeManager.getStore(userManager.getUserSession().getShopID()).getName();
			headerMagNameTv.setText(storeName);
			headerMagNameTv.setTypeface(null, Typeface.BOLD);
			headerMagNameTv.setPaintFlags(headerMagNameTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			headerMagNameTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					tagManager.sendTagEventClick("affichage magasin", "ouverture menu", storeName);
					getActivity().sendBroadcast(MainActionReceiver.openContact());
				}
			});
			storeManager.getNextSlotAction(new ActionDelegate<String>() {
				@Override
				public void onError(Exception e) {
					headerMagNextSlotContent.setVisibility(View.GONE);
				}

				@Override
				public void onSuccess(String data) {
					// Empty text keeps the row hidden, and an error hides it as well.
					headerMagNextSlotContent.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
					headerMagNextSlotTv.setText(data);
				}
			});
		}
	}
}
