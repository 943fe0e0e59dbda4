/*
 * Stand-in for Icepick's annotation (icepick.State), which no registry serves: it marks the fields that
 * the kept *$$Icepick classes save and restore.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
