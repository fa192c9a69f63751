/*
 * Routes a top-bar click to the activity held in target by a numeric action code: 0 opens the
 * navigation drawer from the start edge, and 1 forwards to the activity's back handling.
 */
package com.telvanex.giro.ui.screen.main;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telvanex.giro.R;

public final class BarClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public BarClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                DrawerLayout drawer = (DrawerLayout) ((MainActivity) target).findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
            break;
            case 1: {
                ((MainActivity) target).onBackPressed();
            }
            break;
            default:
                // Any other code reaches throw null, which raises a NullPointerException when the
                // click happens, not when the listener is built.
                throw null;
        }
    }
}
