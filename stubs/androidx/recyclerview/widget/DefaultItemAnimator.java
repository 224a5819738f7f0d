/* Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX RecyclerView): passed to
 * RecyclerView.setItemAnimator; items show without animation. */
package androidx.recyclerview.widget;

/**
 * Nothing animates here, while AndroidX DefaultItemAnimator fades and moves changed items.
 */
public class DefaultItemAnimator {
}
