/*
 * Base dialog fragment for showing In App Content of one type and category; subclasses supply the
 * layout and how content fills it. initialize stores type, category and count in fields and in the
 * arguments bundle. It loads content at once unless SMManager.loadContentAsync is set, which
 * defers loading to show or onViewCreated. The show overrides switch to full-screen style and
 * display the dialog only when content exists. onCreateView restores fields from arguments and
 * saved state, and onContentOpened reports unseen content as opened.
 */
package com.melvarel.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.lanlevio.chronodrive.R;

import java.util.ArrayList;
import java.util.Hashtable;

abstract class SMInAppContentFragment extends DialogFragment {

    /**
     * createLayout builds the view on creation; populateView fills an existing view when content
     * arrives later, from onViewCreated or refresh.
     */
    public abstract View createLayout(LayoutInflater inflater, @Nullable ViewGroup container);
    public abstract void populateView(final View view);

    /**
     * Keys into the saved-state bundle, written in onSaveInstanceState and read in onCreateView.
     */
    public final String contentKey = "Content";
    public final String fullScreenKey = "IsFullScreen";

    /**
     * Set only by the show overrides; when true, onCreateView reveals the close button.
     */
    public boolean fullScreen = false;
    public int count = 1;
    public String category = null;
    public SMContentType contentType = null;
    public ArrayList<SMInAppContent> content = null;

    /**
     * A null list and an empty list both count as no content.
     */
    public boolean hasContent() {
        return content != null && content.size() > 0;
    }

    public ButtonFactory getButtonFactory() {
        return new ButtonFactory();
    }

    public InAppContentManager getContentManager() {
        return new InAppContentManager();
    }

    public WebServiceManager getWebServiceManager() {
        return new WebServiceManager();
    }

    public static void initialize(SMInAppContentFragment fragment, SMContentType type, String category, int count) {
        // Put the params of the fragment as arguments, it will retrieve them when recreated by the system
        Bundle args = new Bundle();
        // type must be non-null, since its integer value is stored; onCreateView turns it back
        // with SMContentType.fromInteger.
        args.putInt("ContentType", type.getValue());
        args.putString("ContentCategory", category);
        args.putInt("ContentCount", count);
        fragment.setArguments(args);

        fragment.count = count;
        fragment.category = category;
        fragment.contentType = type;

        // In async mode content starts as an empty, non-null list, so hasContent stays false until
        // a load fills it.
        if (SMManager.loadContentAsync) {
            // Content is loaded asynchronously in onViewCreated(View, Bundle)
            fragment.content = new ArrayList<>();
        } else {
            fragment.content = fragment.getContentManager().getUsableContent(category, type, count);
        }
    }

    /**
     * Returns the content category of the fragment
     *
     * @return The content category of the fragment
     */
    public String getContentCategory() {
        return category;
    }

    /**
     * Returns the number of content that the fragment will try to display.
     *
     * @return The number of content that the fragment will try to display.
     */
    @SuppressWarnings("WeakerAccess")
    public int getContentCount() {
        // Reports the loaded size, not the requested count: asking for 3 with 2 available gives 2.
        return (content == null) ? 0 : content.size();
    }

    /**
     * Returns the type of content of the fragment.
     *
     * @return The type of content of the fragment.
     */
    public SMContentType getContentType() {
        return contentType;
    }

    @Override
    public void show(@NonNull final FragmentManager manager, final String tag) {
        // Full-screen style is applied before content is checked, so it stays set even when
        // nothing is shown.
        fullScreen = true;
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SMFullScreenDialog);

        if (SMManager.loadContentAsync) {
            // The callback shows the dialog only if the loaded result is non-empty.
            getContentManager().getUsableContentAsync(getContext(), category, contentType, count, result -> {
                content = (ArrayList<SMInAppContent>) result;
                if (hasContent()) {
                    SMInAppContentFragment.this.showDialog(manager, tag);
                } else {
                    SMLog.d("SM_SDK", String.format("No content for the category \"%s\"", category));
                }
            });
        } else {
            if (hasContent()) {
                showDialog(manager, tag);
            } else {
                SMLog.d("SM_SDK", String.format("No content for the category \"%s\"", category));
            }
        }
    }

    @Override
    public int show(@NonNull final FragmentTransaction transaction, final String tag) {
        // Loads synchronously even in async mode, so whether to show is known before this method
        // returns the id or -1.
        if (SMManager.loadContentAsync) {
            content = getContentManager().getUsableContent(category, contentType, count);
        }

        if (hasContent()) {
            fullScreen = true;
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SMFullScreenDialog);
            return showInTransaction(transaction, tag);
        }

        SMLog.d("SM_SDK", String.format("No content for the category \"%s\"", category));
        return -1;
    }

    public SMEventPushOpened createPushOpenedEvent(String strId, Hashtable<String, String> data, SMInAppContent.DisplayMode displayMode) {
        return new SMEventPushOpened(strId, data, displayMode);
    }

    /**
     * These wrappers call DialogFragment's show methods directly, without the content checks in
     * the overrides above.
     */
    public int showInTransaction(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    public void showDialog(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    // region Default Layout/content methods

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments written by initialize override the fields, which restores them after the
        // system recreates the fragment.
        Bundle instanceState = getArguments();
        if (instanceState != null) {
            SMContentType type = SMContentType.fromInteger(instanceState.getInt("ContentType"));
            String category = instanceState.getString("ContentCategory");
            int count = instanceState.getInt("ContentCount");

            this.contentType = type;
            this.count = count;
            this.category = category;
        }

        if (savedInstanceState != null) {
            fullScreen = savedInstanceState.getBoolean(fullScreenKey);

            // Saved content is reused only in sync mode; in async mode an empty list makes
            // onViewCreated load it again.
            if (!SMManager.loadContentAsync) {
                content = (ArrayList<SMInAppContent>) savedInstanceState.getSerializable(contentKey);
            } else {
                content = new ArrayList<>();
            }
        }

        // Without a content type no layout is built and the fragment has no view.
        if (contentType == null) {
            SMLog.d("SM_SDK", String.format("No content for the category \"%s\"", category));
            return null;
        }

        View view = null;
        // An exception from createLayout or the close button lookup is logged, and the method then
        // returns a null or partly set up view.
        try {
            view = createLayout(inflater, container);

            if (fullScreen) {
                ImageButton closeBtn = view.findViewById(R.id.sm_close_button);
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(v -> SMInAppContentFragment.this.dismiss());
            }
        } catch (Exception ex) {
            SMLog.e("SM_SDK", "An error occurred while creating the layout of the In App Content fragment", ex);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(fullScreenKey, fullScreen);
        // Content is saved only in sync mode, matching what onCreateView reads back.
        if (!SMManager.loadContentAsync) {
            outState.putSerializable(contentKey, content);
        }
        saveBaseState(outState);
    }

    public void saveBaseState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Content is loaded here when it is loaded asynchronously
        if (!hasContent() && SMManager.loadContentAsync) {
            // Loads only when nothing is loaded yet and async mode is on, then fills the view
            // already created.
            getContentManager().getUsableContentAsync(getContext(), category, contentType, count, result -> {
                content = (ArrayList<SMInAppContent>) result;
                populateView(view);
            });
        }
    }

    public void refresh() {
        try {
            getContentManager().getUsableContentAsync(getContext(), category, contentType, count, result -> {
                ArrayList<SMInAppContent> updatedContent = (ArrayList<SMInAppContent>) result;
                // Repopulates only on a real change: ArrayList.equals compares element by element
                // and SMInAppContent.equals compares ids, so a result with the same ids in the
                // same order leaves the view alone.
                if ((updatedContent != null) && !updatedContent.equals(content)) {
                    content = updatedContent;
                    // The new list is kept even when hidden; the view is redrawn only while
                    // visible and non-empty.
                    if (isVisible() && hasContent()) {
                        View view = SMInAppContentFragment.this.getView();
                        if (view != null) {
                            populateView(view);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            SMLog.e("SM_SDK", "An error occurred while refreshing the In App Content", ex);
        }
    }

    public void onContentOpened(SMInAppContent content) {
        // Check flag, if content was already displayed, no need to report
        if (!content.seen) {
            // Sends an opened event built from the content's id, data and display mode, then has
            // the content manager mark it displayed; content already flagged seen skips both.
            SMEventPushOpened openEvent = createPushOpenedEvent(content.id, content.data, content.displayMode);
            WebServiceManager ws = getWebServiceManager();
            ws.sendEvent(getContext(), openEvent);
            getContentManager().markDisplayed(getContext(), content);
        }
    }
    // endregion Default Layout/content methods
}
