/*
 * Click listener that dismisses the dialog it was given on every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final DismissableDialog dialog;

    public DismissClickListener(DismissableDialog dismissableDialog) {
        this.dialog = dismissableDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
