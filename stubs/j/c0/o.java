/* Stand-in for retrofit2.http.GET (Retrofit 2): the relative URL of a GET service method, read by j.v. */
package j.c0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o {
    String value() default "";
}
