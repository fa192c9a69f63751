/*
 * Acts on a remittance chosen on the favorites screen, with the host fragment given at
 * construction supplying views, strings and the presenter. In mode 0 it either opens the
 * provider's web page, when the KYC value is 2, or builds a new send object from the remittance,
 * stores it and the remittance on the application singleton and opens DatosEmisorActivity. In mode
 * 1 it records the remittance's search ID on the fragment, then either shows a confirmation dialog
 * or asks the presenter to unset the favorite at once, depending on a stored boolean preference.
 * Both modes cast the host to FavoritesFragment, so only that type works.
 */
package unnamed;

import app.data.SharedPreferencesHandler;
import app.base.LoadingView;
import app.dialog.BaseDialog;
import app.remittance.favorites.FavoriteClickListener;
import app.remittance.favorites.FavoritesFragment;
import app.remittance.list.FavoriteCallback;
import app.remittance.list.RemittancesPresenter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.envio.EnvioM;
import com.telvanex.giro.api.models.provider.ProviderImageM;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.ui.screen.datosemisor.DatosEmisorActivity;
import com.hbb20.CountryCodePicker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.Objects;

public final class RemittanceActionHandler extends Lambda<Unit> implements Function1<RemittanceM, Unit> {
    /**
     * Cast to FavoritesFragment in both modes, so any other type throws ClassCastException, and a
     * null host fails the requireNonNull check that follows.
     */
    public final Object host;
    /** 0 starts a new send from the remittance, 1 removes it from the favorites. */
    public final int mode;

    /**
     * The 1 passed to the superclass is the function's arity, matching the single RemittanceM
     * argument of Function1.
     */
    public RemittanceActionHandler(int mode, Object host) {
        super(1);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Unit invoke(RemittanceM obj) {
        Unit unit = Unit.INSTANCE;
        // A mode other than 0 or 1 ends in a throw, so only those two values are usable.
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            RemittanceM remittanceM = obj;
            Intrinsics.checkNotNullParameter(remittanceM, "it");
            FavoritesFragment favoritesFragment = (FavoritesFragment) this.host;
            Objects.requireNonNull(favoritesFragment);
            // Set before either branch below, so the search ID is recorded whether a dialog is
            // shown or the removal starts at once.
            favoritesFragment.removingSearchID = remittanceM.getSearchID();
            // The preference defaults to TRUE, so the dialog appears until that key has been
            // stored as false.
            Boolean bool = SharedPreferencesHandler.instance.getBoolean("vafeteledplehrev", Boolean.TRUE);
            Intrinsics.checkNotNullExpressionValue(bool, "SharedPreferencesHandler\u2026ance().verDeleteFavHelp()");
            if (bool) {
                BaseDialog baseDialog = new BaseDialog();
                baseDialog.setIconRes(R.drawable.ic_alerta_favorito);
                String string = favoritesFragment.getString(R.string.dialog_fav_remove_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_fav_remove_title)");
                baseDialog.setTitle(string);
                String string2 = favoritesFragment.getString(R.string.dialog_fav_remove_subtitle);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialog_fav_remove_subtitle)");
                // The provider name fills the subtitle's single format argument; Arrays.copyOf
                // with length 1 just yields a one-element array holding it.
                String format = String.format(string2, Arrays.copyOf(new Object[]{remittanceM.getProviderName()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                baseDialog.setDescription(format);
                String string3 = favoritesFragment.getString(R.string.btn_action_eliminar);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.btn_action_eliminar)");
                baseDialog.setConfirmText(string3);
                baseDialog.showClose = true;
                // The removal itself is left to this listener, which receives the fragment, the
                // dialog, the remittance and false.
                baseDialog.setConfirmListener(new FavoriteClickListener(favoritesFragment, baseDialog, remittanceM, false));
                // A fragment with no activity shows no dialog, although the search ID has already
                // been set.
                FragmentActivity activity = favoritesFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        baseDialog.show(supportFragmentManager, "dialogdefaulterror");
                    }
                }
            } else {
                // Without the dialog the removal starts here: a loading indicator is shown if a
                // view is attached, then setFavorite is called with false and a callback holding
                // the presenter and provider ID.
                RemittancesPresenter presenter = favoritesFragment.presenter;
                String searchID = remittanceM.getSearchID();
                int providerId = remittanceM.getProviderId();
                LoadingView view = presenter.view;
                if (view != null) {
                    view.showLoading();
                }
                presenter.model.setFavorite(searchID, providerId, false, new FavoriteCallback(presenter, providerId, false, false));
            }
            return unit;
        }
        RemittanceM remittanceM2 = obj;
        Intrinsics.checkNotNullParameter(remittanceM2, "it");
        FavoritesFragment favoritesFragment2 = (FavoritesFragment) this.host;
        Objects.requireNonNull(favoritesFragment2);
        // KYC value 2 opens the provider's web page instead of starting a send; nothing happens if
        // the provider or the activity is null.
        if (remittanceM2.getKyc() == 2) {
            ProviderImageM provider = remittanceM2.getProvider();
            if (provider != null) {
                FragmentActivity activity2 = favoritesFragment2.getActivity();
                if (activity2 != null) {
                    LoadingView.AppUtils.navigateToWebView(activity2, provider.getUrl());
                }
            }
        } else {
            // Called before the new send object is built and stored.
            GeltGiroApp.getInstance().resetData();
            EnvioM envioM = new EnvioM();
            // The int cast narrows the amount, so a fractional value such as 150.75 would be kept
            // as 150.
            envioM.setAmount((int) remittanceM2.getAmount());
            envioM.setIssuingCountry(remittanceM2.getIssuingCountry());
            envioM.setIssuingCurrency(remittanceM2.getIssuingCurrency());
            // The country name comes from pointing the fragment's picker at the ISO3 code and
            // reading its selected name; a null country leaves the name unset, and a null picker
            // throws an uninitialized-property exception.
            String issuingCountry = remittanceM2.getIssuingCountry();
            if (issuingCountry != null) {
                CountryCodePicker countryCodePicker = favoritesFragment2.ccpCountry;
                if (countryCodePicker != null) {
                    LoadingView.AppUtils.setCountryFromIso3(countryCodePicker, issuingCountry);
                    CountryCodePicker countryCodePicker2 = favoritesFragment2.ccpCountry;
                    if (countryCodePicker2 != null) {
                        envioM.setIssuingCountryName(countryCodePicker2.getSelectedCountryName());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ccpSelected");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ccpSelected");
                    throw null;
                }
            }
            envioM.setRecivingCountry(remittanceM2.getRecivingCountry());
            envioM.setRecivingCurrency(remittanceM2.getRecivingCurrency());
            // The same picker is reused, so after this it shows the receiving country rather than
            // the issuing one.
            String recivingCountry = remittanceM2.getRecivingCountry();
            if (recivingCountry != null) {
                CountryCodePicker countryCodePicker3 = favoritesFragment2.ccpCountry;
                if (countryCodePicker3 != null) {
                    LoadingView.AppUtils.setCountryFromIso3(countryCodePicker3, recivingCountry);
                    CountryCodePicker countryCodePicker4 = favoritesFragment2.ccpCountry;
                    if (countryCodePicker4 != null) {
                        envioM.setRecivingCountryName(countryCodePicker4.getSelectedCountryName());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ccpSelected");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ccpSelected");
                    throw null;
                }
            }
            // Both values are on the singleton before navigation, so they are in place when
            // DatosEmisorActivity opens; with no activity they are stored but no screen opens.
            GeltGiroApp.getInstance().envio = envioM;
            GeltGiroApp.getInstance().remittance = remittanceM2;
            FragmentActivity activity3 = favoritesFragment2.getActivity();
            if (activity3 != null) {
                LoadingView.AppUtils.navigateToActivityDefault(activity3, DatosEmisorActivity.class, null, 2);
            }
        }
        return unit;
    }
}
