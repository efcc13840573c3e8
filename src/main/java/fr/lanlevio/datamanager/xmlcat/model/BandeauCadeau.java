/*
 * A gift banner that reuses BandeauCadeauISC's product carousel, never shows a user name, and
 * replaces the title and price note texts after each refresh.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.widget.TextView;

import com.lanlevio.chronodrive.R;

import java.text.MessageFormat;

import javax.inject.Inject;

public class BandeauCadeau extends BandeauCadeauISC {

    @Inject
    public BandeauCadeau() {
    }

    @Override public void accept(XmlCatVisitor visitor) {
        visitor.visitBandeauCadeau(this);
        visitor.endVisitBandeauCadeau(this);
    }

    @Override
    protected String getUserName() {
        // Returning null makes the parent's updateDisplay always hide the name view.
        return null;
    }

    @Override
    protected void updateDisplay() {
        // The parent may hide the banner and return early, but these texts are still set
        // afterwards; noteView must already exist, so createView has to run first.
        super.updateDisplay();
        titleView.setText(noteView.getContext().getString(R.string.xmlcat_cadeau_subtitle));
        TextView noteView = this.noteView;
        noteView.setText(MessageFormat.format(noteView.getContext().getString(R.string.xmlcat_cadeau_note), this.getPrice()));
    }//updateDisplay

}
