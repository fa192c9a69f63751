package app.api;

import app.base.DataLoader;

/**
 * Adds nothing to DataLoader; it declares just an empty constructor.
 */
public final class TransferRepository extends DataLoader {
    public TransferRepository() {
    }
}
