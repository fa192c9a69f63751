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

    public SplashRunnable(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Any other kind throws th, which is null, so a NullPointerException is raised.
        if (i != 0) {
            RuntimeException th = null;
            if (i == 1) {
                ((SplashActivity) this.owner).finish();
            } else {
                throw th;
            }
        } else {
            LoadingView.AppUtils.navigateToActivityDefault((SplashActivity) this.owner, IntroActivity.class, null, 2);
        }
    }
}
