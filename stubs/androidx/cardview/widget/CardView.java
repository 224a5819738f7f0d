/* Stand-in for androidx.cardview.widget.CardView (AndroidX CardView): a FrameLayout whose card elevation is the
   framework view elevation. */
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * AndroidX CardView reads card attributes such as corner radius and background colour; this stub
 * ignores them.
 */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }
}
