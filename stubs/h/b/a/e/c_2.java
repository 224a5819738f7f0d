/* Stand-in for org.jaudiotagger.audio.exceptions.CannotWriteException (jaudiotagger 2.0.3): the real
   exception, named in a throws clause. */
package h.b.a.e;

import org.jaudiotagger.audio.exceptions.CannotWriteException;

public class c_2 extends CannotWriteException {
}
