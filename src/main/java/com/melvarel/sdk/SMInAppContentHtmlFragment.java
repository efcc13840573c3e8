package com.melvarel.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlevio.chronodrive.R;

import java.util.ArrayList;

/**
 * In App Content fragment that displays HTML content into a RecyclerView.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SMInAppContentHtmlFragment extends SMInAppContentFragment {

    /**
     * Returns a new instance of this fragment for the given category.
     *
     * @param category The category of the In App Content to be displayed.
     * @return A new instance of SMInAppContentHtmlFragment, or null if an error occurred.
     */
    public static SMInAppContentHtmlFragment newInstance(String category) {
        // A count of -1 requests every content of the category.
        return newInstance(category, -1);
    }

    /**
     * Returns a new instance of this fragment for the given category.
     *
     * @param category The category of the In App Content to be displayed.
     * @param count    The number of content that this fragment will try to display according to the category. A value of -1 means that the fragment will try to display every content available for the given category.
     * @return A new instance of SMInAppContentHtmlFragment, or null if an error occurred.
     */
    public static SMInAppContentHtmlFragment newInstance(String category, int count) {
        SMInAppContentHtmlFragment fragment = null;
        try {
            if (category == null) {
                SMLog.d("SM_SDK", "Argument 'category' cannot be null");
                return null;
            } else if (count < -1 || count == 0) {
                SMLog.d("SM_SDK", "Argument 'count' is invalid");
                return null;
            }

            fragment = new SMInAppContentHtmlFragment();
            SMInAppContentFragment.initialize(fragment, SMContentType.Html, category, count);
        } catch (Exception ex) {
            SMLog.e("SM_SDK", "An error occurred while initializing the fragment", ex);
            fragment = null;
        }

        return fragment;
    }

    @Override
    public void populateView(View view) {
        RecyclerView listView = view.findViewById(R.id.sm_inappcontent_recycler_view);
        // Each call replaces the adapter, so changed content is fully redrawn.
        RecyclerView.Adapter adapter = createAdapter(getId(), content);
        listView.setAdapter(adapter);
    }

    @Override
    public View createLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_sm_inappcontent_recycler_view, container, false);
        RecyclerView listView = view.findViewById(R.id.sm_inappcontent_recycler_view);

        LinearLayoutManager layoutManager = createLayoutManager(getActivity());
        // Built from the content as it is now. In async mode that is empty until populateView
        // replaces the adapter.
        RecyclerView.Adapter adapter = createAdapter(getId(), content);

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        // RecyclerView size is constant, changes in content do not change layout size of RecyclerView
        listView.setHasFixedSize(true);

        return view;
    }

    public IACHtmlLayoutAdapter createAdapter(int fragment, ArrayList<SMInAppContent> content) {
        return new IACHtmlLayoutAdapter(fragment, content);
    }

    public LinearLayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
