/* Stand-in for androidx.fragment.app.FragmentPagerAdapter (b.o.b.w): m = getItem; the page count
 * and titles are the obfuscated c() and e(int) of the PagerAdapter stand-in. */
package b.o.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class w extends FragmentStatePagerAdapter {

    public w(androidx.fragment.app.FragmentManager manager) {
        super(manager);
    }

    public abstract Fragment m(int position);

    @Override
    public Fragment getItem(int position) {
        return m(position);
    }
}
