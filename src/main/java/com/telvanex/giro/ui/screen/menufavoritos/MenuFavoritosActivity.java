package com.telvanex.giro.ui.screen.menufavoritos;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.remittance.favorites.FavoritesFragment;
import app.utils.Utils;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;

import e.l.a.FragmentTransaction;

import g.m.StringsKt;

/**
 * Hosts FavoritesFragment under a bar that shows only the title; the layout and bar setup match
 * the other menu screens.
 */
public final class MenuFavoritosActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout must contain every id looked up below, since the title view is used
        // without a null check.
        setContentView(R.layout.activity_menu_base);

        ImageView closeBtn = findViewById(R.id.btnBarClose);
        Utils.Companion.setGone(closeBtn);
        Utils.Companion.setGone(findViewById(R.id.ivBarLogo));
        Utils.Companion.setGone(findViewById(R.id.btnBarSupport));

        TextView tvTitle = findViewById(R.id.tvBarTitle);
        // Lowercasing first makes only the initial letter upper case, so "FAVORITOS" shows as
        // "Favoritos".
        tvTitle.setText(StringsKt.capitalize(getString(R.string.menu_favoritos).toLowerCase()));
        Utils.Companion.setVisible(findViewById(R.id.tvBarTitle));

        // The fragment goes into R.id.container of the shared layout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.e(R.id.container, new FavoritesFragment());
        transaction.c();
    }
}
