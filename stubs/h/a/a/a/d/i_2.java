/* Stand-in for org.apache.commons.io.filefilter.OrFileFilter (commons-io): the real filter. */
package h.a.a.a.d;

import java.util.List;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public class i_2 extends OrFileFilter implements f_2 {
    public i_2(List<IOFileFilter> filters) {
        super(filters);
    }
}
