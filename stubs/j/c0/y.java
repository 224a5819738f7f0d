/* Stand-in for retrofit2.http.Url (Retrofit 2): a parameter that gives the request's URL, read by j.v. */
package j.c0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface y {
}
