/*
 * Empty repository type that adds only a public no-argument constructor to DataLoader.
 */
package app.api;

import app.base.DataLoader;

public final class AccountRepository extends DataLoader {
    public AccountRepository() {
    }
}
