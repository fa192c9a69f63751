/*
 * A vertical layout that creates its logo, number and alias views in code instead of inflating
 * them. setCard fills these views from a CardM. The background colour is chosen by list position
 * from a fixed palette of four colours.
 */
package com.telvanex.giro.ui.customs_views.cardbank;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.CardM;

/**
 * A bank card drawn as a coloured card with its brand logo, masked number and alias.
 */
public final class CardBankView extends LinearLayout {
    private static final int[] COLORS = {Color.rgb(21, 101, 192), Color.rgb(0, 105, 92), Color.rgb(106, 27, 154), Color.rgb(191, 54, 12)};
    private final ImageView logo;
    private final TextView pan;
    private final TextView alias;

    public CardBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16dp of padding converted to pixels with the screen density. The int cast truncates, so
        // a density of 1.33 gives 21.28, which becomes 21 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        logo = new ImageView(context);
        pan = new TextView(context);
        alias = new TextView(context);
        pan.setTextColor(Color.WHITE);
        alias.setTextColor(Color.WHITE);
        addView(logo);
        addView(pan);
        addView(alias);
    }

    public void setCard(CardM card) {
        // Upper-casing first makes the brand match ignore case. A null brand becomes an empty
        // string.
        String brand = card.getBrand() != null ? card.getBrand().toUpperCase() : "";
        // Any brand other than the three named here, including an empty one, gets the Visa logo.
        logo.setImageResource(brand.equals("MASTERCARD") ? R.drawable.logo_mastercard : brand.equals("AMEX") ? R.drawable.logo_amex
                : brand.equals("DINERS") ? R.drawable.logo_diners : R.drawable.logo_visa);
        pan.setText(card.getMaskedPan());
        alias.setText(card.getAlias());
    }

    /**
     * Cards next to each other get different colours.
     */
    public void setBackgroundColorCardPosition(int position) {
        // Positions wrap around the four colours. For example, position 5 gives 5 % 4 = 1, the
        // second colour, the same as position 1.
        setBackgroundColor(COLORS[position % COLORS.length]);
    }
}
