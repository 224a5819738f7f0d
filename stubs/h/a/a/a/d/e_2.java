/* Stand-in for org.apache.commons.io.filefilter.FileFilterUtils (commons-io): the static int a is only
   read into an unused local by the code. */
package h.a.a.a.d;

public class e_2 {
    public static int a;

    private e_2() {
    }
}
