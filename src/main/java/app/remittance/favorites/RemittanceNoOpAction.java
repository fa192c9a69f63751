/*
 * A single shared Kotlin function object that accepts a remittance, checks only that it is
 * non-null and returns Unit. FavoritesFragment passes it as the adapter's third action, so that
 * action does nothing.
 */
package app.remittance.favorites;

import com.telvanex.giro.api.models.remittance.RemittanceM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemittanceNoOpAction extends Lambda<Unit> implements Function1<RemittanceM, Unit> {
    public static final RemittanceNoOpAction INSTANCE = new RemittanceNoOpAction();

    public RemittanceNoOpAction() {
        super(1);
    }

    @Override
    public Unit invoke(RemittanceM remittance) {
        Intrinsics.checkNotNullParameter(remittance, "it");
        return Unit.INSTANCE;
    }
}
