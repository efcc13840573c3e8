/*
 * Shows the balances of the current Plus record: today's balance, up to two expiring amounts with
 * their deadlines, and the total saved amount. Each amount is split into an integer part and a
 * two-digit decimal part. reloadOleInfos reads PlusManager and fills the views; it runs once when
 * the view is created and again on every ReloadEvent received while the fragment is resumed. Views
 * are bound in onCreateView and released in onDestroyView through the stored Unbinder.
 */
package com.lanlevio.chronodrive.main.ole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.events.ReloadEvent;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.plus.Plus;
import fr.lanlevio.datamanager.manager.plus.PlusManager;

import javax.inject.Inject;

public class OleFragment extends BaseFragment
{
	/**
	 * Kept from onCreateView so onDestroyView can clear the bound views; reloadOleInfos must only
	 * run between those two calls.
	 */
	private Unbinder mUnbinder;

	@Inject
	PlusManager mPlusManager;

	/**
	 * Current Plus
	 */
	private Plus mCurrentPlus;

	/**
	 * Ole Ticket title
	 */
	@BindView(R.id.ole_jackpot_today_integer)
	TextView mOleJackpotInteger;
	@BindView(R.id.ole_jackpot_today_decimal)
	TextView mOleJackpotDecimal;

	/**
	 * Card expiration
	 */
	@BindView(R.id.ole_expiration_one_container)
	LinearLayout mOleExpirationOneContainer;
	@BindView(R.id.ole_expiration_one_date)
	TextView mOleExpirationOneDate;
	@BindView(R.id.ole_expiration_one_amount_integer)
	TextView mOleExpirationOneInteger;
	@BindView(R.id.ole_expiration_one_amount_decimal)
	TextView mOleExpirationOneDecimal;

	/**
	 * Card expiration
	 */
	@BindView(R.id.ole_expiration_two_container)
	LinearLayout mOleExpirationTwoContainer;
	@BindView(R.id.ole_expiration_two_date)
	TextView mOleExpirationTwoDate;
	@BindView(R.id.ole_expiration_two_amount_integer)
	TextView mOleExpirationTwoInteger;
	@BindView(R.id.ole_expiration_two_amount_decimal)
	TextView mOleExpirationTwoDecimal;

	/**
	 * OLE History
	 */
	@BindView(R.id.ole_history_amount_integer)
	TextView mOleHistoryInteger;
	@BindView(R.id.ole_history_amount_decimal)
	TextView mOleHistoryDecimal;

	public static OleFragment newInstance()
	{
		return new OleFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DIManagerChronoDrive.getComponent().inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_ole, container, false);
		mUnbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// After unbind the view fields are null; EventBus was already unregistered in onPause, so
		// no ReloadEvent can reach them.
		mUnbinder.unbind();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		reloadOleInfos();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registration spans onResume to onPause, so ReloadEvents posted while paused are not
		// handled by this fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus invokes this by its method name on the main thread, hence the unused-warning
	 * suppression; it redraws every value from a freshly read record.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(ReloadEvent reloadEvent)
	{
		reloadOleInfos();
	}

	private void reloadOleInfos()
	{
		// The record is fetched again on each reload, so every call shows PlusManager's current
		// data.
		mCurrentPlus = mPlusManager.get();

		/*
		 * Solde OLE disponible
		 */
		Float solde = mCurrentPlus.getSolde();
		// %.2f rounds to two decimals. The greedy first group then keeps everything before the
		// last dot or comma and appends a comma. For example, 12.5 becomes "12.50" and then "12,".
		// A locale with a decimal comma gives "12,50" and the same "12,".
		String soldeInteger = String.format("%.2f", solde).replaceAll("(.*)([\\.,].*)", "$1,");
		// Keeps what follows the last separator: "12.50" gives "50", so the decimal part has two
		// digits.
		String soldeDecimal = String.format("%.2f", solde).replaceAll("(.*[\\.,])(.*)", "$2");

		/*
		 * Solde OLE 1 disponible
		 */
		Float solde1 = mCurrentPlus.getSolde1();
		String solde1Integer = String.format("%.2f", solde1).replaceAll("(.*)([\\.,].*)", "$1,");
		String solde1Decimal = String.format("%.2f", solde1).replaceAll("(.*[\\.,])(.*)", "$2");

		/*
		 * Solde OLE 2 disponible
		 */
		Float solde2 = mCurrentPlus.getSolde2();
		String solde2Integer = String.format("%.2f", solde2).replaceAll("(.*)([\\.,].*)", "$1,");
		String solde2Decimal = String.format("%.2f", solde2).replaceAll("(.*[\\.,])(.*)", "$2");

		/*
		 * Savings OLE
		 */
		Float savedAmount = mCurrentPlus.getSavedAmount();
		String saveAmountInteger = String.format("%.2f", savedAmount).replaceAll("(.*)([\\.,].*)", "$1,");
		String saveAmountDecimal = String.format("%.2f", savedAmount).replaceAll("(.*[\\.,])(.*)", "$2");

		// Each half is inserted into its own string resource as a format argument.
		mOleJackpotInteger.setText(String.format(getString(R.string.ole_amount_integer), soldeInteger));
		mOleJackpotDecimal.setText(String.format(getString(R.string.ole_amount_decimal), soldeDecimal));

		// Each expiration row is only filled and shown when its amount is above zero. Otherwise it
		// is hidden.
		if (mCurrentPlus.getSolde1() > 0)
		{
			mOleExpirationOneContainer.setVisibility(View.VISIBLE);
			// The deadline is passed to the format string as getDeadline1 returns it, with no
			// conversion here.
			mOleExpirationOneDate.setText(String.format(getString(R.string.ole_expiration_date), mCurrentPlus.getDeadline1()));
			mOleExpirationOneInteger.setText(String.format(getString(R.string.ole_amount_integer), solde1Integer));
			mOleExpirationOneDecimal.setText(String.format(getString(R.string.ole_amount_decimal), solde1Decimal));
		}
		else
		{
			mOleExpirationOneContainer.setVisibility(View.GONE);
		}
		if (mCurrentPlus.getSolde2() > 0)
		{
			mOleExpirationTwoContainer.setVisibility(View.VISIBLE);
			mOleExpirationTwoDate.setText(String.format(getString(R.string.ole_expiration_date), mCurrentPlus.getDeadline2()));
			mOleExpirationTwoInteger.setText(String.format(getString(R.string.ole_amount_integer), solde2Integer));
			mOleExpirationTwoDecimal.setText(String.format(getString(R.string.ole_amount_decimal), solde2Decimal));
		}
		else
		{
			mOleExpirationTwoContainer.setVisibility(View.GONE);
		}
		// The integer part of the saved total uses a different format resource than the balances,
		// while its decimal part shares theirs.
		mOleHistoryInteger.setText(String.format(getString(R.string.ole_my_jackpot_total_integer), saveAmountInteger));
		mOleHistoryDecimal.setText(String.format(getString(R.string.ole_amount_decimal), saveAmountDecimal));
	}
}
