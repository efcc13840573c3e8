/*
 * Adds a banner pinned to the top of the parent's xml_frame child. It is shown only when
 * XmlCatManager reports isFilleul and the stored flag is not false. Closing it hides the view and
 * stores false in the XmlCat preferences, so later createView calls keep it hidden.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlevio.xmlcat.model.XmlContext;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

import javax.inject.Inject;

public class Parainage extends Bandeau implements View.OnClickListener {

    private static final String VISIBLE = "HOMEPAGE_PARAINAGE_VISIBLE";

    private SharedPreferences preferences;
    private View content;
    private final XmlCatManager xmlCat;

    @Inject
    protected Parainage(XmlCatManager xmlCat) {
        this.xmlCat = xmlCat;
    }

    @Override
    public void accept(XmlCatVisitor xmlCatVisitor) {
        xmlCatVisitor.visitParainage(this);
        xmlCatVisitor.endVisitParainage(this);
    }

    @Override
    public void addToParents(ViewGroup parents, XmlContext xmlContext) {
        ViewGroup xmlFrame = parents.findViewById(R.id.xml_frame);
        FrameLayout.LayoutParams stickyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);

        xmlFrame.addView(createView(xmlContext), stickyParams);
    }

    @Override
    public View createView(XmlContext xmlContext) {
        content = xmlContext.getLayoutInflater().inflate(R.layout.xml_parainage, null);
        content.findViewById(R.id.xml_sticky_close).setOnClickListener(this);
        boolean f = isFilleul();
        // The flag defaults to true, so a user who never closed the banner sees it whenever
        // isFilleul holds.
        content.setVisibility(f && getPreferences(xmlContext.getContext()).getBoolean(VISIBLE, true) ? View.VISIBLE : View.GONE);

        return content;
    }

    /**
     * Opens the preferences on the first call and keeps them; onClick relies on createView having
     * made this call.
     */
    public SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("XmlCat", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public boolean isFilleul() {
        return xmlCat.isFilleul();
    }

    @Override
    public void onClick(View v) {
        content.setVisibility(View.GONE);
        // apply writes the flag in the background; the view is hidden immediately either way.
        preferences.edit().putBoolean(VISIBLE, false).apply();
    }
}
