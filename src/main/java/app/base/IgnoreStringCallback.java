package app.base;

import kotlin.Unit;

/**
 * Stateless no-op callback; the shared INSTANCE serves every caller.
 */
public final class IgnoreStringCallback extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
    public static final IgnoreStringCallback INSTANCE = new IgnoreStringCallback();

    public IgnoreStringCallback() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        return Unit.INSTANCE;
    }
}
