/* Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX RecyclerView), written
 * b.v.b.k: passed to RecyclerView.setItemAnimator; items show without animation. */
package b.v.b;

public class k {
}
