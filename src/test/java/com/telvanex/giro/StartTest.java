/*
 * Drives the app's start screens under Robolectric against a backend that each test can partly
 * take down: the timed splash, the intro pager and its buttons, the toolbar's support and back
 * buttons, and the public-IP lookup with its fallbacks. Screens come from Host.launch, button
 * presses go through Host.click and Host.follow, and values set off the main thread are waited for
 * with Host.waitFor.
 */
package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;


import com.telvanex.giro.ui.customs_views.pinview.PinView;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;
import com.telvanex.giro.ui.screen.crearcuenta.CrearCuentaActivity;
import com.telvanex.giro.ui.screen.intro.IntroActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.recuperarcontrasenna.RecuperarContrasennaActivity;
import com.telvanex.giro.ui.screen.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The splash, the intro, the toolbar and the public-IP lookup. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        // Runs before every test, so the services that the fallback test marks down with setDown
        // are not carried into other tests.
        Host.freshBackend();
    }

    @Test
    public void splashAnimatesTheLogoThenOpensIntro() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("v1.2.1", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        View logo = splash.findViewById(R.id.ivLogo);
        // Looper time adds up across these calls: at 300 ms the logo is still hidden, at 1800 ms
        // nothing has been started yet, and by 3800 ms the logo is fully shown and the intro has
        // been opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, logo.getAlpha(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1f, logo.getAlpha(), 0.01f);
        assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introPagesAndCloseButton() {
        IntroActivity intro = (IntroActivity) Host.launch();
        ViewPager pager = intro.findViewById(R.id.vpIntro);
        PinView pins = intro.findViewById(R.id.lyPin);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, pins.pinButtons.size());
        assertEquals(intro.getString(R.string.intro_info_1), Host.text(intro.getWindow().getDecorView(), R.id.tvIntroInfo));
        // The pager has four pages, so index 3 is the last one; that page shows the texts numbered
        // 5, which is why intro_info_5 is expected here.
        pager.setCurrentItem(3, false);
        assertEquals(intro.getString(R.string.intro_info_5), Host.text(intro.getWindow().getDecorView(), R.id.tvIntroInfo));
        assertEquals(intro.getString(R.string.intro_title_5), Host.text(intro.getWindow().getDecorView(), R.id.tvIntroInfoTitle));
        assertTrue(pins.pinButtons.get(3).isEnabled());
        assertFalse(pins.pinButtons.get(0).isEnabled());
        // The first close click only returns to page 0 and keeps the screen open; only a click
        // made while on page 0 finishes it.
        Host.click(intro, R.id.btnBarClose);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(intro.isFinishing());
        Host.click(intro, R.id.btnBarClose);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introButtonsOpenTheirScreens() {
        IntroActivity intro = (IntroActivity) Host.launch();
        Host.click(intro, R.id.btnCrear);
        Host.follow(intro, CrearCuentaActivity.class);
        Host.click(intro, R.id.btnIniciar);
        Host.follow(intro, AccesoActivity.class);
        Host.click(intro, R.id.btnComparar);
        Host.follow(intro, MainActivity.class);
        // Only the compare button is expected to finish the intro; the create and log-in buttons
        // each open their screen on top of it.
        assertTrue(intro.isFinishing());
    }

    @Test
    @Config(qualifiers = "es")
    public void supportWhenSignedOutOffersTheMailForTheLanguage() {
        AccesoActivity login = AccountTest.loginScreen();
        Host.click(login, R.id.btnBarSupport);
        DialogFragment dialog = Host.dialog(login, "dd");
        assertTrue(Host.text(dialog.getView(), R.id.tv_description).contains("hola@support.example"));
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        // The started intent is a chooser; the mail intent is wrapped inside it, and the
        // scheme-specific part of its mailto URI is the bare address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("hola@support.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void toolbarBackLeavesTheScreen() {
        AccesoActivity login = AccountTest.loginScreen();
        Host.click(login, R.id.tvOlvidePassword);
        RecuperarContrasennaActivity recover = Host.follow(login, RecuperarContrasennaActivity.class);
        Host.click(recover, R.id.btnBarBack);
        assertTrue(recover.isFinishing());
    }

    @Test
    public void publicIpIsLookedUpOnResume() {
        IntroActivity intro = (IntroActivity) Host.launch();
        Host.waitFor(() -> !GeltGiroApp.getInstance().ipAddress.isEmpty());
        assertEquals("127.0.0.1", GeltGiroApp.getInstance().ipAddress);
    }

    @Test
    public void publicIpFallsBackToTheSecondServiceThenToTheDevice() {
        // With the first service down, the second one must still answer with 127.0.0.1.
        Host.BACKEND.setDown("ipify/", true);
        Host.launch();
        Host.waitFor(() -> !GeltGiroApp.getInstance().ipAddress.isEmpty());
        assertEquals("127.0.0.1", GeltGiroApp.getInstance().ipAddress);

        // Clearing the stored address keeps the value from the first launch from standing in for
        // the second lookup.
        GeltGiroApp.getInstance().ipAddress = "";
        Host.BACKEND.setDown("checkip/", true);
        String device = app.util.network.NetworkUtils.getIpAddress(true);
        // The device address has to differ from what the services answer, or the last wait could
        // not tell that the device fallback was used.
        assertNotEquals("127.0.0.1", device);
        Host.launch();
        Host.waitFor(() -> GeltGiroApp.getInstance().ipAddress.equals(device));
    }
}
