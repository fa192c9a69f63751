package app.base;

import g.g_2;

/**
 * Stateless no-op callback; the shared INSTANCE serves every caller.
 */
public final class IgnoreStringCallbackAlt extends g.j.b.e_2 implements g.j.a.a_2<String, g_2> {
    public static final IgnoreStringCallbackAlt INSTANCE = new IgnoreStringCallbackAlt();

    public IgnoreStringCallbackAlt() {
        super(1);
    }

    @Override
    public Object b(Object it) {
        g.j.b.d_2.e((String) it, "it");

        return g_2.a;
    }
}
