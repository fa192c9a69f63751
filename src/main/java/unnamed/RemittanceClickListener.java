package unnamed;

import android.view.View;

import com.telvanex.giro.api.models.remittance.RemittanceM;

import kotlin.jvm.functions.Function1;

/**
 * Sends a click to one of three Function1 targets, chosen by branch, passing the remittance to it.
 */
public final class RemittanceClickListener implements View.OnClickListener {
    /** Selects which target receives the remittance: 0, 1 or 2. */
    public final int branch;
    public final Object firstTarget;
    public final Object remittance;
    public final Object secondTarget;
    public final Object thirdTarget;

    /**
     * Arguments come in the order branch, remittance, then the three targets. Nothing here checks
     * that the chosen target is set.
     */
    public RemittanceClickListener(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.branch = i;
        this.remittance = obj;
        this.firstTarget = obj2;
        this.secondTarget = obj3;
        this.thirdTarget = obj4;
    }

    @Override
    public final void onClick(View view) {
        int i = this.branch;
        if (i == 0) {
            ((Function1) this.firstTarget).invoke((RemittanceM) this.remittance);
        } else if (i != 1) {
            // Any branch other than 0, 1 or 2 throws a NullPointerException on click.
            if (i != 2) {
                throw null;
            }
            ((Function1) thirdTarget).invoke((RemittanceM) this.remittance);
        } else {
            ((Function1) secondTarget).invoke((RemittanceM) this.remittance);
        }
    }
}
