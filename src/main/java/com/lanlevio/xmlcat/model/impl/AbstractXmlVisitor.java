/*
 * Default visitor in which each visit method returns false and each end method does nothing, so a
 * subclass overrides only the component types it handles.
 */
package com.lanlevio.xmlcat.model.impl;

import com.lanlevio.xmlcat.model.Button;
import com.lanlevio.xmlcat.model.File;
import com.lanlevio.xmlcat.model.Image;
import com.lanlevio.xmlcat.model.ModelVisitor;
import com.lanlevio.xmlcat.model.Scroll;
import com.lanlevio.xmlcat.model.View;

/**
 * Visiteur n'autorisant pas la visite des compostants enfants, et ne faisant
 * rien.
 *
 */
public abstract class AbstractXmlVisitor implements ModelVisitor {

    @Override
    public boolean visitButton(Button component) {
        return false;
    }

    @Override
    public void endVisitButton(Button component) {
    }

    @Override
    public boolean visitFile(File component) {
        // With false, FileImpl.accept skips its children and goes straight to endVisitFile;
        // override to return true to descend.
        return false;
    }

    @Override
    public void endVisitFile(File component) {
    }

    @Override
    public boolean visitImage(Image component) {
        return false;
    }

    @Override
    public void endVisitImage(Image component) {
    }

    @Override
    public boolean visitScroll(Scroll component) {
        return false;
    }

    @Override
    public void endVisitScroll(Scroll component) {
    }

    @Override
    public boolean visitView(View component) {
        // ViewImpl.accept likewise walks children only when this returns true.
        return false;
    }

    @Override
    public void endVisitView(View component) {
    }

}
