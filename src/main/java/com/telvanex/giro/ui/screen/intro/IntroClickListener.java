/*
 * Handles clicks for the intro screen's buttons, choosing the behaviour by the type given at
 * construction. Type 0 is close; types 1 and 2 mark the intro seen and open account creation or
 * the main screen; type 3 opens the access screen.
 */
package com.telvanex.giro.ui.screen.intro;

import app.base.LoadingView.AppUtils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;
import com.telvanex.giro.ui.screen.crearcuenta.CrearCuentaActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;

public final class IntroClickListener implements View.OnClickListener {

    public final int type;

    /**
     * Held as Object but cast to IntroActivity in every case, so any other object causes a
     * ClassCastException on click.
     */
    public final Object activity;

    public IntroClickListener(int type, Object activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // On the first page, close ends the intro. On any other page it jumps to page 0
                // without animation, so a second press finishes.
                if (((IntroActivity) activity).getSeletedPosition() == 0) {
                    ((IntroActivity) activity).finish();
                    return;
                } else {
                    ((ViewPager) ((IntroActivity) activity).findViewById(R.id.vpIntro)).setCurrentItem(0, false);
                    return;
                }
            case 1:
                GeltGiroApp.getInstance().markIntroSeen();
                AppUtils.navigateToActivityDefault((IntroActivity) activity, CrearCuentaActivity.class, null, 2);
                return;
            case 2:
                // Unlike case 1, the intro activity is also finished after MainActivity is opened.
                GeltGiroApp.getInstance().markIntroSeen();
                AppUtils.navigateToActivityDefault((IntroActivity) activity, MainActivity.class, null, 2);
                ((IntroActivity) activity).finish();
                return;
            case 3:
                // Does not mark the intro seen and leaves this activity open.
                AppUtils.navigateToActivityDefault((IntroActivity) activity, AccesoActivity.class, null, 2);
                return;
            default:
                // throw null raises a NullPointerException for any type outside 0–3.
                throw null;  // Throw exception for unhandled cases
        }
    }
}
