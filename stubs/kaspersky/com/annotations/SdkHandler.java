// Stand-in for the SDK's build-time annotation SdkHandler (a marker; not served by any registry).
package kaspersky.com.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SdkHandler {
    Class<?> baseInterface();

    Class<?> classToInject();
}
