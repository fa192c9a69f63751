package app.envios.adapter;

import com.telvanex.giro.api.models.transaction.TranEnviosM;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so the list and receiver name can be kept as one object. Both fields are public and
 * mutable.
 */
public final class TransactionListState implements Serializable {
    public ArrayList<TranEnviosM> transactions = new ArrayList<>();
    public String receiverName = "";

}
