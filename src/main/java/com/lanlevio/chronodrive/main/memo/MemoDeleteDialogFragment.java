/*
 * Asks the user to confirm deleting memos, showing a pluralized count taken from the arguments.
 * Delete sends a local broadcast with action MEMO_DELETE_POPUP_CONFIRM and dismisses the dialog,
 * while Cancel only dismisses it. The broadcast carries no extras, so the receiver must already
 * know which memos to delete. onCreate injects the broadcast manager, onCreateDialog reads the
 * count, onCreateView binds the views, and onViewCreated fills the text and wires the buttons.
 */
package com.lanlevio.chronodrive.main.memo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;

import javax.inject.Inject;

public class MemoDeleteDialogFragment extends DialogFragment {

    public static final String TAG = "MemoDeleteDialogFragment";
    /**
     * Action that receivers must filter on to learn that deletion was confirmed.
     */
    public static final String MEMO_DELETE_POPUP_CONFIRM = "MEMO_DELETE_POPUP_CONFIRM";
    protected static final String NB_ELEMENTS_ARGUMENT = "NB_ELEMENTS_ARGUMENT";

    @Inject LocalBroadcastManager localBroadcastManager;
    @BindView(R.id.memo_delete_popup_cancel_button) Button mCancelButton;
    @BindView(R.id.memo_delete_popup_delete_bt) Button mDeleteButton;
    @BindView(R.id.memo_delete_popup_text) TextView mText;
    /**
     * Read in onCreateDialog, which runs before onCreateView and onViewCreated, so the text is
     * built with the right count.
     */
    protected int nbElements;
    private Unbinder mUnbinder;

    private void onClickCancelButton() {
        dismiss();
    }

    private void onClickDeleteButton() {
        Intent intent = new Intent();
        intent.setAction(MEMO_DELETE_POPUP_CONFIRM);
        // The broadcast is sent before dismissing, so receivers act even though the dialog closes
        // right after.
        localBroadcastManager.sendBroadcast(intent);
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog and its window exist by this point, so the animation style can be set on the
        // window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window feature must be requested before content is added, which is why it happens
        // right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A missing argument yields 0, so the dialog should be created through newInstance.
        nbElements = getArguments().getInt(NB_ELEMENTS_ARGUMENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_memo_delete, container, false);


        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so they must not be used after the view is
        // destroyed.
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The plural form is chosen by nbElements and the same number fills the format argument;
        // for 3, the "other" form is used with 3 in it.
        mText.setText(getResources().getQuantityString(R.plurals.memo_delete_popup_text, nbElements, nbElements));

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancelButton();
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDeleteButton();
            }
        });
    }

    /**
     * The count goes into the arguments Bundle so it survives recreation of the dialog.
     */
    public static MemoDeleteDialogFragment newInstance(int nbElements) {
        MemoDeleteDialogFragment f = new MemoDeleteDialogFragment();

        Bundle args = new Bundle();
        args.putInt(NB_ELEMENTS_ARGUMENT, nbElements);
        f.setArguments(args);

        return f;
    }
}
