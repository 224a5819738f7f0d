/* Stand-in for androidx.activity.OnBackPressedDispatcher (AndroidX Activity): onBackPressed() runs
 * the activity's default Back, as the code's inlined super.onBackPressed() expects. */
package androidx.activity;

public class OnBackPressedDispatcher {

    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Always runs the fallback; AndroidX first tries the enabled callbacks.
     */
    public void onBackPressed() {
        fallback.run();
    }
}
