/*
 * Shows a list of strings one at a time in tv_info_chat beside the assistant image, and runs a
 * separate chain of animations on elementsImage. startSequence calls showText(0) and
 * startIdleTimer. Each showText builds two AppUtils animations whose callbacks set the string and
 * then post AsistenteStartStepRunnable after 2500 ms. Beyond the end-screen variant, showLayout
 * can reveal the assistant area directly; texts must be supplied through setTextos first.
 */
package com.telvanex.giro.ui.customs_views.asistente;

import a.f.a.a.a.b;
import app.data.SecurePrefs;
import app.base.LoadingView.AppUtils;
import app.ui.asistente.StartStepHolder;
import app.ui.asistente.AsistenteStartClickListener;
import app.ui.asistente.AsistenteStartStepRunnable;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.giro.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

final public class AsistenteStartView extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;
    public ImageView elementsImage;
    public ImageView assistantImage;
    public TextView infoText;
    public ImageView eyeIcon;

    /**
     * Holds view ids as boxed keys with their found views; findCachedView creates it lazily.
     */
    public HashMap viewCache;
    /**
     * Empty until setTextos replaces it, so an early startSequence shows nothing. The stored list
     * is the caller's own, not a copy.
     */
    public List<String> texts = CollectionsKt.emptyList();


    public RelativeLayout assistantLayout;


    public AsistenteStartView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkParameterIsNotNull(context, "context");
            // Must precede the lookups, which search the inflated children. A missing id fails its
            // not-null check during construction.
            View.inflate(context, R.layout.widget_asistente_start_view, this);

            elementsImage = (ImageView) this.findCachedView(R.id.iv_elementos);
            Intrinsics.checkExpressionValueIsNotNull(elementsImage, "iv_elementos");
            assistantImage = (ImageView) this.findCachedView(R.id.iv_asistente);
            Intrinsics.checkExpressionValueIsNotNull(assistantImage, "iv_asistente");
            infoText = (TextView) this.findCachedView(R.id.tv_info_chat);
            Intrinsics.checkExpressionValueIsNotNull(infoText, "tv_info_chat");
            eyeIcon = (ImageView) findCachedView(R.id.iv_ojo);
            Intrinsics.checkExpressionValueIsNotNull(eyeIcon, "iv_ojo");
            assistantLayout = (RelativeLayout) findCachedView(R.id.rl_asistente);
            Intrinsics.checkExpressionValueIsNotNull(assistantLayout, "rl_asistente");

        // The stored flag decides the starting state: true shows rl_asistente with ic_ojo_cerrado,
        // false hides it with ic_ojo_abierto.
        Boolean visible = SecurePrefs.instance.isAssistantShown();
        Intrinsics.checkExpressionValueIsNotNull(visible, "visible");

        if(visible){
            AppUtils.setVisible(assistantLayout);
            eyeIcon.setImageResource(R.drawable.ic_ojo_cerrado);
        }else{
            AppUtils.setGone(assistantLayout);
            eyeIcon.setImageResource(R.drawable.ic_ojo_abierto);
        }

            eyeIcon.setOnClickListener(new AsistenteStartClickListener(this));

    }


    /**
     * Shows rl_asistente and hides the eye icon without reading or writing SecurePrefs, so the
     * stored flag can differ from what is on screen afterwards.
     */
    public final void showLayout() {
        AppUtils.setGone(eyeIcon);
        AppUtils.setVisible(assistantLayout);
    }

    /**
     * Starts the text chain at the first string, then the image animations. A second call adds
     * another set without stopping the first.
     */
    public final void startSequence() {
        this.showText(0);
        this.startIdleTimer();
    }

    /**
     * An index at or past texts.size() does nothing, which is how the chain stops after the last
     * string. With two strings, 0 and 1 show text and 2 stops.
     */
    public final void showText(int index) {

        if (index < texts.size()) {
             // Mode 0 hands infoText and StartAnimationAction2 to this animation.
             // StartTextUpdater, registered next, writes the string for this index.
             b fadeOut = AppUtils.createAnimation(150L, null, new StartTextAnimator(0, this), 2);
             fadeOut.b();

            fadeOut.d(new StartTextUpdater(index));

           // Mode 1 hands infoText and StopAnimationAction2 to this one, with 0 as its first
           // createAnimation argument against 150 for the first animation.
           b fadeIn = AppUtils.createAnimation(0L, null, new StartTextAnimator(1, this), 3);
           fadeIn.c = 700L;
           fadeIn.b();

           // Carries this view and index to the step runnable it posts.
           fadeIn.d(new StartDelayCallback(this, index));

        }

    }


    /**
     * elementsImage gets AddDefaultStyleAction2 through mode 0 and AddRotationAction2 through mode
     * 1. The first argument is 0 for the first animation and 60000 for the second.
     */
    public final void startIdleTimer() {
        b animation = AppUtils.createAnimation(0L, null, new StartImageAnimator(0, this), 2);
        animation.b();

        b idleTimer = AppUtils.createAnimation(60000L, null, new StartImageAnimator(1, this), 2);
        idleTimer.b();

        // Starts the idle animation again once this one ends, while the view is attached.
        idleTimer.d(new StartImageAnimator(2, this));
    }

    /**
     * Expects a drawable resource id for iv_asistente.
     */
    public final void setImagen(int pImage) {
        assistantImage.setImageResource(pImage);
    }

    public final void setTextos(List<String> pTextos) {
        Intrinsics.checkParameterIsNotNull(pTextos, "pTextos");
        texts = pTextos;
    }

    /**
     * Finds each id with findViewById once and serves the cached view after that. An id with no
     * view caches null, which get cannot tell from an absent key, so it is searched for again on
     * each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    /**
     * Reads texts at invoke time. If setTextos swapped the list after the size check in showText,
     * this index applies to the new list.
     */
    final class StartTextUpdater extends Lambda<Unit> implements Function1<b, Unit> {
        final int index;

        StartTextUpdater(int index) {
            super(1);
            this.index = index;
        }

        @Override
        public final Unit invoke(b it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            infoText.setText(texts.get(index));
            return Unit.INSTANCE;
        }


    }

    /**
     * Posting through new Handler() uses the invoking thread's Looper, so invoke needs a thread
     * that has one. The next step follows 2500 ms later.
     */
    static final class StartDelayCallback extends StartStepHolder {
        StartDelayCallback(AsistenteStartView view, int index) {
            super(view, index);
        }

        @Override
        public final Unit invoke(b it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            (new Handler()).postDelayed(new AsistenteStartStepRunnable(this), 2500L);
            return Unit.INSTANCE;
        }


    }

    }
