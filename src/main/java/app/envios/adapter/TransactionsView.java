/*
 * Contract for a transactions screen: receives a loaded list, which may be null, or an error.
 */
package app.envios.adapter;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.transaction.TranEnviosM;

import java.util.ArrayList;

public interface TransactionsView extends LoadingView {
    void showTransactions(ArrayList<TranEnviosM> transactions);
    void showLoadError(Error error);
}
