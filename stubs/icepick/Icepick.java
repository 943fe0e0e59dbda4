/*
 * Stand-in for Icepick's entry point (icepick.Icepick), which no registry serves: it finds the kept
 * "<class>$$Icepick" injector of the target's class (or the nearest superclass that has one) and lets it
 * save or restore the target's @State fields.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

public class Icepick {

    @SuppressWarnings("unchecked")
    private static <I extends Injector> I injectorFor(Class<?> type) {
        for (Class<?> c = type; c != null && c != java.lang.Object.class; c = c.getSuperclass()) {
            try {
                return (I) Class.forName(c.getName() + "$$Icepick").getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state injector for " + c.getName(), e);
            }
        }
        return null;
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        Injector.Object<T> injector = injectorFor(target.getClass());
        if (injector != null) {
            injector.save(target, state);
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        Injector.Object<T> injector = injectorFor(target.getClass());
        if (injector != null) {
            injector.restore(target, state);
        }
    }

    public static <T> Parcelable saveInstanceState(T target, Parcelable state) {
        Injector.View<T> injector = injectorFor(target.getClass());
        return injector == null ? state : injector.save(target, state);
    }

    public static <T> Parcelable restoreInstanceState(T target, Parcelable state) {
        Injector.View<T> injector = injectorFor(target.getClass());
        return injector == null ? state : injector.restore(target, state);
    }
}
