/*
 * Holds a title and subtitle, both empty until set, and inflates the sticky layout without adding
 * it to any parent, since addToParents does nothing. onClick slides the view out and stores the
 * bar's name under HOMEPAGE_STICKY_VISIBLE in the same XmlCat preferences file that Parainage
 * uses.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanlevio.xmlcat.model.XmlContext;

import com.lanlevio.chronodrive.R;

import javax.inject.Inject;

public class XmlCatStickyBar extends Bandeau implements View.OnClickListener {

    private static final String VISIBLE = "HOMEPAGE_STICKY_VISIBLE";
    private View content;
    private String titre;
    private String sousTitre;
    private SharedPreferences preferences;

    @Inject
    public XmlCatStickyBar() {
        this.titre = "";
        this.sousTitre = "";
    }

    @Override
    public void accept(XmlCatVisitor xmlCatVisitor) {
        xmlCatVisitor.visitStickyBar(this);
        xmlCatVisitor.endVisitStickyBar(this);
    }

    @Override
    public void addToParents(ViewGroup parents, XmlContext xmlContext) {
        // The sticky bar is not attached to the parent layout.
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView(XmlContext xmlContext) {
        content = xmlContext.getLayoutInflater().inflate(R.layout.xml_sticky, null);

        return content;
    }

    /**
     * Opens the preferences on the first call and reuses them afterwards, whatever context is
     * passed later.
     */
    public SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("XmlCat", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getSousTitre() {
        return sousTitre;
    }

    public String getTitre() {
        return titre;
    }

    /**
     * Uses the content and preferences fields, so createView and getPreferences must both have run
     * first.
     */
    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.SlideOutDown).playOn(content);
        // Stores the name string rather than a boolean, unlike the Parainage flag.
        preferences.edit().putString(VISIBLE, getName()).apply();
    }

    public void setSousTitre(String sousTitre) {
        this.sousTitre = sousTitre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }
}
