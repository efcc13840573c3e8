package com.lanlevio.edrive.utils;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text folding and scoring for the full-text search.
 */
public final class FulltextUtils {

    /**
     * Score of one letter shared by the searched word and a name; distances are negative, so the
     * more letters in common, the lower (better) the distance.
     */
    private static final int LETTER_SCORE = 6;

    private FulltextUtils() {
    }

    /**
     * Removes accents and other marks, e.g. "crème brûlée" gives "creme brulee".
     */
    public static String convertNonAscii(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }

    /**
     * Lower-cases and folds the text, and turns every character that is neither a letter, a digit
     * nor a space into a space, so it cannot act as a full-text operator.
     */
    public static String escapeSpecialCharacters(String text) {
        return convertNonAscii(text.toLowerCase(Locale.ENGLISH)).replaceAll("[^a-z0-9 ]", " ");
    }

    /**
     * Minus LETTER_SCORE times the length of the longest run of letters the word and the text have
     * in common: a 4-letter word found whole in the text gives -24.
     */
    public static int getSearchDistance(String word, String text) {
        int longest = 0;
        int[] previous = new int[text.length() + 1];
        for (int i = 1; i <= word.length(); i++) {
            int[] current = new int[text.length() + 1];
            for (int j = 1; j <= text.length(); j++) {
                if (word.charAt(i - 1) == text.charAt(j - 1)) {
                    current[j] = previous[j - 1] + 1;
                    longest = Math.max(longest, current[j]);
                }
            }
            previous = current;
        }
        return -LETTER_SCORE * longest;
    }
}
