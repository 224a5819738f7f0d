/* Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a row of tabs
 * built from a ViewPager's page titles. A tapped tab moves the pager and is reported to the
 * listener (d_2: c = selected, b = unselected, a = reselected); a page change selects its tab.
 * Tab and its obfuscated name g_2 carry the position in field d. */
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

    private final List<g_2> tabs = new ArrayList<>();
    private ViewPager pager;
    private d_2 listener;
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
        PagerAdapter adapter = viewPager.getAdapter();
        for (int position = 0; adapter != null && position < adapter.getCount(); position++) {
            g_2 tab = new g_2();
            tab.d = position;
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

    public void setOnTabSelectedListener(d_2 tabListener) {
        listener = tabListener;
    }

    private void select(g_2 tab) {
        if (tab.d == selected) {
            if (listener != null) {
                listener.a(tab);
            }
            return;
        }
        if (selected >= 0 && listener != null) {
            listener.b(tabs.get(selected));
        }
        mark(tab);
        if (pager != null) {
            pager.setCurrentItem(tab.d);
        }
        if (listener != null) {
            listener.c(tab);
        }
    }

    private void mark(g_2 tab) {
        selected = tab.d;
        for (g_2 each : tabs) {
            each.view.setSelected(each == tab);
            each.view.setTypeface(null, each == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public static class Tab {
        public int d;
        TextView view;
    }

    public static class g_2 extends Tab {
    }

    public interface d_2 {
        default void c(Tab tab) {
        }

        default void b(Tab tab) {
        }

        default void a(Tab tab) {
        }

        default void c(g_2 tab) {
            c((Tab) tab);
        }

        default void b(g_2 tab) {
            b((Tab) tab);
        }

        default void a(g_2 tab) {
            a((Tab) tab);
        }
    }
}
