package app.remittance.favorites;

import com.telvanex.giro.api.models.remittance.RemittanceM;

import g.Unit;
import g.j.a.Function1;
import g.j.b.Intrinsics;
import g.j.b.Lambda;

/**
 * Does nothing with the remittance it is given. FavoritesFragment passes it as the adapter's
 * fourth action.
 */
public final class RemittanceNoOpAction extends Lambda implements Function1<RemittanceM, Unit> {
    public static final RemittanceNoOpAction INSTANCE = new RemittanceNoOpAction();

    public RemittanceNoOpAction() {
        super(1);
    }

    @Override
    public Unit invoke(RemittanceM remittance) {
        Intrinsics.e(remittance, "it");
        return Unit.a;
    }
}
