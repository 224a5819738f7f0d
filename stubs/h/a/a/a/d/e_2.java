/* Stand-in for org.apache.commons.io.filefilter.FileFilterUtils (commons-io): a(filters...) = and(...),
   b(filters...) = toList(...). The static int a is only read into an unused local by the code. */
package h.a.a.a.d;

import java.util.List;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

public class e_2 {
    public static int a;

    private e_2() {
    }

    public static f_2 a(f_2... filters) {
        return new And(filters);
    }

    public static List<IOFileFilter> b(f_2... filters) {
        return FileFilterUtils.toList(filters);
    }

    private static final class And extends AndFileFilter implements f_2 {
        And(IOFileFilter... filters) {
            super(filters);
        }
    }
}
