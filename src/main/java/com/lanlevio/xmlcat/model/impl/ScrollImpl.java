/*
 * Container shown as a swipeable pager with one page per child. The pages are built eagerly in
 * createView and handed to an adapter that adds and removes those prebuilt views. The result of
 * visitScroll is ignored.
 */
package com.lanlevio.xmlcat.model.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.model.ModelVisitor;
import com.lanlevio.xmlcat.model.Scroll;
import com.lanlevio.xmlcat.model.XmlContext;

import java.util.ArrayList;
import java.util.List;

public class ScrollImpl<C extends Component<?>, M extends ModelVisitor> extends AbstractContainer<C, M>
        implements Scroll<C, M> {

    @Override
    public void accept(M visitor) {
        // Les enfants du scroll ne sont pas visités
        visitor.visitScroll(this);
        visitor.endVisitScroll(this);
    }

    @Override
    public View createView(final XmlContext context) {
        final ViewPager viewPager = new ViewPager(context.getContext());
        final List<View> views = new ArrayList<View>();
        // Every child view is created up front in child order, so page i is child i.
        for (final C component : getChilds()) {
            views.add(component.createView(context));
        }
        viewPager.setAdapter(new ScrollAdapter(views));
        return viewPager;
    }

    private class ScrollAdapter extends PagerAdapter {
        private final List<View> views;

        public ScrollAdapter(final List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed but stays in the list, so instantiateItem can add the same
            // instance back when the page returns.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = views.get(position);
            // A view can have only one parent at a time, so this add succeeds on a returning page
            // only because destroyItem removed the view first.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key
            return view == object;
        }
    }
}
