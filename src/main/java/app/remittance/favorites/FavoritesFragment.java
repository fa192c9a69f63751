/*
 * Screen that lists the favourite remittances for the app's current user id and drops rows as they
 * are unfavourited. onCreateView binds four views, shows loading and sends a favourites request
 * for page 1 with size 50. Its reply goes to a RemittancesCallback built on this fragment's
 * presenter; as a RemittancesView, the fragment is handed results through showRemittances,
 * setFavorite and the two error methods. The shown list and the list searched on removal are both
 * the remittances field, and setFavorite relies on removingSearchID holding the search ID of the
 * row being removed.
 */
package app.remittance.favorites;

import app.base.BaseFragment;
import app.base.LoadingView;
import app.data.DataHandler;
import app.remittance.list.RemittancesCallback;
import app.remittance.list.RemittancesPresenter;
import app.remittance.list.RemittancesView;
import app.remittance.search.RemittanceAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.filtro.PageM;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.api.models.user.UserIDM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.favorite.ListFavRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;
import com.hbb20.CountryCodePicker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.RequestBody;

import unnamed.RemittanceActionHandler;

public final class FavoritesFragment extends BaseFragment implements RemittancesView {
    public RecyclerView rvRemesadoras;
    public RelativeLayout rlEmpty;
    public NestedScrollView nsContent;
    public CountryCodePicker ccpCountry;
    public final RemittancesPresenter presenter = new RemittancesPresenter(this);
    /**
     * Replaced wholesale by showRemittances and shrunk by setFavorite. It starts empty, so a
     * setFavorite call before any load matches nothing and shows the empty layout.
     */
    public ArrayList<RemittanceM> remittances = new ArrayList<>();
    /**
     * The search of the favourite being removed; with the provider it tells which row goes.
     */
    public String removingSearchID;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View inflate = inflater.inflate(R.layout.fragment_favoritos, viewGroup, false);
        final View viewById = inflate.findViewById(R.id.rv_remesadoras);
        Intrinsics.checkNotNullExpressionValue(viewById, "rootView.findViewById(R.id.rv_remesadoras)");
        this.rvRemesadoras = (RecyclerView) viewById;
        final View viewById2 = inflate.findViewById(R.id.rl_empty);
        Intrinsics.checkNotNullExpressionValue(viewById2, "rootView.findViewById(R.id.rl_empty)");
        rlEmpty = (RelativeLayout) viewById2;
        final View viewById3 = inflate.findViewById(R.id.ns_content);
        Intrinsics.checkNotNullExpressionValue(viewById3, "rootView.findViewById(R.id.ns_content)");
        nsContent = (NestedScrollView) viewById3;
        final View viewById4 = inflate.findViewById(R.id.ccpCountry);
        Intrinsics.checkNotNullExpressionValue(viewById4, "rootView.findViewById(R.id.ccpCountry)");
        ccpCountry = (CountryCodePicker) viewById4;
        // The list request is built inline here. The presenter supplies the view for the loading
        // indicator and is the target of the callback.
        final RemittancesPresenter presenter = this.presenter;
        final String userId = GeltGiroApp.getInstance().userId;
        // The page number is fixed at 1 and the size at 50. pageSize is never null, so the check
        // below always sets the size.
        final Number pageSize = 50;
        final LoadingView loadingView = presenter.view;
        if (loadingView != null) {
            loadingView.showLoading();
        }
        final RemittancesCallback callback = new RemittancesCallback(presenter);
        // Request the first page of the user's favorites
        final ListFavRequest request = new ListFavRequest();
        final UserIDM user = new UserIDM();
        request.user = user;
        user.setId(userId);
        final PageM page = new PageM();
        request.page = page;
        page.setNumber(1);
        if (pageSize != null) {
            final int intValue = pageSize.intValue();
            request.page.setSize(intValue);
        }
        final RequestBody body = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
        // Asynchronous: the inflated view is returned at once and the list is filled in later.
        DataHandler.instance.transactionService.listFavoriteRemittances(body).enqueue(callback);
        return inflate;
    }

    @Override
    public void setupViews() {
    }

    /**
     * A null list changes nothing, and an empty one shows the empty layout. A non-empty one
     * replaces the displayed list, and each of its rows is marked favourite in place.
     */
    @Override
    public void showRemittances(final ArrayList<RemittanceM> remittances) {
        if (remittances != null) {
            if (remittances.size() > 0) {
                LoadingView.AppUtils.setGone(rlEmpty);
                LoadingView.AppUtils.setVisible(nsContent);
                final Iterator<RemittanceM> iterator = remittances.iterator();
                while (iterator.hasNext()) {
                    iterator.next().setFavorite(true);
                }
                // The received list becomes the one setFavorite later searches and shrinks.
                this.remittances = remittances;
                final RecyclerView rvRemesadoras = this.rvRemesadoras;
                // Throws UninitializedPropertyAccessException if onCreateView has not bound the
                // RecyclerView; the throw null after it is never reached.
                if (rvRemesadoras == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvRemesadoras");
                    throw null;
                }
                // Both RemittanceActionHandler instances point back at this fragment and differ
                // only by their first argument. The third action does nothing.
                rvRemesadoras.setAdapter(new RemittanceAdapter(remittances, new RemittanceActionHandler(0, this), new RemittanceActionHandler(1, this), RemittanceNoOpAction.INSTANCE));
            }
            else {
                LoadingView.AppUtils.setVisible(rlEmpty);
                LoadingView.AppUtils.setGone(nsContent);
            }
        }
    }

    @Override
    public void setFavorite(final int providerId, final boolean favorite, final boolean checked) {
        // Finds the row with this providerId and removingSearchID. next stays null when none matches. The
        // favorite and checked arguments are not used here.
        final Iterator<RemittanceM> iterator = this.remittances.iterator();
        RemittanceM next;
        // Example: with rows (provider 3, search "a") and (provider 5, search "b"), providerId 5
        // and removingSearchID "b" skip the first row, stop on the second and remove it, leaving
        // one row. Objects.equals lets a null removingSearchID match a row whose search ID is also
        // null.
        do {
            final boolean hasNext = iterator.hasNext();
            next = null;
            if (!hasNext) {
                break;
            }
            next = iterator.next();
        } while (next.getProviderId() != providerId || !java.util.Objects.equals(next.getSearchID(), removingSearchID));
        final RemittanceM remittanceM = next;
        // Only the first matching row is removed, even when several rows share the same provider
        // and search ID.
        if (remittanceM != null) {
            this.remittances.remove(remittanceM);
            final RecyclerView rvRemesadoras = this.rvRemesadoras;
            if (rvRemesadoras == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvRemesadoras");
                throw null;
            }
            final RecyclerView.Adapter<?> adapter = rvRemesadoras.getAdapter();
            if (adapter != null) {
                // notifyDataSetChanged rebinds every row; no per-item removal is signalled.
                adapter.notifyDataSetChanged();
            }
        }
        // Checked whether or not a row was removed, so an empty list after any call switches to
        // the empty layout.
        if (this.remittances.size() == 0) {
            LoadingView.AppUtils.setVisible(this.rlEmpty);
            LoadingView.AppUtils.setGone(this.nsContent);
        }
    }

    /**
     * Both error callbacks show the error the same way, through the shared helper with identical
     * arguments.
     */
    @Override
    public void onRemesadorasKO(final Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onFavKO(final Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
