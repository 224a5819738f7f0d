/* Stand-in for androidx.appcompat.app.ActionBar (AndroidX AppCompat), handing on to the
 * framework action bar the activity's toolbar provides: s = setDisplayHomeAsUpEnabled,
 * q = setHomeAsUpIndicator, m = setDisplayShowTitleEnabled, n = setDisplayShowHomeEnabled,
 * v = setTitle. */
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void s(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void q(int resId) {
        setHomeAsUpIndicator(resId);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void m(boolean enabled) {
        setDisplayShowTitleEnabled(enabled);
    }

    public void n(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void v(CharSequence title) {
        bar.setTitle(title);
    }
}
