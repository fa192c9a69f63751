/*
 * Same no-op String-to-Unit Kotlin function as IgnoreStringCallback, kept as its own singleton;
 * showErrorWithDefaults passes INSTANCE to the Error overload of showError as a default callback.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreStringCallbackAlt extends Lambda<Unit> implements Function1<String, Unit> {
    public static final IgnoreStringCallbackAlt INSTANCE = new IgnoreStringCallbackAlt();

    public IgnoreStringCallbackAlt() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return Unit.INSTANCE;
    }
}
