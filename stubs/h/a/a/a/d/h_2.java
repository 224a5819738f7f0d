/* Stand-in for org.apache.commons.io.filefilter.NotFileFilter (commons-io): the real filter. */
package h.a.a.a.d;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;

public class h_2 extends NotFileFilter implements f_2 {
    public h_2(IOFileFilter filter) {
        super(filter);
    }
}
