/*
 * Shows one shipment's details and lets the user have them sent by email. onCreate sets up the
 * toolbar and, if the intent carries a TranEnviosM, asks the detail presenter to fetch the full
 * transaction by its id. The result arrives in onDetalleEnvioOK or onDetalleEnvioKO. A successful
 * response fills the status, amount, receiver, date, time, provider, fee and card views, then arms
 * the email button. The email result arrives in onEmaiEnvioOK or onEmaiEnvioKO. Both presenters
 * use this activity as their view.
 */
package com.telvanex.giro.ui.screen.detalleenvio;

import app.data.DataHandler;
import app.base.LoadingView;
import app.dialog.BaseDialog;
import app.envio.ShipmentDetailCallback;
import app.envio.ShipmentDetailPresenter;
import app.envio.ShipmentDetailView;
import app.email2.EnvioEmailPresenter;
import app.email2.EnvioEmailView;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.api.models.transaction.TranEnviosM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.telvanex.giro.api.responsemodels.envios.ResponseEnvioData;
import com.telvanex.giro.ui.base.BaseActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class DetalleEnvioActivity extends BaseActivity implements ShipmentDetailView, EnvioEmailView {
    private final ShipmentDetailPresenter presenter = new ShipmentDetailPresenter(this);
    private final EnvioEmailPresenter presenterEmail = new EnvioEmailPresenter(this);

    /**
     * Matches the brand case-insensitively by upper-casing it, then sets the logo and masked PAN
     * for Mastercard, Amex, Visa and Diners. Only Mastercard and Visa also tint the icon
     * background. A null brand leaves the card row untouched.
     */
    private final void pintaCard(String brand, String maskedPan) {
        if (brand != null) {
            String upperCase = brand.toUpperCase();
            switch (upperCase) {
                case "MASTERCARD": {
                    ((ImageButton) findViewById(R.id.ivCard)).setImageResource(R.drawable.logo_mastercard);
                    ((ImageButton) findViewById(R.id.ivCard)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreyCard, getTheme())));
                    TextView textView = (TextView) findViewById(R.id.tvCardAlias);
                    textView.setText(maskedPan);
                    break;
                }
                case "AMEX": {
                    ((ImageButton) findViewById(R.id.ivCard)).setImageResource(R.drawable.logo_amex);
                    TextView textView3 = (TextView) findViewById(R.id.tvCardAlias);
                    textView3.setText(maskedPan);
                    break;
                }
                case "VISA": {
                    ((ImageButton) findViewById(R.id.ivCard)).setImageResource(R.drawable.logo_visa);
                    ((ImageButton) findViewById(R.id.ivCard)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlue, getTheme())));
                    TextView textView2 = (TextView) findViewById(R.id.tvCardAlias);
                    textView2.setText(maskedPan);
                    break;
                }
                case "DINERS": {
                    ((ImageButton) findViewById(R.id.ivCard)).setImageResource(R.drawable.logo_diners);
                    TextView textView4 = (TextView) findViewById(R.id.tvCardAlias);
                    textView4.setText(maskedPan);
                    break;
                }
                // For an unrecognised brand, no logo or alias is set, but the card row below is
                // still made visible.
                default:
                    break;
            }
            // This runs for any non-null brand, including ones no case matched.
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llCard);
            LoadingView.AppUtils.setVisible(linearLayout);
        }
    }

    public final ShipmentDetailPresenter getPresenter() {
        return this.presenter;
    }

    public final EnvioEmailPresenter getPresenterEmail() {
        return this.presenterEmail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detalle_envio);
        // The close, logo and support icons are hidden, leaving only the title visible in the bar.
        ImageView imageView = (ImageView) findViewById(R.id.btnBarClose);
        LoadingView.AppUtils.setGone(imageView);
        ImageView imageView2 = (ImageView) findViewById(R.id.ivBarLogo);
        LoadingView.AppUtils.setGone(imageView2);
        ImageView imageView3 = (ImageView) findViewById(R.id.btnBarSupport);
        LoadingView.AppUtils.setGone(imageView3);
        TextView textView = (TextView) findViewById(R.id.tvBarTitle);
        textView.setText(getString(R.string.detalle_envio_title));
        TextView textView2 = (TextView) findViewById(R.id.tvBarTitle);
        LoadingView.AppUtils.setVisible(textView2);
        // If the "serializable_data" extra is absent, no request is made and the views keep their
        // layout defaults.
        TranEnviosM tranEnviosM = (TranEnviosM) getIntent().getSerializableExtra("serializable_data");
        if (tranEnviosM != null) {
            ShipmentDetailPresenter presenter = getPresenter();
            String id = tranEnviosM.getId();
            ShipmentDetailView shipmentDetailView = presenter.view;
            if (shipmentDetailView != null) {
                shipmentDetailView.showLoading();
            }
            ShipmentDetailCallback callback = new ShipmentDetailCallback(presenter);
            DataHandler dataHandler = DataHandler.instance;
            // The fetch uses the id of the passed item, and its outcome goes to
            // ShipmentDetailCallback.
            dataHandler.transactionService.getTransaction(id).enqueue(callback);
        }
    }

    @Override
    public void onDetalleEnvioKO(com.telvanex.giro.api.models.error.Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onDetalleEnvioOK(ResponseEnvioData responseEnvioData) {
        // timeText starts empty, so tvHora is cleared if time formatting throws.
        String timeText = "";
        if (responseEnvioData != null && responseEnvioData.getEnvio() != null) {
            TranEnviosM envio = responseEnvioData.getEnvio();
            Integer status = envio != null ? envio.getStatus() : null;
            // Status 1, 2 and 3 select the pendiente, completada and cancelada strings. A null or
            // any other status leaves tvEstado as it was.
            if (status != null && status.intValue() == 1) {
                TextView textView = (TextView) findViewById(R.id.tvEstado);
                textView.setText(getString(R.string.detalle_envio_estado_pendiente));
            } else if (status != null && status.intValue() == 2) {
                TextView textView2 = (TextView) findViewById(R.id.tvEstado);
                textView2.setText(getString(R.string.detalle_envio_estado_completada));
            } else if (status != null && status.intValue() == 3) {
                TextView textView3 = (TextView) findViewById(R.id.tvEstado);
                textView3.setText(getString(R.string.detalle_envio_estado_cancelada));
            }
            TextView textView4 = (TextView) findViewById(R.id.tvImporte);
            TranEnviosM envio2 = responseEnvioData.getEnvio();
            Double amount = envio2 != null ? Double.valueOf(envio2.getAmountUnits()) : null;
            // The Italian locale uses dot grouping and a comma decimal, and fraction digits are
            // capped at two. For example, 1234.5 gives "1.234,5" and 1234.567 gives "1.234,57".
            NumberFormat amountFormat = DecimalFormat.getInstance(Locale.ITALY);
            amountFormat.setMaximumFractionDigits(2);
            String formattedAmount = amountFormat.format(amount);
            TranEnviosM envio3 = responseEnvioData.getEnvio();
            RemittanceM remittance;
            String currency;
            if (envio3 != null && (remittance = envio3.getRemittance()) != null) {
                currency = remittance.getIssuingCurrency();
            } else {
                currency = null;
            }
            // The amount and currency are joined with a space, for example "1.234,5" and "EUR"
            // give "1.234,5 EUR". A missing currency prints as "null".
            String format2 = String.format("%s %s", Arrays.copyOf(new Object[]{formattedAmount, currency}, 2));
            textView4.setText(format2);
            TextView textView5 = (TextView) findViewById(R.id.tvNombre);
            TranEnviosM envio4 = responseEnvioData.getEnvio();
            textView5.setText(envio4 != null ? envio4.getReceiverFullName() : null);
            TextView textView6 = (TextView) findViewById(R.id.tvFecha);
            TranEnviosM envio5 = responseEnvioData.getEnvio();
            // The insert timestamp is a primitive long that Date treats as milliseconds since the
            // epoch.
            long tsInsert = envio5.getTsInsert();
            String dateText;
            try {
                Date date = new Date(tsInsert);
                // The date is formatted as day/month/year in the device's default locale and time
                // zone.
                dateText = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
            } catch (Exception unused) {
                dateText = "";
            }
            textView6.setText(dateText);
            TextView textView7 = (TextView) findViewById(R.id.tvHora);
            TranEnviosM envio6 = responseEnvioData.getEnvio();
            long tsInsert2 = envio6.getTsInsert();
            try {
                Date date2 = new Date(tsInsert2);
                // The time uses the 24-hour clock with seconds, for example "14:05:09".
                timeText = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date2);
            } catch (Exception unused2) {
            }
            textView7.setText(timeText);
            TextView textView8 = (TextView) findViewById(R.id.tvRemesadora);
            TranEnviosM envio7 = responseEnvioData.getEnvio();
            RemittanceM remittance2;
            String providerName;
            if (envio7 != null && (remittance2 = envio7.getRemittance()) != null) {
                providerName = remittance2.getProviderName();
            } else {
                providerName = null;
            }
            textView8.setText(providerName);
            TextView textView9 = (TextView) findViewById(R.id.tvComision);
            TranEnviosM envio8 = responseEnvioData.getEnvio();
            RemittanceM remittance3;
            Double fee;
            if (envio8 != null && (remittance3 = envio8.getRemittance()) != null) {
                fee = remittance3.getRemittanceFeeUnits();
            } else {
                fee = null;
            }
            NumberFormat feeFormat = DecimalFormat.getInstance(Locale.ITALY);
            feeFormat.setMaximumFractionDigits(2);
            // With no fee, the amount part is empty, so the label shows only a leading space and
            // the currency.
            String formattedFee = fee != null ? feeFormat.format(fee) : "";
            TranEnviosM envio9 = responseEnvioData.getEnvio();
            RemittanceM remittance4;
            String currency2;
            if (envio9 != null && (remittance4 = envio9.getRemittance()) != null) {
                currency2 = remittance4.getIssuingCurrency();
            } else {
                currency2 = null;
            }
            String format6 = String.format("%s %s", Arrays.copyOf(new Object[]{formattedFee, currency2}, 2));
            textView9.setText(format6);
            // The brand and masked PAN come from the user's card in the response, not from the
            // shipment. If the user or card is missing, the brand is null and pintaCard changes
            // nothing.
            UserCardBankM user = responseEnvioData.getUser();
            CardM card;
            String brand;
            if (user != null && (card = user.getCard()) != null) {
                brand = card.getBrand();
            } else {
                brand = null;
            }
            UserCardBankM user2 = responseEnvioData.getUser();
            CardM card2;
            String maskedPan;
            if (user2 != null && (card2 = user2.getCard()) != null) {
                maskedPan = card2.getMaskedPan();
            } else {
                maskedPan = null;
            }
            pintaCard(brand, maskedPan);
            // The email button is armed only when the response holds a shipment, and the lookup is
            // null-checked in case the layout lacks the button.
            if (responseEnvioData.getEnvio() != null) {
                Button button = (Button) findViewById(R.id.btnEmail);
                if (button != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // getEnvio() is read again at click time, and its id is passed to the
                            // email presenter.
                            DetalleEnvioActivity.this.getPresenterEmail().sendEmail(responseEnvioData.getEnvio().getId());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onEmaiEnvioKO(com.telvanex.giro.api.models.error.Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onEmaiEnvioOK() {
        // Confirms that the email request succeeded. The accept button closes the dialog through
        // DismissClickListener, and the dialog is shown under the tag "dialogdefaulterror".
        BaseDialog baseDialog = new BaseDialog();
        String string = getString(R.string.dialog_enviar_email_transaction_subtitle);
        baseDialog.setDescription(string);
        String string2 = getString(R.string.btn_action_aceptar);
        baseDialog.setConfirmText(string2);
        baseDialog.setConfirmListener(new DismissClickListener(baseDialog));
        baseDialog.show(getSupportFragmentManager(), "dialogdefaulterror");
    }
}
