/*
 * Shows one string in a single TextView row. getView inflates cell_contact_object and keeps it,
 * and setContent writes into that same view, so getView must run before setContent.
 */
package com.lanlevio.chronodrive.main.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.ui.Holder;

public class DemandObjectHolder implements Holder<String> {

    private TextView tvObject;

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, String object) {
        tvObject = (TextView) inflater.inflate(R.layout.cell_contact_object, parent, false);
        return tvObject;
    }

    @Override
    public void setContent(String object) {
        tvObject.setText(object);
    }
}
