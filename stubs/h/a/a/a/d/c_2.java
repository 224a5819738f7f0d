/* Stand-in for org.apache.commons.io.filefilter.DirectoryFileFilter (commons-io): c = INSTANCE, the
   real filter that accepts directories. */
package h.a.a.a.d;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class c_2 extends DirectoryFileFilter implements f_2 {
    public static final f_2 c = new c_2();

    private c_2() {
    }
}
