package com.telvanex.giro.ui.screen.splash;

import app.base.LoadingView;

import com.telvanex.giro.ui.screen.intro.IntroActivity;

/**
 * mostarIntro posts this twice: kind 0 opens the intro and kind 1 finishes the splash. owner must
 * be a SplashActivity.
 */
public final class SplashRunnable implements Runnable {
    // 0: abre la introducción, 1: cierra el splash
    public final int kind;
    public final Object owner;

    public SplashRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Any other kind throws null, so a NullPointerException is raised.
        if (i != 0) {
            if (i == 1) {
                ((SplashActivity) this.owner).finish();
            } else {
                throw null;
            }
        } else {
            LoadingView.AppUtils.navigateToActivityDefault((SplashActivity) this.owner, IntroActivity.class, null, 2);
        }
    }
}
