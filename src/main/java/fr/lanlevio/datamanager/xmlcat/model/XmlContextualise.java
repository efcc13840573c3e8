package fr.lanlevio.datamanager.xmlcat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevio.Log;
import com.lanlevio.xmlcat.model.XmlContext;
import com.lanlevio.xmlcat.model.impl.ViewImpl;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.util.BarsEventListener;

import java.util.Collections;

/**
 * Root of the XmlCat model. It holds the Bandeau children and keeps them sorted in their natural
 * order.
 */
public class XmlContextualise extends ViewImpl<Bandeau, XmlCatVisitor> {

    // region Constants
    public static final String TAG = "XmlContextualise";
    /**
     * Clé permettant de stocker dans ShardPreference si la {@link XmlCatStickyBar} a été fermée
     */
    public static final String KEY_STICKYBAR_CLOSED = "stickyBarClosed";
    /**
     * Clé permettant de stocker dans ShardPreference le titre de la {@link XmlCatStickyBar}
     */
    public static final String KEY_STICKYBAR_TITLE = "stickyBarTitle";
    /**
     * Clé permettant de stocker dans ShardPreference la description de la {@link XmlCatStickyBar}
     */
    public static final String KEY_STICKYBAR_DESC = "stickyBarDescription";
    /**
     * Clé permettant de savoir si la {@link XmlCatStickyBar} doit être affichée
     */
    public static final String KEY_IS_STICKYBAR_TO_SHOW= "isStickyBarToShow";

    public static final String SHARED_PREFERENCES_TAG = "chronoShared";


    // endregion

    // region Fields

    private BarsEventListener barsEventListener;

    /**
     * Must stay non-null, because equals and hashCode dereference it. Two instances with the same
     * version are equal whatever their children.
     */
    private String version = "0";

    // endregion

    // region Methods


    @Override  public void accept (XmlCatVisitor visitor) {
        // The children are visited only when the visitor returns true, but endVisit below is
        // called in both cases.
        if (visitor.visitXmlContextualise(this)) {
            for (Bandeau bandeau : getChilds()) {
                bandeau.accept(visitor);
            }
        }
        visitor.endVisitXmlContextualise(this);
    }

    @Override public void addChild (Bandeau child) {
        super.addChild(child);
        // Sorting after every add keeps the children ordered at all times. The view built by
        // createView and the visit order both follow that order.
        sortChilds();
    }

    @SuppressLint ("InflateParams")
    @Override  public View createView (XmlContext xmlContext) {
        LayoutInflater inflater = LayoutInflater.from(xmlContext.getContext());
        // Inflated without a parent, hence the SuppressLint. The caller attaches the returned
        // view.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.xml_cat, null);
        String title = null, subtitle = null;
        boolean hasShownStickyBarView = false;

        SharedPreferences chronoSharedPreferences = xmlContext.getContext().getSharedPreferences(SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE);

        // Save in SharedPreferences whether the stickyBar has to be displayed
        SharedPreferences.Editor sharedPreferencesEditor = chronoSharedPreferences.edit();

        for (Bandeau bandeau : getChilds()) {
            // The sticky bar is not added to the view; the last one found provides the title and subtitle
            if (bandeau instanceof XmlCatStickyBar) {
                hasShownStickyBarView = true ;
                sharedPreferencesEditor.putBoolean(KEY_IS_STICKYBAR_TO_SHOW,true);
                XmlCatStickyBar xmlCatStickyBar = (XmlCatStickyBar) bandeau ;
                title = xmlCatStickyBar.getTitre();
                subtitle = xmlCatStickyBar.getSousTitre();
            } else {
                bandeau.addToParents(viewGroup,xmlContext);
            }
        }
        // Without a stickyBar, hide it
        if (!hasShownStickyBarView) {
            sharedPreferencesEditor.putBoolean(KEY_IS_STICKYBAR_TO_SHOW,false);
        } else {
            // barsEventListener must be set before createView whenever a sticky bar is present. If
            // several sticky bars exist, the title and subtitle come from the last one.
            barsEventListener.onStickyBarDataReceived(title,subtitle);
        }
        // A single apply covers both branches, so the flag is always rewritten, as true or false,
        // on each createView.
        sharedPreferencesEditor.apply();

        return viewGroup;
    }

    @Override public boolean equals (Object o) {
        if (this == o) return true;
        if (o == null || XmlContextualise.class != o.getClass()) return false;

        XmlContextualise that = (XmlContextualise) o;

        return version.equals(that.version);
    }

    // region Getters

    public String getVersion () {
        return this.version;
    }

    @Override public int hashCode () {
        return version.hashCode();
    }

    // endregion

    public void onCartUpdated() {
        for (Bandeau bandeau : getChilds()) {
            // One failing child does not stop the others from being notified. The error is only
            // logged.
            try {
                bandeau.onCartUpdated();
            } catch (Exception e) {
                // Prefixing with "" turns a null message into a String.
                Log.e(TAG, "" + e.getMessage(), e);
            }
        }
    }

    // region Setters


    public void setBarsEventListener (BarsEventListener barsEventListener) {
        this.barsEventListener = barsEventListener;
    }

    public void setVersion (String version) {
        this.version = version;
    }

    public void sortChilds () {
        Collections.sort(getChilds());
    }

    // endregion

    // endregion

}
