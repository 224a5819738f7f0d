/* Stand-in for org.apache.commons.io.filefilter.SuffixFileFilter (commons-io): the real filter. */
package h.a.a.a.d;

import org.apache.commons.io.filefilter.SuffixFileFilter;

public class j_2 extends SuffixFileFilter implements f_2 {
    public j_2(String[] suffixes) {
        super(suffixes);
    }
}
