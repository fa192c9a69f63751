/*
 * Screen contract for the remittance search flow. It has success and failure hooks for the first
 * offer fetch, provider updates and favorite changes, while later fetches of a running search have
 * only a success hook.
 */
package app.remittance.search;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittancesData;

public interface RemittanceSearchView extends LoadingView {

    void onRemesadorasOK(ResponseGetRemittancesData responseGetRemittancesData);

    void onRemesadorasKO(Error error);

    void onUpdateSearchOK();

    void onUpdateSearchKO(Error error);

    void onRemesadorasPinnigOK(ResponseGetRemittancesData responseGetRemittancesData);

    void onFavOK(int position, boolean status);

    void onFavKO(Error error);
}
