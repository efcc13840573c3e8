/*
 * Shows a message dialog with an optional image and up to three buttons. The Builder gathers the
 * text, the image, and each button's label and click listener. build stores each non-empty label
 * and the image in the fragment's arguments, and hands the listeners straight to the fragment's
 * fields. onCreateView reads the arguments back and shows only the parts that were set. onClick
 * runs the matching listener and then closes the dialog.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;

public class ChronoDialogFragment extends DialogFragment implements View.OnClickListener {

    public static class Builder{

        /**
         * Every dialog this builder shows shares one tag, which lets show find and replace an
         * earlier one in the same FragmentManager.
         */
        private static final String DIALOG_TAG = "chrono_dialog_tag";

        private final Context context;
        private final FragmentManager fragmentManager;

        private String text;
        /**
         * -1 marks "no image"; build puts the image into the arguments only when it differs from
         * -1.
         */
        private int image = -1;
        private String positiveText;
        private String negativeText;
        private String neutralText;

        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener neutralListener;

        public Builder(Context context, FragmentManager fragmentManager){
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        /**
         * A label that is null or empty leaves its button out, and its listener is dropped too,
         * because the listener is attached only inside that check. Listeners are not part of the
         * arguments Bundle; they live only in this fragment instance's fields.
         */
        private ChronoDialogFragment build(){
            ChronoDialogFragment fragment = new ChronoDialogFragment();

            Bundle bundle = new Bundle();

            if (image != -1){
                bundle.putInt(KEY_IMAGE, image);
            }

            // Text is stored only when non-empty, so an empty string hides the message view just
            // like a missing one.
            if (text != null && !text.isEmpty()){
                bundle.putString(KEY_TEXT, text);
            }

            if (positiveText != null && !positiveText.isEmpty()){
                bundle.putString(KEY_POSITIVE, positiveText);

                if (positiveListener != null){
                    fragment.setOnClickListenerPositive(positiveListener);
                }
            }

            if (negativeText != null && !negativeText.isEmpty()){
                bundle.putString(KEY_NEGATIVE, negativeText);

                if (negativeListener != null){
                    fragment.setOnClickListenerNegative(negativeListener);
                }
            }

            if (neutralText != null && !neutralText.isEmpty()){
                bundle.putString(KEY_NEUTRAL, neutralText);

                if (neutralListener != null){
                    fragment.setOnClickListenerNeutral(neutralListener);
                }
            }

            fragment.setArguments(bundle);

            return fragment;
        }

        /**
         * The image is later drawn above the message text, so it shows only when text is also set.
         */
        public Builder setImage(int resId){
            this.image = resId;
            return this;
        }

        public Builder setNegativeButton(@StringRes int stringId, View.OnClickListener listener){
            // Resolves the string resource right away with the builder's Context, so the stored
            // label is plain text.
            negativeText = context.getString(stringId);
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener){
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(@StringRes int stringId, View.OnClickListener listener){
            neutralText = context.getString(stringId);
            neutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, View.OnClickListener listener){
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int stringId, View.OnClickListener listener){
            positiveText = context.getString(stringId);
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener){
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setText(@StringRes int stringId){
            text = context.getString(stringId);
            return this;
        }

        public Builder setText(String text){
            this.text = text;
            return this;
        }

        /**
         * Removes any fragment already found under the tag, in the same transaction that show
         * commits, so the new dialog replaces it.
         */
        public ChronoDialogFragment show(){
            ChronoDialogFragment fragment = build();
            FragmentTransaction trans = fragmentManager.beginTransaction();
            Fragment previous = fragmentManager.findFragmentByTag(DIALOG_TAG);
            if (previous != null) {
                trans.remove(previous);
            }
            fragment.show(trans, DIALOG_TAG);

            return fragment;
        }

    }


    /**
     * Argument keys. Whether a key is present, not its value, decides if that part of the dialog
     * is shown.
     */
    private static final String KEY_IMAGE = "key_img";
    private static final String KEY_TEXT = "key_txt";
    private static final String KEY_POSITIVE = "key_positive";
    private static final String KEY_NEGATIVE = "key_negative";
    private static final String KEY_NEUTRAL = "key_neutral";

    private TextView tvMessage;
    private Button bNegative;
    private Button bNeutral;
    private Button bPositive;

    private View.OnClickListener onClickListenerPositive;
    private View.OnClickListener onClickListenerNegative;
    private View.OnClickListener onClickListenerNeutral;

    /**
     * set Listener onClickOnPositiveButton
     * @param positive listener
     */
    void setOnClickListenerPositive(View.OnClickListener positive)
    {
        this.onClickListenerPositive = positive;
    }

    /**
     * set Listener onClickOnNegativeButton
     * @param negative listener
     */
    void setOnClickListenerNegative(View.OnClickListener negative)
    {
        this.onClickListenerNegative = negative;
    }

    /**
     * set Listener onClickOnNeutralButton
     * @param neutral
     */
    void setOnClickListenerNeutral(View.OnClickListener neutral)
    {
        this.onClickListenerNeutral = neutral;
    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by their layout id. Each listener is optional, and the click still
        // closes the dialog.
        switch(v.getId())
        {
            case R.id.dialog_chronodrive_b_positive:
                if (onClickListenerPositive != null)
                    onClickListenerPositive.onClick(v);
                break;
            case R.id.dialog_chronodrive_b_negative :
                if (onClickListenerNegative != null)
                    onClickListenerNegative.onClick(v);
                break;
            case R.id.dialog_chronodrive_b_neutral:
                if (onClickListenerNeutral != null)
                    onClickListenerNeutral.onClick(v);
                break;
        }
        // Runs after the listener, so the listener sees the dialog still open.
        dismiss();
    }

    /**
     * A public no-argument constructor lets the fragment system recreate the dialog. Its content
     * then comes only from the arguments.
     */
    public ChronoDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title area. Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chronodrive, container, false);

        tvMessage = view.findViewById(R.id.dialog_chronodrive_tv_message);
        bNegative = view.findViewById(R.id.dialog_chronodrive_b_negative);
        bNeutral = view.findViewById(R.id.dialog_chronodrive_b_neutral);
        bPositive = view.findViewById(R.id.dialog_chronodrive_b_positive);


        // With no arguments or no text key, the message view is GONE.
        if(getArguments() != null && getArguments().containsKey(KEY_TEXT)) {
            String txt = getArguments().getString(KEY_TEXT);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(txt);
        }
        else
        {
            tvMessage.setVisibility(View.GONE);
        }

        if(getArguments() != null && getArguments().containsKey(KEY_IMAGE)) {
            int img = getArguments().getInt(KEY_IMAGE);
            // Places the drawable on the top edge of the message view at its intrinsic size. The
            // zeros mean no drawable on the other edges.
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, img, 0, 0);
        }

        if(getArguments() != null && getArguments().containsKey(KEY_POSITIVE)) {
            String positive = getArguments().getString(KEY_POSITIVE);

            bPositive.setVisibility(View.VISIBLE);
            bPositive.setText(positive);
            // Each visible button uses this fragment as its click handler, which routes the click
            // through onClick by id.
            bPositive.setOnClickListener(this);

        }
        else
        {
            bPositive.setVisibility(View.GONE);
        }

        if(getArguments() != null && getArguments().containsKey(KEY_NEGATIVE)) {
            String negativeText = getArguments().getString(KEY_NEGATIVE);
            bNegative.setVisibility(View.VISIBLE);
            bNegative.setText(negativeText);
            bNegative.setOnClickListener(this);

        } else {
            bNegative.setVisibility(View.GONE);
        }

        if(getArguments() != null && getArguments().containsKey(KEY_NEUTRAL)) {
            String neutral = getArguments().getString(KEY_NEUTRAL);
            bNeutral.setVisibility(View.VISIBLE);
            bNeutral.setText(neutral);
            bNeutral.setOnClickListener(this);
        }
        else
        {
            bNeutral.setVisibility(View.GONE);
        }

        return view;
    }

}
