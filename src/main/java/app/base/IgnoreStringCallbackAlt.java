package app.base;

import kotlin.Unit;

/**
 * Stateless no-op callback; the shared INSTANCE serves every caller.
 */
public final class IgnoreStringCallbackAlt extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
    public static final IgnoreStringCallbackAlt INSTANCE = new IgnoreStringCallbackAlt();

    public IgnoreStringCallbackAlt() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        return Unit.INSTANCE;
    }
}
