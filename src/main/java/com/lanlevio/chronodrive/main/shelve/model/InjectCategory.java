/*
 * Wraps a shelf Category together with a background colour and a pictogram, both plain ints fixed
 * at construction. getName reads the name from the wrapped category on each call instead of
 * storing it.
 */
package com.lanlevio.chronodrive.main.shelve.model;

import com.lanlevio.edrive.manager.shelves.Category;

public class InjectCategory {
    private final int bgColor;
    private final int picto;
    private final Category category;

    public InjectCategory(Category category, int bgColor, int picto) {
        this.category = category;
        this.bgColor = bgColor;
        this.picto = picto;
    }

    public String getName() {
        return category.getName();
    }

    public Category getCategory() {
        return category;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getPicto() {
        return picto;
    }
}
