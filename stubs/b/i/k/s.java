/* Stand-in for androidx.core.view.ViewPropertyAnimatorListener (AndroidX Core):
   a = onAnimationStart, b = onAnimationEnd, c = onAnimationCancel. */
package b.i.k;

import android.view.View;

public interface s {

    void a(View view);

    void b(View view);

    void c(View view);
}
