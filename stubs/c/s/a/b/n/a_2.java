/* Stand-in for com.nostra13.universalimageloader.core.decode.BaseImageDecoder (UIL 1.9.5):
   the real decoder (loggingEnabled). */
package c.s.a.b.n;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public class a_2 extends BaseImageDecoder {
    public a_2(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
