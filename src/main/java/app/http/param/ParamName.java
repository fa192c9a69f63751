package app.http.param;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the name and encoded flag be read reflectively from method parameters.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamName {
    /**
     * The name.
     */
    String value();

    /**
     * Specifies whether the argument value to the annotated method parameter is encoded.
     */
    boolean encoded() default false;
}
