/*
 * Formats a price with two decimals followed by the currency symbol.
 */
package fr.lanlevio.datamanager.util;

import java.text.DecimalFormat;

public class NumberUtils {

    public static String roundForPrice(double value) {
        // For example, 3.456 gives "3.46", a space and the default locale's currency sign.
        DecimalFormat format = new DecimalFormat("#0.00 \u00A4");
        return format.format(value);
    }
}
