/*
 * Binds and releases the twelve OleFragment views that reloadOleInfos writes to. The constructor
 * resolves each id in the inflated view into the matching field with its expected type, TextView
 * or LinearLayout. unbind drops the target, then nulls every one of those fields, so the fragment
 * must not touch them afterwards.
 */
package com.lanlevio.chronodrive.main.ole;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;

public class OleFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the flag that rejects a second unbind.
   */
  private OleFragment target;

  @UiThread
  public OleFragment_ViewBinding(OleFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw,
    // so the layout must hold all twelve views.
    target.mOleJackpotInteger = Utils.findRequiredViewAsType(source, R.id.ole_jackpot_today_integer, "field 'mOleJackpotInteger'", TextView.class);
    target.mOleJackpotDecimal = Utils.findRequiredViewAsType(source, R.id.ole_jackpot_today_decimal, "field 'mOleJackpotDecimal'", TextView.class);
    // The containers are looked up as LinearLayout because the fragment toggles their visibility
    // as a whole row.
    target.mOleExpirationOneContainer = Utils.findRequiredViewAsType(source, R.id.ole_expiration_one_container, "field 'mOleExpirationOneContainer'", LinearLayout.class);
    target.mOleExpirationOneDate = Utils.findRequiredViewAsType(source, R.id.ole_expiration_one_date, "field 'mOleExpirationOneDate'", TextView.class);
    target.mOleExpirationOneInteger = Utils.findRequiredViewAsType(source, R.id.ole_expiration_one_amount_integer, "field 'mOleExpirationOneInteger'", TextView.class);
    target.mOleExpirationOneDecimal = Utils.findRequiredViewAsType(source, R.id.ole_expiration_one_amount_decimal, "field 'mOleExpirationOneDecimal'", TextView.class);
    target.mOleExpirationTwoContainer = Utils.findRequiredViewAsType(source, R.id.ole_expiration_two_container, "field 'mOleExpirationTwoContainer'", LinearLayout.class);
    target.mOleExpirationTwoDate = Utils.findRequiredViewAsType(source, R.id.ole_expiration_two_date, "field 'mOleExpirationTwoDate'", TextView.class);
    target.mOleExpirationTwoInteger = Utils.findRequiredViewAsType(source, R.id.ole_expiration_two_amount_integer, "field 'mOleExpirationTwoInteger'", TextView.class);
    target.mOleExpirationTwoDecimal = Utils.findRequiredViewAsType(source, R.id.ole_expiration_two_amount_decimal, "field 'mOleExpirationTwoDecimal'", TextView.class);
    target.mOleHistoryInteger = Utils.findRequiredViewAsType(source, R.id.ole_history_amount_integer, "field 'mOleHistoryInteger'", TextView.class);
    target.mOleHistoryDecimal = Utils.findRequiredViewAsType(source, R.id.ole_history_amount_decimal, "field 'mOleHistoryDecimal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OleFragment target = this.target;
    // A second call fails at once instead of nulling fields of a fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; any later setText on them throws
    // NullPointerException.
    target.mOleJackpotInteger = null;
    target.mOleJackpotDecimal = null;
    target.mOleExpirationOneContainer = null;
    target.mOleExpirationOneDate = null;
    target.mOleExpirationOneInteger = null;
    target.mOleExpirationOneDecimal = null;
    target.mOleExpirationTwoContainer = null;
    target.mOleExpirationTwoDate = null;
    target.mOleExpirationTwoInteger = null;
    target.mOleExpirationTwoDecimal = null;
    target.mOleHistoryInteger = null;
    target.mOleHistoryDecimal = null;
  }
}
