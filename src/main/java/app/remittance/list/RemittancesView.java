/*
 * Screen contract for the remittance list: it receives a list, confirms a favorite change at a
 * position, or reports either kind of failure with an Error.
 */
package app.remittance.list;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.remittance.RemittanceM;

import java.util.ArrayList;

public interface RemittancesView extends LoadingView {

    void showRemittances(ArrayList<RemittanceM> itemsArrayList);

    void setFavorite(int position, boolean status, boolean visible);

    void onFavKO(Error error);

    void onRemesadorasKO(Error error);
}
