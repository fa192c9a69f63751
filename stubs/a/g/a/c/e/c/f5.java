// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (generated protobuf lite message).
package a.g.a.c.e.c;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;

public abstract class f5 implements p6 {
    /** Unknown fields. */
    public q7 zzb;

    /** Calls the no-argument method on object. */
    public static Object p(Method method, Object object) {
        try {
            return method.invoke(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    /** Extension field descriptor. */
    public static class c {
    }

    /** Message that can carry extensions. */
    public abstract static class d_2 extends f5 {
        public final FieldSet zzc = new FieldSet();
    }

    /** The extensions set on a message. */
    public static final class FieldSet {
        public Iterator<Object> l() {
            return Collections.emptyIterator();
        }
    }
}
