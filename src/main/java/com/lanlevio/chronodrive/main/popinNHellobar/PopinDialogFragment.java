/*
 * Shows a popin dialog with an image, an optional title and description, a styled action button
 * and a cancel button. newInstance packs twelve strings into the arguments bundle, and onCreate
 * injects the managers and reads those strings back into fields. onCreateView fills the views from
 * the fields. onClick calls doRedirect, which turns type_redirect into a deep link posted on the
 * deep-linking manager's bus or into an activity start, then dismisses. doRedirect and onDismiss
 * both reset MainActivity's popin-shown flag to false.
 */
package com.lanlevio.chronodrive.main.popinNHellobar;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ProductDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.RecipeDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.UrlDeepLink;

import javax.inject.Inject;

import timber.log.Timber;

public class PopinDialogFragment extends DialogFragment implements View.OnClickListener {

    @Inject
    ShelvesManager      mShelvesManager;
    @Inject
    RecipeManager       mRecipeManager;
    @Inject
    DeepLinkingManager  mDeepLinkingManager;
    @Inject
    PopinNHellobarManager popinNHellobarManager;
    @Inject
    TagManager          mTagManager;

    private ImageView imageIv;
    private TextView  titleTv;
    private TextView  descriptionTv;

    private Button cancelBtn;
    private Button validateBtn;

    /**
     * These hold the argument values read in onCreate. Any of them is null when the caller passed
     * null.
     */
    private String title;
    private String description;
    private String color_button;
    private String text_color_button;
    private String text_button;
    private String type_redirect;
    private String recipe_id;
    private String cug;
    private String url;
    private String category_id;
    private String target;
    private String image;

    private Target loadTarget;

    public static final String  TAG                     = "PopinDialogFragment";
    /**
     * These are the bundle keys. Each one is written in newInstance and read in onCreate, so the
     * two places must stay in step.
     */
    private final static String PARAM_IMAGE             = "param_image";
    private final static String PARAM_TITLE             = "param_title";
    private final static String PARAM_DESCRIPTION       = "param_description";
    private final static String PARAM_COLOR_BUTTON      = "param_color_button";
    private final static String PARAM_TEXT_COLOR_BUTTON = "param_text_color_button";
    private final static String PARAM_TEXT_BUTTON       = "param_text_button";
    private final static String PARAM_TYPE_REDIRECT     = "param_type_redirect";
    private final static String PARAM_RECIPE_ID         = "param_recipe_id";
    private final static String PARAM_CUG               = "param_cug";
    private final static String PARAM_URL               = "param_url";
    private final static String PARAM_CATEGORY_ID       = "param_category_id";
    private final static String PARAM_TARGET            = "param_target";

    public static PopinDialogFragment newInstance(
            final String image, final String title, final String description,
            final String color_button, final String text_color_button, final String text_button,
            final String type_redirect, final String recipe_id, final String cug,
            final String url, final String category_id, final String target) {

        // The values go into the arguments bundle rather than fields so they survive when the
        // framework recreates the fragment through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString(PARAM_IMAGE, image);
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_DESCRIPTION, description);
        args.putString(PARAM_COLOR_BUTTON, color_button);
        args.putString(PARAM_TEXT_COLOR_BUTTON, text_color_button);
        args.putString(PARAM_TEXT_BUTTON, text_button);
        args.putString(PARAM_TYPE_REDIRECT, type_redirect);
        args.putString(PARAM_RECIPE_ID, recipe_id);
        args.putString(PARAM_CUG, cug);
        args.putString(PARAM_URL, url);
        args.putString(PARAM_CATEGORY_ID, category_id);
        args.putString(PARAM_TARGET, target);

        PopinDialogFragment fragment = new PopinDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void doRedirect(){
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // The flag is reset before any redirect is tried, so it is cleared even when the
            // lookup fails or the type is unknown.
            mainActivity.setPopinAlreadyShown(false);
        }

        if (type_redirect != null) {
            // Traitement selon le type de Redirection
            Category mCategory;
            Product mProduct;
            Recipe mRecipe;
            // Types are compared case-insensitively, so "Category" and "CATEGORY" both take this
            // branch.
            if (type_redirect.equalsIgnoreCase("category")) {
                // When the category, product or recipe is not found, it is logged and the method
                // returns without posting anything.
                mCategory = mShelvesManager.getCategory(category_id);
                if (mCategory == null) {
                    Timber.w("Category %s not found !", category_id);
                    return;
                }
                mDeepLinkingManager.getBus().post(new ShelfDeepLink(mCategory));
            } else if (type_redirect.equalsIgnoreCase("product")) {
                mProduct = (Product) mShelvesManager.getProduct(cug, false);
                if (mProduct == null) {
                    Timber.w("Product %s not found !", cug);
                    return;
                }
                mDeepLinkingManager.getBus().post(new ProductDeepLink(mProduct));
            } else if (type_redirect.equalsIgnoreCase("recipe")) {
                mRecipe = mRecipeManager.getRecipeById(recipe_id);
                if (mRecipe == null) {
                    Timber.w("Recipe not found %s", recipe_id);
                    return;
                }
                mDeepLinkingManager.getBus().post(new RecipeDeepLink(mRecipe, false));
            } else if (type_redirect.equalsIgnoreCase("url")) {
                if (this.url != null && !this.url.isEmpty()) {
                    // A non-null target other than "parent" opens the URL in an outside activity
                    // through ACTION_VIEW. A null target or "parent" posts an UrlDeepLink instead.
                    // For example, "_blank" opens outside and null stays in the app.
                    if (target != null && !target.equalsIgnoreCase("parent")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
                    } else {
                        mDeepLinkingManager.getBus().post(new UrlDeepLink(this.url));
                    }
                } else {
                    Timber.w("Invalid URL - %s", this.url);
                    return;
                }
            } else if (type_redirect.equalsIgnoreCase("store")) {
                try {
                    // Failing to start the market intent is caught and reported with a long toast
                    // instead of propagating.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanlevio.chronodrive")));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Erreur GooglePlayStore", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                Timber.w("Unknown Type_redirect - %s", type_redirect);
                return;
            }
        } else {
            // A null type is only logged, so the dialog then closes with no redirect.
            Timber.w("type_redirect == null");
        }
    }

    public Target getLoadTarget() {
        return loadTarget;
    }

    @Override
    public void onClick(final View v) {
        // Cancel only dismisses, while the image and the validate button run doRedirect and then
        // dismiss. Any other id returns without dismissing.
        switch (v.getId()) {
            case R.id.dialog_popin_cancel_btn:
                break;
            case R.id.dialog_popin_iv:
            case R.id.dialog_popin_validate_btn:
                doRedirect();
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        image = getArguments().getString(PARAM_IMAGE);
        title = getArguments().getString(PARAM_TITLE);
        description = getArguments().getString(PARAM_DESCRIPTION);

        color_button = getArguments().getString(PARAM_COLOR_BUTTON);
        text_color_button = getArguments().getString(PARAM_TEXT_COLOR_BUTTON);
        text_button = getArguments().getString(PARAM_TEXT_BUTTON);
        type_redirect = getArguments().getString(PARAM_TYPE_REDIRECT);
        recipe_id = getArguments().getString(PARAM_RECIPE_ID);
        cug = getArguments().getString(PARAM_CUG);
        // the tracking id is only appended to an actual url, so a missing one stays detectable in doRedirect()
        String paramUrl = getArguments().getString(PARAM_URL);
        // For example, paramUrl "p?a=1" with unique ID "abc" becomes
        // "p?a=1&TC_LOCAL_UNIQUE_ID=abc". A null or empty value is kept as is.
        url = paramUrl != null && !paramUrl.isEmpty()
                ? String.format("%s&TC_LOCAL_UNIQUE_ID=%s", paramUrl, mTagManager.getTC_UNIQUE_ID())
                : paramUrl;
        category_id = getArguments().getString(PARAM_CATEGORY_ID);
        target = getArguments().getString(PARAM_TARGET);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_popin_fragment, container, false);

        cancelBtn = mView.findViewById(R.id.dialog_popin_cancel_btn);
        imageIv = mView.findViewById(R.id.dialog_popin_iv);
        titleTv = mView.findViewById(R.id.dialog_popin_Title_tv);
        descriptionTv = mView.findViewById(R.id.dialog_popin_tv);
        validateBtn = mView.findViewById(R.id.dialog_popin_validate_btn);

        cancelBtn.setOnClickListener(this);
        validateBtn.setOnClickListener(this);
        // The image redirects only when a redirect type is set. Otherwise taps on it do nothing.
        if (type_redirect != null && !type_redirect.isEmpty())
            imageIv.setOnClickListener(this);

        // The popin manager chooses the image URL from the image, the title and whether the device
        // is a tablet.
        final String ImageURL = popinNHellobarManager.getPopinImageUrl(getActivity(), image, title,
                        ScreenUtils.isTablet(getActivity()));

        // Picasso loads the image asynchronously, so the dialog appears before the image does.
        Picasso.with( getActivity() ).load( ImageURL ).into(imageIv);
        // test si un des textes est null ou vide
        if (title == null || title.isEmpty() || description == null || description.isEmpty()
                || color_button == null || color_button.isEmpty()
                || text_color_button == null || text_color_button.isEmpty()
                || text_button == null || text_button.isEmpty()) {
            // If any of the five texts is null or empty, the title, description and validate
            // button are hidden, leaving the image and the cancel button.
            titleTv.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
            validateBtn.setVisibility(View.GONE);
            validateBtn.setVisibility(View.GONE);
            validateBtn.setVisibility(View.GONE);
        }else {
            titleTv.setText(title);
            descriptionTv.setText(description);
            validateBtn.setText(text_button);
            // Colors are accepted with or without a leading '#'. For example, "FF0000" becomes
            // "#FF0000" before Color.parseColor, which throws IllegalArgumentException on a string
            // it cannot parse.
            validateBtn.setBackgroundColor(Color.parseColor(((color_button.startsWith("#")) ? color_button : "#" + color_button)));
            validateBtn.setTextColor(Color.parseColor(((text_color_button.startsWith("#")) ? text_color_button : "#" + text_color_button)));
        }

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any pending Picasso request for loadTarget is cancelled and the reference dropped.
        if( loadTarget != null )
        {
            Picasso.with( getActivity() ).cancelRequest( loadTarget );
            loadTarget = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is reset however the dialog closes, including by back press or an outside tap
        // that skips onClick. The null check covers a fragment no longer attached.
        super.onDismiss(dialog);
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setPopinAlreadyShown(false);
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transparent window background leaves only the layout's own background visible around
        // the content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
