/* Stand-in for an unidentified library singleton (c.i.a): lock a guards the creation of the one instance b;
   nothing reads it, so it holds nothing. */
package c.i;

import android.content.Context;

public class a_2 {

    public static final Object a = new Object();
    public static a_2 b;

    public a_2(Context context) {
    }
}
