/*
 * Adapts an Android AutofillValue to AutofillValueAccessor, exposing its text or toggle value only
 * when it is of that kind, otherwise null.
 */
package unnamed

import android.view.autofill.AutofillValue

class AutofillValueWrapper(val autofillValue: AutofillValue) : AutofillValueAccessor {
  override val textValue: CharSequence?
    get() = if (autofillValue.isText) autofillValue.textValue else null
  override val toggleValue: Boolean?
    get() = if (autofillValue.isToggle) autofillValue.toggleValue else null
}
