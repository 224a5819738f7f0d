/* Stand-in for org.apache.commons.io.filefilter.FalseFileFilter (commons-io): c = INSTANCE, the real
   filter that accepts nothing (as a listFiles directory filter: do not recurse). */
package h.a.a.a.d;

import org.apache.commons.io.filefilter.FalseFileFilter;

public class d_2 extends FalseFileFilter implements f_2 {
    public static final f_2 c = new d_2();

    private d_2() {
    }
}
