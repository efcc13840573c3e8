/*
 * Copies a LocaleSet into EditorInfo hint locales as Java Locales; an empty set clears the hints
 * to null instead.
 */
package unnamed

import android.os.LocaleList
import android.view.inputmethod.EditorInfo

object EditorLocaleHints {

    fun setHintLocales(editorInfo: EditorInfo, localeList: LocaleSet) {
        if (localeList == LocaleSet.empty) {
            editorInfo.hintLocales = null
        } else {
            editorInfo.hintLocales = LocaleList(*localeList.map { it.toJavaLocale() }.toTypedArray())
        }
    }
}
