/*
 * Shows the personalization screen in the shared menu layout, with only a title in its top bar and
 * a new PersonalizarFragment filling the container.
 */
package com.telvanex.giro.ui.screen.menuconfiguracion;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.personalizar.PersonalizarFragment;
import app.base.LoadingView.AppUtils;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import kotlin.text.StringsKt;

public final class MenuConfiguracionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_base);

        ImageView closeBtn = findViewById(R.id.btnBarClose);
        AppUtils.setGone(closeBtn);
        AppUtils.setGone(findViewById(R.id.ivBarLogo));
        AppUtils.setGone(findViewById(R.id.btnBarSupport));

        TextView tvTitle = findViewById(R.id.tvBarTitle);
        // The resource text is lowercased with the default locale, then only its first character
        // is uppercased; for example "MENU TEXT" becomes "Menu text".
        tvTitle.setText(StringsKt.capitalize(getString(R.string.menu_personalizar).toLowerCase()));
        AppUtils.setVisible(findViewById(R.id.tvBarTitle));

        // This runs on each onCreate, including after recreation, so a fresh fragment replaces
        // whatever was restored into R.id.container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new PersonalizarFragment());
        transaction.commit();
    }
}
