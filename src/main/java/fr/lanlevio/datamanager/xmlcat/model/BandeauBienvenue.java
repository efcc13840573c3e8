/*
 * Shows a welcome banner that names the director of the user's current store and opens a YouTube
 * video when its image is tapped. The constructor fills storeManager and userManager through the
 * DIManagerDataManager component, so both are present before createView runs. accept reports the
 * banner to a visitor with a visit call followed by an endVisit call. createView inflates the
 * layout, fills the director line and registers this object as the click listener whose onClick
 * launches the video.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;
import com.lanlevio.Log;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.xmlcat.model.XmlContext;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;

import javax.inject.Inject;

public class BandeauBienvenue extends Bandeau implements View.OnClickListener {
    public final static String TAG = "BandeauBienvenue";
    /**
     * Video identifier handed to the YouTube play intent in onClick.
     */
    private static final String VIDEO_ID = "O2MUauBsue8";

    @Inject
    protected BandeauBienvenue(){
        // Injection runs inside the constructor, so the fields are set even when the object is
        // built with new rather than through the factory.
        DIManagerDataManager.getComponent().inject(this);
    }

    @Inject
    StoreManager storeManager;

    @Inject
    UserManager userManager;

    @Override public void accept(XmlCatVisitor visitor) {
        visitor.visitBandeauBienvenue(this);
        visitor.endVisitBandeauBienvenue(this);
    }

    @SuppressLint("InflateParams")
    @Override public View createView(XmlContext context) {
        View view = context.getLayoutInflater().inflate(R.layout.xml_cat_bienvenue, null);
        TextView directorTV = view.findViewById(R.id.xmlcat_bienvenue_director);
        try {
            // Goes from the session's shop ID to the store to its director; a failure anywhere in
            // this chain, including a null session or store, lands in the catch below.
            String director = storeManager.getStore(userManager.getUserSession().getShopID()).getDirector();
            // The director name is inserted into the string resource with String.format and the
            // result is parsed as HTML, so markup in either is rendered.
            directorTV.setText(Html.fromHtml(String.format(context.getContext()
                .getString(R.string.xmlcat_bienvenue_director), director)));

        } catch (Exception e) {
            // Appending an empty string turns a null message into the text "null", so the log call
            // always receives a string.
            Log.e(TAG,e.getMessage()+"",e);
            // On failure the director line is removed from the layout rather than shown empty.
            directorTV.setVisibility(View.GONE);
        }
        view.findViewById(R.id.imageView3).setOnClickListener(this);
        return view;
    }

    @Override public void onClick(View v) {
        try {
            // Checking for the app first shows a toast instead of launching when the player is
            // absent; an ActivityNotFoundException from startActivity shows the same toast.
            if (YouTubeIntents.isYouTubeInstalled(v.getContext())) {
                Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(v.getContext(), VIDEO_ID,
                    true, false);
                v.getContext().startActivity(intent);
            } else {
                Toast.makeText(v.getContext(), "Impossible d'ouvrir le player Youtube",
                    Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(v.getContext(), "Impossible d'ouvrir le player Youtube",
                Toast.LENGTH_SHORT).show();
        }
    }

}
