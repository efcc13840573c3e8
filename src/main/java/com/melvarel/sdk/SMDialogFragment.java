package com.melvarel.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import com.lanlevio.chronodrive.R;

/**
 * A fragment containing a dialog for {@link com.melvarel.sdk.InternalInAppMessage InternalInAppMessage} messages. The dialog depends on the InternalInAppMessage which is passed via {@link #newInstance(InternalInAppMessage)}.
 * This fragment is used under water. You can use it when you have a custom system for showing {@link com.melvarel.sdk.InternalInAppMessage InternalInAppMessage} messages shown as dialogs.
 */
public class SMDialogFragment extends DialogFragment {
	/**
	 * Filled from the fragment arguments in onCreateDialog. It is null before that.
	 */
	public InternalInAppMessage currentMessage;
	private static final String NOTIFICATION_ARGUMENT = "Notification";
	/**
	 * The dialog takes 75% of the screen width. For example, a 1080 px wide screen gives an 810 px
	 * dialog. The same ratio sizes the window in onResume and the button area in onCreateDialog.
	 */
	private final float SCREEN_WIDTH_PERCENTAGE = 0.75f;
	private ButtonFactory buttonFactory;

	/**
	 * Creates a new fragment for the given {@link com.melvarel.sdk.InternalInAppMessage InternalInAppMessage}.
	 * @param message The message to display.
	 * @return The created fragment.
	 */
	public static SMDialogFragment newInstance(InternalInAppMessage message) {
		// The message travels in the arguments Bundle, so it must be Serializable and is restored
		// when the fragment is recreated.
		SMDialogFragment fragment = new SMDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable(SMDialogFragment.NOTIFICATION_ARGUMENT, message);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Creates the buttons for the dialog.
	 * @param contentView The root view of this fragment.
	 * @param message The message to display.
	 * @param parentWidth The effective width of the parent.
	 */
	public void addButtons(View contentView, InternalInAppMessage message, float parentWidth) {
		// When the message has no buttons, a single OK button with action simple and id "#" is
		// shown. Rows are built only when more than one button fits per row; otherwise each button
		// goes directly into the container.
		final Resources resources = getResources();
		ButtonFactory factory = getButtonFactory();
		final int buttonRowStyle = R.style.Melvarel_Dialog_ButtonRow;
		Activity activity = getActivity();
		if(activity == null) {
			// A fragment that is not attached to an activity gets no buttons.
			return;
		}

		SMNotificationButton[] buttons = message.buttons;

		if(buttons == null || buttons.length == 0) {
			buttons = new SMNotificationButton[1];
			SMNotificationButton okButton = new SMNotificationButton();
			buttons[0] = okButton;
			okButton.action = SMLinkAction.simple;
			okButton.id = "#";
			okButton.label = resources.getString(R.string.button_ok);
		}

		ViewGroup buttonContainer = contentView.findViewById(R.id.sm_dialog_button_container);

		LinearLayout.LayoutParams buttonContainerLayoutParam =  new LinearLayout.LayoutParams(getStyleHelper().getLayoutDimensionAttribute(activity, android.R.attr.layout_width, buttonRowStyle, ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT);
		// One params object is shared by every button, so the margins resolved below apply to all
		// of them.
		ViewGroup.MarginLayoutParams buttonLayoutParams = createButtonLayoutParams();

		LinearLayout currentButtonRow = null;
		buttonContainerLayoutParam.weight = 1;
		int buttonsPerRow = computeButtonsPerRow(factory, buttons, parentWidth);

		for(int i = 0; i < buttons.length; i++) {
			// A new row starts every buttonsPerRow buttons. For example, 5 buttons at 2 per row
			// give rows of 2, 2 and 1.
			if(i % buttonsPerRow == 0 && buttonsPerRow > 1) {
				currentButtonRow = createButtonRow();
				currentButtonRow.setLayoutParams(buttonContainerLayoutParam);
				currentButtonRow.setOrientation(LinearLayout.HORIZONTAL);
				currentButtonRow.setGravity(Gravity.BOTTOM);
				buttonContainer.addView(currentButtonRow);
			}
			int buttonStyle = R.style.Melvarel_Dialog_Button;
			Button button = factory.createButton(activity, R.layout.sm_dialog_button, activity.getLayoutInflater(), buttons[i],message, this);
			StyleHelper styleHelper = this.getStyleHelper();
			int margin = styleHelper.getDimensionAttribute(activity, android.R.attr.layout_margin,buttonStyle,0);
			// layout_margin overrides the individual margins. Otherwise start falls back to left
			// and end falls back to right. When all of them are 0 the params keep their existing
			// margins.
			if(margin != 0) {
				buttonLayoutParams.setMargins(margin, margin, margin, margin);
			} else {
				int marginStart = styleHelper.getDimensionAttribute(activity, android.R.attr.layout_marginStart,buttonStyle,0);
				if(marginStart == 0) {
					marginStart = styleHelper.getDimensionAttribute(activity, android.R.attr.layout_marginLeft,buttonStyle,0);
				}
				int marginEnd = styleHelper.getDimensionAttribute(activity, android.R.attr.layout_marginEnd,buttonStyle,0);
				if(marginEnd == 0) {
					marginEnd = styleHelper.getDimensionAttribute(activity, android.R.attr.layout_marginRight,buttonStyle,0);
				}
				int marginTop = styleHelper.getDimensionAttribute(activity, android.R.attr.layout_marginTop,buttonStyle,0);
				int marginBottom = styleHelper.getDimensionAttribute(activity, android.R.attr.layout_marginBottom,buttonStyle,0);
				if(marginStart != 0 || marginTop != 0 || marginEnd != 0 || marginBottom !=0 ) {
					buttonLayoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom);
				}
			}
			button.setLayoutParams(buttonLayoutParams);
			// Limits each label to two lines.
			button.setMaxLines(2);

			if(currentButtonRow != null)
				currentButtonRow.addView(button);
			else
				buttonContainer.addView(button);
		}
	}

	/**
	 * Sets the message text for this fragment.
	 * @param contentView The root view of this fragment.
	 * @param message The message to display.
	 */
	public void setMessageText(final View contentView, InternalInAppMessage message) {
		TextView mainText = contentView.findViewById(R.id.sm_dialog_message);
		mainText.setText(message.body);
		mainText.setVerticalScrollBarEnabled(true);
		// Lets a long body scroll inside the text view.
		mainText.setMovementMethod(new ScrollingMovementMethod());
	}

	/**
	 * Sets the title text for this fragment.
	 * @param contentView The root view of this fragment.
	 * @param message The message to display.
	 */
	public void setTitleText(final View contentView, InternalInAppMessage message) {
		TextView title = contentView.findViewById(R.id.sm_dialog_title);
		// A null or empty title hides both the title and the divider under it.
		if(message.title == null || message.title.equals("")) {
			title.setVisibility(View.GONE);
			View upperDivider = contentView.findViewById(R.id.sm_dialog_upper_divider);
			upperDivider.setVisibility(View.GONE);
		} else {
			title.setText(message.title);
		}
	}

	/**
	 * Creates the builder for an alert dialog, which can create the dialog for this fragment.
	 * @return An AlertDialogBuilder which can create the dialog for this fragment.
	 */
	public AlertDialog.Builder createAlertDialogBuilder() {
		return new AlertDialog.Builder(this.getActivity());

	}

	/**
	 * Returns the button factory for the buttons, creating it when needed.
	 * @return The button factory.
	 */
	public ButtonFactory getButtonFactory() {
		if(buttonFactory==null) {
			buttonFactory = new ButtonFactory();
		}
		return buttonFactory;
	}

	@NonNull
	@Override
	@SuppressLint("InflateParams")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = createAlertDialogBuilder();

		if (getActivity() != null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View contentView = null;
			try {
				// Inflated without a parent because the AlertDialog supplies the container. That
				// is why InflateParams is suppressed.
				contentView = inflater.inflate(R.layout.fragment_smdialog_material, null);
				builder.setView(contentView);
			} catch(Exception e) {
				SMLog.e("SM_SDK", "An error occurred while creating the layout of a message", e);
			}

			AlertDialog dialog = builder.create();
			Window window = dialog.getWindow();
			View surroundingView = null;
			if(window != null) {
				surroundingView = window.getDecorView();
			}

			Bundle arguments = getArguments();
			if (arguments != null) {
				currentMessage = (InternalInAppMessage) arguments.getSerializable(SMDialogFragment.NOTIFICATION_ARGUMENT);
				if(contentView != null) {
					try {
						setTitleText(contentView,currentMessage);
						setMessageText(contentView, currentMessage);
						if(surroundingView != null) {
							// Width left for buttons. For example, a 1080 px screen times 0.75
							// gives 810, and 24 px of decor padding on each side leaves 762.
							float surroundingWidth = getScreenWidth() * SCREEN_WIDTH_PERCENTAGE - surroundingView.getPaddingLeft() - surroundingView.getPaddingRight();
							addButtons(contentView, currentMessage, surroundingWidth);
						}
					} catch(Exception e) {
						SMLog.e("SM_SDK", "An error occurred while creating the layout of a message", e);
					}
				}
			}
		}

		// The earlier dialog is only used to read the window decor padding. The dialog returned
		// here is built after the content view has been filled.
		Dialog returningDialog = builder.create();
		if(getContext() != null) {
			// Looked up by name so the app can supply sm_dialog_rounded_corner. A result of 0
			// means there is no such drawable, and the default background stays.
			int resource = getContext().getResources().getIdentifier("sm_dialog_rounded_corner", "drawable", getContext().getPackageName());
			if (resource != 0) {
				returningDialog.getWindow().setBackgroundDrawableResource(resource);
			}
		}

		return returningDialog;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		final Intent closeIntent = new Intent("SMEventWillDismissNotification");
		SMLog.i("SM_SDK", "Sending broadcast SMEventWillDismissNotification");
		// Broadcast receivers and the dismiss observer are notified before the base class handles
		// the dismissal.
		getLocalBroadcastManager().sendBroadcast(getActivity(), closeIntent);
		SMManager.getInstance().getObserverManager().getDismissedMessageEvent().postValue(null);
		super.onDismiss(dialog);
	}

	@Override
	public void onResume() {
		if(getDialog() != null) {
			Window window = getDialog().getWindow();
			if (window != null) {
				// The width is reapplied on every resume, before super.onResume. The height wraps
				// the content.
				window.setLayout((int) (getScreenWidth() * SCREEN_WIDTH_PERCENTAGE), ViewGroup.LayoutParams.WRAP_CONTENT); //set width dynamically
			}
		}
		super.onResume();
	}

	/**
	 * Create a layout param for the button. You can override
	 * to change the type of object and the size of the buttons.
	 */
	public LinearLayout.LayoutParams createButtonLayoutParams(){
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Return how many buttons can be shown in one row
	 */
	public int computeButtonsPerRow(ButtonFactory factory, SMNotificationButton[] buttons, float surroundingWidth) {
		int buttonsPerRow;
		Activity activity = getActivity();

		if(activity != null) {
			final int buttonContainerStyle = R.style.Melvarel_Dialog_ButtonContainer;
			final int buttonStyle = R.style.Melvarel_Dialog_Button;
			float[] buttonMaxWidths = factory.getButtonMaxWidths(activity, R.layout.sm_dialog_button, getActivity().getLayoutInflater(), surroundingWidth, buttons, buttonContainerStyle, buttonStyle);
			float maxButtonWidth = buttonMaxWidths[1];
			float oneLineWidth = buttonMaxWidths[0];

			if(maxButtonWidth > oneLineWidth) {
				buttonsPerRow = 1;
			} else {
				buttonsPerRow = (int) Math.floor(surroundingWidth/maxButtonWidth);
			}

			return buttonsPerRow;
		} else {
			return 0;
		}
	}

	/*
	 * Get the screen width.
	 */
	public float getScreenWidth() {
		Point size = new Point();
		if(getActivity() != null) {
			getActivity().getWindowManager().getDefaultDisplay().getSize(size);
		}
		// Returns 0 when there is no activity, because the Point keeps its initial zero size.
		return size.x;
	}

	/**
	 * Create a broadcast manager that can dispatch broadcast
	 */
	public SMLocalBroadcastManager getLocalBroadcastManager() {
		return new SMLocalBroadcastManager();
	}

	/**
	 * Returns a StyleHelper
	 */
	public StyleHelper getStyleHelper() {
		return new StyleHelper();
	}

	/**
	 * Allows you to create a custom linear layout in case you want to add styles to it such as background or similar
	 */
	public LinearLayout createButtonRow() {
		// Overridable hook, like createButtonLayoutParams, for styling the rows.
		return new LinearLayout(getActivity(), null);
	}
}
