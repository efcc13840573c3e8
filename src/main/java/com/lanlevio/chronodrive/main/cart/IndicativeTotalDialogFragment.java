package com.lanlevio.chronodrive.main.cart;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanlevio.chronodrive.R;

/**
 * Explains, from the cart drawer's total, that the total is indicative: the final amount is the
 * one of the prepared order.
 */
public class IndicativeTotalDialogFragment extends DialogFragment {

    public static IndicativeTotalDialogFragment newInstance() {
        return new IndicativeTotalDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.cart_indicative_total_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
