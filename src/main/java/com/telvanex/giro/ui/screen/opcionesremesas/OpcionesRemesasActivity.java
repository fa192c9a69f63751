/*
 * Shows the provider of the remittance passed in the intent, with its Base64 logo decoded into a
 * bitmap and its rating set on a RatingBar. Without the "serializable_data" extra, the layout is
 * left as inflated.
 */
package com.telvanex.giro.ui.screen.opcionesremesas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.provider.ProviderImageM;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.ui.base.BaseActivity;

public final class OpcionesRemesasActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_opciones_remesas);
        RemittanceM remesa = (RemittanceM) getIntent().getSerializableExtra("serializable_data");
        if (remesa != null) {
            Bitmap image = null;
            try {
                // A null provider hands decode a null string, which throws, and malformed Base64
                // throws as well; both cases land in the catch and leave the logo empty.
                byte[] encodeByte = Base64.decode(remesa.getProvider() == null ? null : remesa.getProvider().getImage(), Base64.NO_WRAP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                // decodeByteArray returns null instead of throwing when the bytes are not an
                // image, and that null also clears ivLogo below.
                image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);
            }
            catch (Exception ex) {
                image = null;
            }
            ImageView ivLogo = findViewById(R.id.ivLogo);
            ivLogo.setImageBitmap(image);

            ProviderImageM provider = remesa.getProvider();
            if (provider != null) {
                RatingBar rbValoracion = findViewById(R.id.rbValoracion);
                rbValoracion.setRating(provider.getRating());
            }
        }
    }
}
