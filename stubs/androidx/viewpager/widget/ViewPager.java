/* Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): shows the adapter's
 * current page, keeps the pages within the offscreen limit instantiated, and tells the page
 * change listeners when the page changes (selected, then scrolled to rest on it). A sideways drag
 * past the touch slop is the pager's: it takes the touch from the page and swipes one page. */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenLimit = 1;
    private PageTransformer transformer;
    private float downX;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<Object[]> pages = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (Object[] page : pages) {
                adapter.destroyItem(this, (Integer) page[1], page[0]);
            }
            adapter.finishUpdate(this);
            pages.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page switches at once, so onPageScrollStateChanged is never
     * called. The library animates the move and reports the dragging, settling and idle states.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrolled(item, 0, 0);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        // reverseDrawingOrder is ignored here. The library draws the pages in reverse order when
        // it is true.
        transformer = pageTransformer;
        populate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && dragged(event)) {
            // A drag moves at most one page, on release and by its direction alone. The library
            // follows the finger and also weighs drag distance and fling velocity.
            setCurrentItem(currentItem + (event.getX() < downX ? 1 : -1));
        }
        return true;
    }

    private boolean dragged(MotionEvent event) {
        return Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.startUpdate(this);
        for (int i = pages.size() - 1; i >= 0; i--) {
            Object[] page = pages.get(i);
            int position = adapter.getItemPosition(page[0]);
            if (position == PagerAdapter.POSITION_NONE) {
                pages.remove(i);
                adapter.destroyItem(this, (Integer) page[1], page[0]);
            } else if (position >= 0) {
                page[1] = position;
            }
        }
        adapter.finishUpdate(this);
        // As the real pager, a current page moved into range is selected and the listeners told.
        setCurrentItem(currentItem, false);
        currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
        populate();
    }

    /** Instantiates the pages around the current one, drops the others, and shows the current. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (int i = pages.size() - 1; i >= 0; i--) {
            Object[] page = pages.get(i);
            int position = (Integer) page[1];
            if (position >= count || Math.abs(position - currentItem) > offscreenLimit) {
                pages.remove(i);
                adapter.destroyItem(this, position, page[0]);
            }
        }
        Object current = null;
        for (int position = Math.max(0, currentItem - offscreenLimit);
             position <= Math.min(count - 1, currentItem + offscreenLimit); position++) {
            Object object = find(position);
            if (object == null) {
                object = adapter.instantiateItem(this, position);
                pages.add(new Object[]{object, position});
            }
            if (position == currentItem) {
                current = object;
            }
        }
        if (current != null) {
            adapter.setPrimaryItem(this, currentItem, current);
        }
        adapter.finishUpdate(this);
        showCurrent();
    }

    private Object find(int position) {
        for (Object[] page : pages) {
            if ((Integer) page[1] == position) {
                return page[0];
            }
        }
        return null;
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (Object[] page : pages) {
                if (adapter.isViewFromObject(child, page[0])) {
                    int offset = (Integer) page[1] - currentItem;
                    // The transformer gets whole-page offsets, and only the current page is
                    // visible. The library lays the pages side by side and passes fractional
                    // positions while they scroll.
                    child.setVisibility(offset == 0 ? VISIBLE : GONE);
                    if (transformer != null) {
                        transformer.transformPage(child, offset);
                    }
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        post(this::showCurrent);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
