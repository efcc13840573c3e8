/*
 * Feeds a RecyclerView with in-app contents, one card per item, showing the title, the body
 * rendered from HTML, and up to two link buttons. onCreateViewHolder inflates the card and records
 * the parent's width in the holder. onBindViewHolder passes that width to a ButtonFactory, which
 * measures the links and decides whether the buttons are stacked or laid side by side; button
 * clicks are handed back to the same factory. Each bind also looks up the SMInAppContentFragment
 * in the given container and reports the content as opened.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlevio.chronodrive.R;

import java.util.ArrayList;

class IACHtmlLayoutAdapter
        extends RecyclerView.Adapter<IACHtmlLayoutAdapter.IACHtmlViewHolder>
{
    /**
     * Id of the container holding the SMInAppContentFragment; it is looked up again on every bind.
     */
    public int fragmentContainerId;
    public ArrayList<SMInAppContent> contents;
    private ButtonFactory buttonFactory;

    public static class IACHtmlViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView titleView;
        public TextView bodyView;
        /**
         * Parent width at the time the holder was created, used to decide whether the link buttons
         * fit on one row.
         */
        public int width;

        public LinearLayout buttonContainer;
        public Button firstButton;
        public Button secondButton;

        public IACHtmlViewHolder(@NonNull View view,int width) {
            super(view);
            cardView = ((CardView)view);
            this.titleView = view.findViewById(R.id.sm_iac_html_title);
            this.bodyView = view.findViewById(R.id.sm_iac_html_body);
            this.width = width;
            this.buttonContainer = view.findViewById(R.id.sm_iac_html_button_container);
            this.firstButton = view.findViewById(R.id.sm_iac_html_first_button);
            this.secondButton = view.findViewById(R.id.sm_iac_html_second_button);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull IACHtmlViewHolder holder, int position)
    {
        final SMInAppContent content = contents.get(position);


        // The item view's context must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        final FragmentActivity activity = (FragmentActivity) holder.itemView.getContext();
        final SMInAppContentFragment fragment = (SMInAppContentFragment) activity.getSupportFragmentManager().findFragmentById(fragmentContainerId);

        holder.titleView.setText(content.title);
        holder.bodyView.setText(Html.fromHtml(content.body, Html.FROM_HTML_MODE_LEGACY));

        // Holders are recycled, so both buttons are hidden first; otherwise a holder last bound to
        // content with links would keep showing them.
        holder.firstButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);

        if(content.links != null) {
            final ButtonFactory factory = getButtonFactory();
            // The cases fall through: two or more links run the default branch for the second
            // button and then continue into case 1 for the first. One link runs only case 1. Links
            // beyond the second are never shown, e.g. with three links only links[0] and links[1]
            // get buttons.
            switch(content.links.length) {

                case 0:
                    break;

                default: // considering two buttons

                    // Two values come back; when the second is larger than the first the buttons
                    // are stacked vertically, otherwise they share a row.
                    float[] marginsAndWidth = factory.getButtonMaxWidths(activity,R.layout.sm_iac_link,activity.getLayoutInflater(),holder.width,content.links,R.style.Melvarel_InAppContents_Html_CardLinkContainer,R.style.Melvarel_InAppContents_Html_CardLink);
                    holder.buttonContainer.setOrientation( marginsAndWidth[1] > marginsAndWidth[0] ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

                    holder.secondButton.setVisibility(View.VISIBLE);
                    // Listeners are replaced on every bind, so a recycled button always acts on
                    // the content currently bound to it.
                    holder.secondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            factory.onButtonClick(activity,content.links[1],content);
                        }
                    });
                    holder.secondButton.setText(content.links[1].label);
                case 1: // considering the first button

                    holder.firstButton.setVisibility(View.VISIBLE);
                    holder.firstButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            factory.onButtonClick(activity,content.links[0],content);
                        }
                    });
                    holder.firstButton.setText(content.links[0].label);
                    break;
            }
        }

        // Runs on every bind, including when a card scrolls back into view, so the fragment can be
        // told about the same content more than once.
        if(fragment != null)
            fragment.onContentOpened(content);
    }

    @NonNull
    @Override
    public IACHtmlViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        LayoutInflater inflater = createLayoutInflater(parent.getContext());
        View view = inflater.inflate(R.layout.iac_html_card_layout, parent, false);
        // The holder keeps the width the RecyclerView has at this moment; this is 0 if the parent
        // has not been laid out yet.
        return createViewHolder(view, parent.getWidth());
    }

    public IACHtmlLayoutAdapter(int fragmentContainerId, ArrayList<SMInAppContent> contents)
    {
        this.fragmentContainerId = fragmentContainerId;
        this.contents = contents;
    }

    /**
     * Created on first use and then shared by every bind of this adapter.
     */
    public ButtonFactory getButtonFactory() {
        if(buttonFactory == null)
            buttonFactory = new ButtonFactory();

        return buttonFactory;
    }

    /**
     * Overridable factory methods used by onCreateViewHolder.
     */
    public IACHtmlViewHolder createViewHolder(View view, int width) {
        return new IACHtmlViewHolder(view,width);
    }

    public LayoutInflater createLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
    @Override
    public int getItemCount()
    {
        // The list is read directly, so it must not be changed without notifying the adapter.
        return contents.size();
    }


}
