/*
 * Gives a Pair of a Boolean and a Category its own named type.
 */
package com.lanlevio.chronodrive.main.shelve.model;

import android.util.Pair;

import com.lanlevio.edrive.manager.shelves.Category;

public class Level1Category extends Pair<Boolean, Category> {
    public Level1Category(Boolean first, Category second) {
        super(first, second);
    }
}
