/* Stand-in for com.nostra13.universalimageloader.core.assist.FailReason (UIL 1.9.5): the real class. */
package c.s.a.b.m;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {
    public b_2(FailType type, Throwable cause) {
        super(type, cause);
    }
}
