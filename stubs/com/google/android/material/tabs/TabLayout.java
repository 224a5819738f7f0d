/* Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a row of tabs
 * built from a ViewPager's page titles. A tapped tab moves the pager and is reported to the
 * listener; a page change selects its tab. */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager pager;
    private OnTabSelectedListener listener;
    private int selected = -1;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        tabs.clear();
        // Tabs are built only here; Material also rebuilds them when the adapter's data changes.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int position = 0; adapter != null && position < adapter.getCount(); position++) {
            Tab tab = new Tab();
            tab.position = position;
            // Each tab is a plain TextView, bolded when selected; Material draws an indicator line
            // under the selected tab.
            tab.view = new TextView(getContext());
            tab.view.setText(adapter.getPageTitle(position));
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setPadding(16, 24, 16, 24);
            tab.view.setOnClickListener(v -> select(tab));
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size()) {
                    select(tabs.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (!tabs.isEmpty()) {
            mark(tabs.get(viewPager.getCurrentItem()));
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabListener) {
        listener = tabListener;
    }

    private void select(Tab tab) {
        if (tab.position == selected) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        if (selected >= 0 && listener != null) {
            listener.onTabUnselected(tabs.get(selected));
        }
        mark(tab);
        if (pager != null) {
            pager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    private void mark(Tab tab) {
        selected = tab.position;
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
            each.view.setTypeface(null, each == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public static class Tab {
        private int position;
        TextView view;

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
