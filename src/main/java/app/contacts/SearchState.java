/*
 * Serializable holder that pairs a search query, empty by default, with a list of transaction
 * results.
 */
package app.contacts;

import com.telvanex.giro.api.models.transaction.TranEnviosM;

import java.io.Serializable;
import java.util.ArrayList;

public final class SearchState implements Serializable {

    /** Query */
    public String query = "";

    /** Resultados de la búsqueda */
    public ArrayList<TranEnviosM> results = new ArrayList<>();

}
