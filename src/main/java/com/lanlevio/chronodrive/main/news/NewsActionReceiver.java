/*
 * Listens for the open-news action. On receipt it resets navigation and shows the news screen: it
 * clears the back stack, clears saved scroll state, then opens a new NewsFragmentContainer in
 * R.id.container. openNews builds the matching intent, and getFilter declares the same action so
 * the receiver can be registered for it.
 */
package com.lanlevio.chronodrive.main.news;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;

import javax.inject.Inject;

public class NewsActionReceiver extends AbstractFragmentActionReceiver
{
	private static final String FILTER = "NewsActionReceiver";

	private static final String ACTION_OPEN_NEWS = "NewsActionReceiver.ACTION_OPEN_NEWS";

	@Inject
	public NewsActionReceiver()
	{

	}

	public static Intent openNews()
	{
		return new Intent(ACTION_OPEN_NEWS);
	}

	@Override
	public IntentFilter getFilter()
	{
		return new IntentFilter(ACTION_OPEN_NEWS);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (ACTION_OPEN_NEWS.equals(intent.getAction()))
		{
			// Clear the back stack
			clearBackStack();

			// Clear all the saved scroll per category
			doClearScrollState();

			openFragment(NewsFragmentContainer.newInstance(), R.id.container, CHRONO_ANIM, null);
		}
	}
}
