/* Stand-in for com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator (UIL 1.9.5):
   the real generator. */
package c.s.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class a_2 extends HashCodeFileNameGenerator {
}
