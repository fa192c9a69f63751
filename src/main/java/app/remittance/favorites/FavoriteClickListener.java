/*
 * Click handler that clears a remittance's favourite flag. On click it dismisses its dialog,
 * stores Boolean.FALSE under a fixed SecurePrefs key and shows loading through the fragment
 * presenter's view. It then asks the presenter's model to set the favourite to false for the
 * remittance's search ID and provider. The result goes to a FavoriteCallback carrying the
 * presenter, the provider id, false and the checked flag given at construction.
 */
package app.remittance.favorites;

import app.base.LoadingView;
import app.data.SecurePrefs;
import app.dialog.BaseDialog;
import app.remittance.list.FavoriteCallback;
import app.remittance.list.RemittancesPresenter;

import android.view.View;

import com.telvanex.giro.api.models.remittance.RemittanceM;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public final BaseDialog dialog;
    public final RemittanceM remittance;
    public final boolean checked;

    public FavoriteClickListener(FavoritesFragment favoritesFragment, BaseDialog baseDialog, RemittanceM remittanceM, boolean checked) {
        this.fragment = favoritesFragment;
        this.dialog = baseDialog;
        this.remittance = remittanceM;
        this.checked = checked;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemittancesPresenter remittancesPresenter;
        this.dialog.dismiss();
        SecurePrefs.instance.put("vafeteledplehrev", Boolean.FALSE);
        remittancesPresenter = this.fragment.presenter;
        String code = this.remittance.getSearchID();
        int providerId = this.remittance.getProviderId();
        boolean checked = this.checked;
        LoadingView loadingView = remittancesPresenter.view;
        if (loadingView != null) {
            loadingView.showLoading();
        }
        // favorite is passed as false to both the model and the callback, so this listener only
        // ever clears the flag.
        remittancesPresenter.model.setFavorite(code, providerId, false,
                new FavoriteCallback(remittancesPresenter, providerId, false, checked));
    }
}
