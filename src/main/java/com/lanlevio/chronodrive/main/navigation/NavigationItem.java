/*
 * Immutable holder of three int values (icon, title and background), each set once in the
 * constructor.
 */
package com.lanlevio.chronodrive.main.navigation;

public class NavigationItem {

    public final int icon;
    public final int title;
    public final int background;

    public NavigationItem(int icon, int title, int background) {
        this.icon = icon;
        this.title = title;
        this.background = background;
    }
}
