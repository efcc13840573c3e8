/*
 * Stand-in for the R class of the AppsFlyer SDK (com.appsflyer:af-android-sdk is served but its R
 * class is made by the app build, not shipped): the two resources the code reaches through it, an
 * AppCompat style and a Material id, taken from the app's own R.
 */
package com.appsflyer;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Widget_AppCompat_ListPopupWindow = com.lanlevio.chronodrive.R.style.Widget_AppCompat_ListPopupWindow;

        private style() {
        }
    }

    public static final class id {
        public static final int design_bottom_sheet = com.lanlevio.chronodrive.R.id.design_bottom_sheet;

        private id() {
        }
    }
}
