package com.lanlevio.tools;

import com.lanlevio.edrive.utils.FulltextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Turns what a user typed into the words of a full-text query.
 */
public final class LanlevioToolBox {

    private LanlevioToolBox() {
    }

    /**
     * Folds and lower-cases the typed text, drops the rejected words, keeps the still words as
     * they are and reduces the others to their stem (plural endings of French or English words), so
     * "Pommes de terre" gives "pomme terre" when "de" is rejected. Words are separated by spaces.
     */
    public static String fulltext_it_by_string(String language, Set<String> stillWords, Set<String> rejectedWords,
                                               String text) {
        List<String> words = new ArrayList<>();
        for (String word : FulltextUtils.escapeSpecialCharacters(text).trim().split("\\s+")) {
            if (word.isEmpty() || (rejectedWords != null && rejectedWords.contains(word))) {
                continue;
            }
            words.add(stillWords != null && stillWords.contains(word) ? word : stem(language, word));
        }
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word);
        }
        return builder.toString();
    }

    private static String stem(String language, String word) {
        if (word.length() <= 3) {
            return word;
        }
        final boolean english = language != null && language.toLowerCase(Locale.ENGLISH).startsWith("en");
        if (!english && word.endsWith("aux")) {
            return word.substring(0, word.length() - 3) + "al";
        }
        if (word.endsWith("s") || (!english && word.endsWith("x"))) {
            return word.substring(0, word.length() - 1);
        }
        return word;
    }
}
