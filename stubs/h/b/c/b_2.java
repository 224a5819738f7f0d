/* Stand-in for org.jaudiotagger.tag.FieldDataInvalidException (jaudiotagger 2.0.3): the real
   exception, named in a throws clause. */
package h.b.c;

import org.jaudiotagger.tag.FieldDataInvalidException;

public class b_2 extends FieldDataInvalidException {
}
