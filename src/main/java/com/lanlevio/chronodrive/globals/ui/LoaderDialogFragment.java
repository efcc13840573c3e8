/*
 * Shows a loading dialog with a message and reports events to an optional
 * WarnManager.ToastListener. newLoadingInstance puts the text in the arguments and onCreateView
 * displays it. A tap on the dialog's content calls onActionClicked, and each dismissal calls
 * onDismiss.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.WarnManager;

public class LoaderDialogFragment extends DialogFragment {

	private static final String KEY_TEXT = "txt";

	private TextView tvLoading;

	/**
	 * Held only in this field, not in the arguments, and may be null; both callbacks check for
	 * that.
	 */
	private WarnManager.ToastListener listener;

	public static LoaderDialogFragment newLoadingInstance(String text)
	{
		LoaderDialogFragment dialog = new LoaderDialogFragment();

		Bundle b = new Bundle();
		b.putString(KEY_TEXT, text);
		dialog.setArguments(b);
		
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_loading, container, false);

		tvLoading = view.findViewById(R.id.dialog_loading_tv);

		if(getArguments() != null && getArguments().containsKey(KEY_TEXT)) {
			String txt = getArguments().getString(KEY_TEXT);
			tvLoading.setText(txt);
		}

		// Set on the root of the inflated layout. The handler only notifies the listener; it does
		// not dismiss the dialog.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener != null) {
					listener.onActionClicked();
				}

			}
		});

		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The superclass runs first, then the listener is told.
		super.onDismiss(dialog);
		if(listener != null)
			listener.onDismiss();
	}

	public void setListener(WarnManager.ToastListener listener) {
		this.listener = listener;
	}

}
