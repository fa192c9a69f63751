/*
 * Routes a click to one of three remittance callbacks chosen by a branch number fixed at
 * construction, always passing the remittance bound with it, so each instance serves one kind of
 * view.
 */
package unnamed;

import android.view.View;

import com.telvanex.giro.api.models.remittance.RemittanceM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemittanceClickListener implements View.OnClickListener {
    /** Selects which target receives the remittance: 0, 1 or 2. */
    public final int branch;
    public final Function1<RemittanceM, Unit> favoriteTarget;
    public final RemittanceM remittance;
    public final Function1<RemittanceM, Unit> rowTarget;
    public final Function1<RemittanceM, Unit> optionsTarget;

    /**
     * All three callbacks are stored, but each click uses only the one chosen by the branch, so
     * only that one needs to be non-null.
     */
    public RemittanceClickListener(int branch, RemittanceM remittance, Function1<RemittanceM, Unit> favoriteTarget, Function1<RemittanceM, Unit> rowTarget, Function1<RemittanceM, Unit> optionsTarget) {
        this.branch = branch;
        this.remittance = remittance;
        this.favoriteTarget = favoriteTarget;
        this.rowTarget = rowTarget;
        this.optionsTarget = optionsTarget;
    }

    @Override
    public final void onClick(View view) {
        // Branch 0 calls favoriteTarget, 1 calls rowTarget and 2 calls optionsTarget; any other
        // value throws, and the clicked view is ignored.
        int i = this.branch;
        if (i == 0) {
            this.favoriteTarget.invoke(this.remittance);
        } else if (i != 1) {
            if (i != 2) {
                throw null;
            }
            this.optionsTarget.invoke(this.remittance);
        } else {
            this.rowTarget.invoke(this.remittance);
        }
    }
}
