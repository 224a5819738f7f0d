/* Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX Fragment): getItem gives each
 * page; the pages are handled as the FragmentStatePagerAdapter stand-in handles them. */
package androidx.fragment.app;

/**
 * Pages leaving the pager are removed here, where the AndroidX FragmentPagerAdapter only detaches
 * them and attaches them again later.
 */
public abstract class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    public FragmentPagerAdapter(androidx.fragment.app.FragmentManager manager) {
        super(manager);
    }

    @Override
    public abstract Fragment getItem(int position);
}
