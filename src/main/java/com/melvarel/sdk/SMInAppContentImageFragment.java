/*
 * Shows the first item of image content. If the item carries a decoded bitmap it goes in an
 * ImageView; otherwise the item's body is loaded into an SMWebView. newInstance requests a single
 * item. A touch release on it opens the item's first link through ButtonFactory, and displaying it
 * reports the open through onContentOpened.
 */
package com.melvarel.sdk;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import com.lanlevio.chronodrive.R;

/**
 * An In App Content fragment that displays an image as content.
 */
public class SMInAppContentImageFragment extends SMInAppContentFragment
        implements View.OnTouchListener {

    /**
     * Returns a new instance of this fragment for the given category.
     *
     * @param category The category of the In App Content to be displayed.
     * @return A new instance of SMInAppContentImageFragment, or null if an error occurred.
     */
    public static SMInAppContentImageFragment newInstance(String category) {
        SMInAppContentImageFragment fragment = null;
        try {
            if (category == null) {
                SMLog.d("SM_SDK", "Argument 'category' cannot be null");
                return null;
            }

            fragment = new SMInAppContentImageFragment();
            // Count is fixed at 1, since only the first item is used anywhere below.
            SMInAppContentFragment.initialize(fragment, SMContentType.Image, category, 1);
        } catch (Exception ex) {
            SMLog.e("SM_SDK", "An error occurred while initializing the fragment", ex);
            fragment = null;
        }

        return fragment;
    }

    @Override
    public void populateView(View view) {
        SMWebView webView = view.findViewById(R.id.sm_inappcontent_web_view);

        if (hasContent()) {
            // Called when content arrives after layout creation; unlike createLayout it always
            // uses the web view, even if the item has a bitmap.
            SMInAppContent inAppContent = content.get(0);
            if (inAppContent != null) {
                webView.loadImage(inAppContent.body);
                webView.setOnTouchListener(this);
                onContentOpened(inAppContent);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only when the finger lifts and the item has at least one link; the first link is
        // the one opened.
        if (event.getAction() == MotionEvent.ACTION_UP && hasContent()) {
            SMInAppContent inAppContent = content.get(0);
            if (inAppContent.links != null && inAppContent.links.length > 0) {
                getButtonFactory().onButtonClick(getActivity(), inAppContent.links[0], inAppContent);
            }
        }

        // Returning true for every event, including the initial press, keeps the rest of the
        // gesture coming to this listener.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_sm_inappcontent_web_view, container, false);

        if (hasContent()) {
            SMInAppContent inAppContent = content.get(0);

            SMWebView webView = view.findViewById(R.id.sm_inappcontent_web_view);

            // A bitmap already decoded with the content takes priority over the body; the web view
            // is hidden so only the image shows.
            if (inAppContent.image != null) {
                ImageView imageView = view.findViewById(R.id.sm_inappcontent_image_view);

                webView.setVisibility(View.GONE);

                imageView.setImageBitmap(inAppContent.image);
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnTouchListener(this);
            } else {
                webView.loadImage(inAppContent.body);
                webView.setOnTouchListener(this);
            }

            // Reports the open at layout time; when content arrives only later, populateView
            // reports it instead.
            onContentOpened(inAppContent);
        }

        return view;
    }
}
