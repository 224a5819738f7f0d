/* Stand-in for androidx.fragment.app.FragmentManagerImpl (b.o.b.r): z(f_2, allowStateLoss)
 * enqueues a pop of the back stack described by f_2 (PopBackStackState: name, id, flags). */
package b.o.b;

public class r extends androidx.fragment.app.FragmentManager {

    public r(android.app.FragmentManager fm) {
        super(fm);
    }

    public void z(f_2 pop, boolean allowStateLoss) {
        if (pop.id >= 0) {
            fm.popBackStack(pop.id, pop.flags);
        } else {
            fm.popBackStack(pop.name, pop.flags);
        }
    }

    public class f_2 {
        public final String name;
        public final int id;
        public final int flags;

        public f_2(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }
    }
}
