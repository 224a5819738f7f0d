/* Stand-in for androidx.viewpager.widget.PagerAdapter under its obfuscated package b.d0.a. */
package b.d0.a;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
