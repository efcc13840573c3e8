/*
 * ButterKnife view binding for the favorites container fragment. The constructor looks up the tab
 * strip and the pager in the inflated layout and assigns them to the fragment's fields. unbind
 * clears those fields and forgets the fragment.
 */
package com.lanlevio.chronodrive.main.favorites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.ui.PagerSlidingTabStrip;

public class FavoritesContainerSmartphoneFragment_ViewBinding implements Unbinder {
  private FavoritesContainerSmartphoneFragment target;

  @UiThread
  public FavoritesContainerSmartphoneFragment_ViewBinding(FavoritesContainerSmartphoneFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, using the quoted field name in the message.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.favorites_container_psts_tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.favorites_container_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesContainerSmartphoneFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
