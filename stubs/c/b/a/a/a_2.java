/* Stand-in for an R8 outlined helper (c.b.a.a.a): o(s) = new StringBuilder(s). */
package c.b.a.a;

public class a_2 {

    private a_2() {
    }

    public static StringBuilder o(String s) {
        return new StringBuilder(s);
    }
}
