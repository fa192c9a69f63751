/*
 * Hosts the main screen: a top bar, a navigation drawer and a container whose home content is a
 * new SendMoneyFragment. onCreate wires the bar buttons through BarClickListener and shows home.
 * onResume rebuilds the drawer menu and header on every resume, depending on whether a stored
 * Emisor exists, and routes header clicks through HeaderClickListener. A drawer selection
 * schedules the drawer to close and then, after a delay, reopens home, starts another activity,
 * shows a logout dialog or calls support. menuItemSelected records whether home is current, and
 * back handling reads it.
 */
package com.telvanex.giro.ui.screen.main;

import app.base.LoadingView.AppUtils;
import app.dialog.BaseDialog;
import app.send.home.SendMoneyFragment;
import app.data.SharedPreferencesHandler;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.emisor.PhoneM;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;
import com.telvanex.giro.ui.screen.menuconfiguracion.MenuConfiguracionActivity;
import com.telvanex.giro.ui.screen.menucontactos.MenuContactosActivity;
import com.telvanex.giro.ui.screen.menuenvios.MenuEnviosActivity;
import com.telvanex.giro.ui.screen.menufavoritos.MenuFavoritosActivity;
import com.telvanex.giro.ui.screen.menutarjetas.MenuTarjetasActivity;
import com.google.android.material.navigation.NavigationView;

import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public final class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Starts at nav_home. onBackPressed finishes only while this equals nav_home and otherwise
     * reopens home. Within this class, only abrirHome and setMenuItemSelected change it.
     */
    private int menuItemSelected = R.id.nav_home;

    /**
     * Bound in onResume only when a user is stored. They are not reset when the no-user header
     * replaces the signed-in one, so they can still point at removed views.
     */
    public TextView tvNameUser, tvEmailUser, tvPhoneUser, tvEditarUser;

    // Init

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Window window = getWindow();
        if (window != null) {
            // Tints the status bar to match the screen background. The two-argument getColor
            // resolves the color against the current theme.
            window.setStatusBarColor(getResources().getColor(R.color.colorBackground, getTheme()));
        }

        // The back arrow stays hidden on this screen, so back goes through onBackPressed.
        AppUtils.setInvisible(findViewById(R.id.btnBarBack));

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        // The close button calls onBackPressed, so it follows the same order as the system back
        // key: close the drawer, then return home, then finish.
        findViewById(R.id.btnBarMenu).setOnClickListener(new BarClickListener(0, this));
        findViewById(R.id.btnBarClose).setOnClickListener(new BarClickListener(1, this));

        // Runs on every onCreate, so a recreated activity also gets a fresh home fragment in the
        // container.
        abrirHome();
    }

    // Main view handling

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Back is handled in three steps. If the drawer is open on home, the first press closes it
        // and the second press finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (menuItemSelected != R.id.nav_home) {
            abrirHome();
        } else {
            finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

        ((DrawerLayout) findViewById(R.id.drawer_layout))
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Together with the lock above, these are defaults. The stored-user branch below overrides
        // them.
        AppUtils.setVisible(findViewById(R.id.btnBarMenu));

        NavigationView navView = findViewById(R.id.nav_view);
        View header = navView.getHeaderView(0);
        // The old menu and the first header are cleared so that each resume rebuilds them without
        // duplicate items or stacked headers.
        navView.getMenu().clear();
        if (header != null) {
            navView.removeHeaderView(header);
        }

        // A null Emisor means there is no signed-in user. In that case the drawer stays locked and
        // the menu button is gone, and the close button appears, so the bar offers only back.
        if (SharedPreferencesHandler.instance.getEmisor() == null) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            AppUtils.setGone(findViewById(R.id.btnBarMenu));
            ((NavigationView) findViewById(R.id.nav_view)).inflateMenu(R.menu.main_nouser_drawer);
            ((NavigationView) findViewById(R.id.nav_view)).inflateHeaderView(R.layout.nav_header_main_no_user);

            // Index 0 is the header inflated just above, because the earlier one was removed.
            Button btnCrearCuenta = navView.getHeaderView(0).findViewById(R.id.btnCrearCuenta);
            btnCrearCuenta.setOnClickListener(new HeaderClickListener(0, this));

            AppUtils.setVisible(findViewById(R.id.btnBarClose));
        } else {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            ((NavigationView) findViewById(R.id.nav_view)).inflateMenu(R.menu.activity_main_drawer);
            ((NavigationView) findViewById(R.id.nav_view)).inflateHeaderView(R.layout.nav_header_main);

            // These views are rebound on every resume because the previous header's views were
            // removed.
            tvNameUser = navView.getHeaderView(0).findViewById(R.id.tvUserName);
            tvEmailUser = navView.getHeaderView(0).findViewById(R.id.tvUserEmail);
            tvPhoneUser = navView.getHeaderView(0).findViewById(R.id.tvUserPhone);
            tvEditarUser = navView.getHeaderView(0).findViewById(R.id.tvEditarDatos);
            tvEditarUser.setOnClickListener(new HeaderClickListener(1, this));

            Emisor emisor = SharedPreferencesHandler.instance.getEmisor();
            tvNameUser.setText(emisor.getFullName());
            tvEmailUser.setText(emisor.getEmail());
            PhoneM phoneM = emisor.getPhone();
            // A null PhoneM sets null text, which leaves the phone line empty.
            tvPhoneUser.setText(phoneM != null ? phoneM.areacode + phoneM.number : null);

            // Signed-in users get the unlocked drawer and the menu button instead of the close
            // button.
            AppUtils.setGone(findViewById(R.id.btnBarClose));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Handle navigation view item clicks here.

        closeDrawer();

        // The item action runs 250 ms after the click, while closeDrawer closes the drawer after
        // 20 ms, so closing starts before the new fragment or screen appears. The Handler uses the
        // main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Handle navigation view item clicks here.
                int id = menuItem.getItemId();

                // IDs that have no case are ignored. Items from both drawer menus pass through
                // this one switch.
                switch (id) {
                    case R.id.nav_home:
                        abrirHome();
                        break;

                    case R.id.nav_contactos:
                        abrirContactos();
                        break;

                    case R.id.nav_tarjetas:
                        abrirTarjetas();
                        break;

                    case R.id.nav_favoritos:
                        abrirFavoritos();
                        break;

                    case R.id.nav_personalizar:
                        abrirPersonalizar();
                        break;

                    case R.id.nav_envios:
                        abrirEnvios();
                        break;

                    case R.id.nav_iniciar_sesion:
                        iniciarSesion();
                        break;

                    case R.id.nav_cerrar_sesion:
                        cerrarSesion();
                        break;

                    case R.id.nav_soporte:
                        onSupportPressed(null);
                        break;
                }
            }
        }, 250);

        // Returning true marks the item as selected right away, before the delayed action runs.
        return true;
    }

    // Handlers

    private void abrirHome() {
        // Marks home as current so the next back press finishes the activity.
        menuItemSelected = R.id.nav_home;
        ((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(R.id.nav_home);
        // Home shows the logo in place of a text title, and setTitulo does the reverse.
        AppUtils.setGone(findViewById(R.id.tvBarTitle));
        AppUtils.setVisible(findViewById(R.id.ivBarLogo));
        SendMoneyFragment fragment = new SendMoneyFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace discards whatever fragment is in the container, so each call loses the previous
        // SendMoneyFragment's state.
        transaction.replace(R.id.container, fragment);
        // commit is asynchronous, so the swap happens on a later pass of the main thread.
        transaction.commit();
    }

    private void cerrarSesion() {
        BaseDialog dialog = new BaseDialog();
        dialog.setTitle(getString(R.string.dialog_cerrar_sesion_titulo));
        dialog.setDescription(getString(R.string.dialog_cerrar_sesion_descripcion));
        dialog.setConfirmText(getString(R.string.btn_action_cerrar_sesion));
        dialog.showClose = true;
        dialog.setCancelable(true);
        // Logout runs only when the user confirms. Cancelling or closing the dialog leaves the
        // session as it is.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeltGiroApp.getInstance().logout();
                AppUtils.navigateToActivityClearStack(MainActivity.this, AccesoActivity.class, null, 2);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialogsesion");
    }

    private void iniciarSesion() {
        // Opens the same screen that the logout confirmation opens, but without logging out.
        AppUtils.navigateToActivityClearStack(this, AccesoActivity.class, null, 2);
    }

    private void abrirContactos() {
        ((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(R.id.nav_home);
        AppUtils.navigateToActivityDefault(this, MenuContactosActivity.class, null, 2);
    }

    private void abrirEnvios() {
        ((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(R.id.nav_home);
        AppUtils.navigateToActivityDefault(this, MenuEnviosActivity.class, null, 2);
    }

    private void abrirFavoritos() {
        ((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(R.id.nav_home);
        AppUtils.navigateToActivityDefault(this, MenuFavoritosActivity.class, null, 2);
    }

    private void abrirTarjetas() {
        ((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(R.id.nav_home);
        AppUtils.navigateToActivityDefault(this, MenuTarjetasActivity.class, null, 2);
    }

    private void abrirPersonalizar() {
        ((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(R.id.nav_home);
        AppUtils.navigateToActivityDefault(this, MenuConfiguracionActivity.class, null, 2);
    }

    final void closeDrawer() {
        // The close is posted 20 ms later. A caller that navigates right after this, such as
        // HeaderClickListener, therefore requests the new activity before the drawer closes.
        new Handler().postDelayed(() -> {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        }, 20);
    }

    /**
     * Hides the bar logo and shows a text title, the reverse of what abrirHome does.
     */
    private void setTitulo(String titulo) {
        AppUtils.setGone(findViewById(R.id.ivBarLogo));
        ((TextView) findViewById(R.id.tvBarTitle)).setText(titulo);
        AppUtils.setVisible(findViewById(R.id.tvBarTitle));
    }

    public final int getMenuItemSelected() {
        return menuItemSelected;
    }

    /**
     * Setting any value other than nav_home makes the next back press reopen home instead of
     * finishing.
     */
    public final void setMenuItemSelected(int menuItemSelected) {
        this.menuItemSelected = menuItemSelected;
    }

    /**
     * The header view getters return null until onResume has bound a signed-in header.
     */
    public final TextView getTvEditarUser() {
        return tvEditarUser;
    }

    public final void setTvEditarUser(TextView tvEditarUser) {
        this.tvEditarUser = tvEditarUser;
    }

    public final TextView getTvEmailUser() {
        return tvEmailUser;
    }

    public final void setTvEmailUser(TextView tvEmailUser) {
        this.tvEmailUser = tvEmailUser;
    }

    public final TextView getTvNameUser() {
        return tvNameUser;
    }

    public final void setTvNameUser(TextView tvNameUser) {
        this.tvNameUser = tvNameUser;
    }

    public final TextView getTvPhoneUser() {
        return tvPhoneUser;
    }

    public final void setTvPhoneUser(TextView tvPhoneUser) {
        this.tvPhoneUser = tvPhoneUser;
    }
}
