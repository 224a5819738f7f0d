/* Stand-in for org.apache.commons.io.filefilter.IOFileFilter (commons-io): the real interface. */
package h.a.a.a.d;

import org.apache.commons.io.filefilter.IOFileFilter;

public interface f_2 extends IOFileFilter {
}
