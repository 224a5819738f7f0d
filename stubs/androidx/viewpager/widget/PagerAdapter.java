/* Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX ViewPager). The code overrides it
 * under both its real and its obfuscated member names, so each pair defaults to the other:
 * c = getCount, g = isViewFromObject, f = instantiateItem, a = destroyItem, d = getItemPosition,
 * e = getPageTitle, j = saveState, i = restoreState, h = notifyDataSetChanged. */
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();

    public int getCount() {
        return c();
    }

    public int c() {
        return getCount();
    }

    public boolean isViewFromObject(View view, Object object) {
        return g(view, object);
    }

    public boolean g(View view, Object object) {
        return isViewFromObject(view, object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return f(container, position);
    }

    public Object f(ViewGroup container, int position) {
        return instantiateItem(container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    public void a(ViewGroup container, int position, Object object) {
        destroyItem(container, position, object);
    }

    public int getItemPosition(Object object) {
        return d(object);
    }

    public int d(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return e(position);
    }

    public CharSequence e(int position) {
        return null;
    }

    public Parcelable saveState() {
        return j();
    }

    public Parcelable j() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
        i(state, loader);
    }

    public void i(Parcelable state, ClassLoader loader) {
    }

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void h() {
        notifyDataSetChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
