/*
 * Hosts the Plus screen. It sets the action bar title and inflates a layout holding an empty-state
 * scroll view and a child container. When the current Plus record exists or has a saved amount
 * above zero, it hides the empty state and adds one OleFragment to the child container. A
 * screen-view tag is sent each time the view is created, whichever case applies.
 */
package com.lanlevio.chronodrive.main.ole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;

import fr.lanlevio.datamanager.manager.plus.PlusManager;

import javax.inject.Inject;

/**
 * OLE container fragment, shows the empty state when there is no card.
 */
public class OleFragmentContainer extends BaseFragment
{
	/**
	 * Only ever hidden here, never made visible, so its shown state otherwise comes from the
	 * layout.
	 */
	@BindView(R.id.ole_sv_empty)
	ScrollView mOleEmptyScrollView;

	@Inject
	PlusManager mPlusManager;

	@Inject
	TagManager mTagManager;

	public static OleFragmentContainer newInstance()
	{
		return new OleFragmentContainer();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DIManagerChronoDrive.getComponent().inject(this);
	}

	/**
	 * Sets the title on each view creation; the cast requires the host activity to be a
	 * BaseActivity.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_ole);

		View view = inflater.inflate(R.layout.fragment_ole_container, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Case : ticket exists
		if (mPlusManager.get().exist() || mPlusManager.get().getSavedAmount() > 0)
		{
			// The check reads the record twice through PlusManager.get(); either an existing
			// record or a positive saved amount is enough to show the details.
			mOleEmptyScrollView.setVisibility(View.GONE);
			// OleFragment goes into the child fragment manager, inside a container that belongs
			// to this fragment's layout.
			if (getChildFragmentManager().findFragmentById(R.id.ole_fl_container) == null)
			{
				getChildFragmentManager().beginTransaction().add(R.id.ole_fl_container, OleFragment.newInstance()).commit();
			}
		}

		// Send Tag Screen
		mTagManager.sendTagScreenView("compte", TagScreen.get(TagScreen.Type.MY_OLE), "compte", "mon ole", null, getActivity());
	}
}
