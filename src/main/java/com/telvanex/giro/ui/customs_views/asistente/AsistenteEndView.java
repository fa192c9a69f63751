/*
 * Shows a list of strings one at a time in tv_info_chat next to the assistant image, and runs a
 * separate chain of animations on elementsImage. startSequence calls showText(0) and then
 * startIdleTimer. showText builds two AppUtils animations: the first one's callback writes the
 * string, and the second one's callback posts AsistenteEndStepRunnable 2500 ms later. setTextos
 * has to come before startSequence, because texts starts empty and showText ignores any index at
 * or past its end.
 */
package com.telvanex.giro.ui.customs_views.asistente;

import a.f.a.a.a.b;
import app.data.SecurePrefs;
import app.base.LoadingView.AppUtils;
import app.ui.asistente.EndStepHolder;
import app.ui.asistente.AsistenteEndClickListener;
import app.ui.asistente.AsistenteEndStepRunnable;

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

public final class AsistenteEndView extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;


    /**
     * Maps boxed view ids to the views found for them; findCachedView creates the map on first use
     * and fills it one id at a time.
     */
    public HashMap viewCache;
    /**
     * Starts empty, so showText does nothing until setTextos supplies a list. setTextos keeps the
     * caller's own list, so later changes to that list show up in the view.
     */
    public List<String> texts = CollectionsKt.emptyList();

    public ImageView assistantImage;
    public ImageView elementsImage;
    public TextView infoText;
    public ImageView eyeIcon;
    public RelativeLayout assistantLayout;



    public AsistenteEndView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkParameterIsNotNull(context, "context");

        // The lookups below need the inflated children, so inflation must come first. If the
        // layout lacks any of these ids, the matching not-null check throws during construction.
        View.inflate(context, R.layout.widget_asistente_end_view, this);
        assistantImage = (ImageView) this.findCachedView(R.id.iv_asistente);
        Intrinsics.checkExpressionValueIsNotNull(assistantImage, "iv_asistente");

        elementsImage = (ImageView) this.findCachedView(R.id.iv_elementos);
        Intrinsics.checkExpressionValueIsNotNull(elementsImage, "iv_elementos");

        infoText = (TextView) this.findCachedView(R.id.tv_info_chat);
        Intrinsics.checkExpressionValueIsNotNull(infoText, "tv_info_chat");

        eyeIcon = (ImageView) findCachedView(R.id.iv_ojo);
        Intrinsics.checkExpressionValueIsNotNull(eyeIcon, "iv_ojo");

        assistantLayout = (RelativeLayout) findCachedView(R.id.rl_asistente);
        Intrinsics.checkExpressionValueIsNotNull(assistantLayout, "rl_asistente");

        // One stored flag sets both the layout and the icon. True shows rl_asistente with
        // ic_ojo_cerrado; false hides it with ic_ojo_abierto. The if unboxes the Boolean.
        Boolean visible = SecurePrefs.instance.isAssistantShown();
        Intrinsics.checkExpressionValueIsNotNull(visible, "visible");

        if(visible){
            AppUtils.setVisible(assistantLayout);
            eyeIcon.setImageResource(R.drawable.ic_ojo_cerrado);
        }else{
            AppUtils.setGone(assistantLayout);
            eyeIcon.setImageResource(R.drawable.ic_ojo_abierto);
        }

        eyeIcon.setOnClickListener(new AsistenteEndClickListener(this));
    }

    /**
     * Each call builds new text and image animations. Nothing here stops a set started by an
     * earlier call.
     */
    public final void startSequence() {
        showText(0);
        startIdleTimer();
    }


    /**
     * Only an index below texts.size() does anything, so an empty list, or the index just past the
     * last string, ends the chain. With three strings, indexes 0 to 2 show text and 3 returns at
     * once.
     */
    public final void showText(int index) {

        if (index < texts.size()) {
            // Mode 0 hands infoText and StartAnimationAction to the animation. The TextUpdater
            // registered with d sets the string for this index.
            b fadeOut = AppUtils.createAnimation(150L, null, new TextAnimator(0, this), 2);
            fadeOut.b();

            fadeOut.d(new TextUpdater(index));

            // Mode 1 hands infoText and StopAnimationAction to this second animation. It gets 0 as
            // its first createAnimation argument, where the first animation gets 150.
            b fadeIn = AppUtils.createAnimation(0L, null, new TextAnimator(1, this), 3);
            fadeIn.c = 700L;
            fadeIn.b();

            // Receives this view and index and, once invoked, schedules the next step.
            fadeIn.d(new DelayedStartCallback(this, index));
        }

        }




    /**
     * Mode 0 applies AddDefaultStyleAction and mode 1 applies AddRotationAction to elementsImage.
     * The second animation gets 60000 as its first createAnimation argument, where the first gets
     * 0.
     */
    public final void startIdleTimer() {
        b animation = AppUtils.createAnimation(0L, null, new ImageAnimator(0, this), 2);
        animation.b();

        b idleTimer = AppUtils.createAnimation(60000L, null, new ImageAnimator(1, this), 2);
        idleTimer.b();

        // Starts the idle animation again once this one ends, while the view is attached.
        idleTimer.d(new ImageAnimator(2, this));
    }

    /**
     * Takes a drawable resource id for iv_asistente.
     */
    public final void setImagen(int pImage) {
        assistantImage.setImageResource(pImage);
    }

    public final void setTextos(List<String> pTextos) {
        Intrinsics.checkParameterIsNotNull(pTextos, "pTextos");
        texts = pTextos;
    }

     /**
      * Looks up each id with findViewById once and returns the stored view after that. A null
      * result is stored too, but get returns null for it, so a missing id is searched for again on
      * every call.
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
     * Reads texts when invoked rather than when built. A setTextos call in between therefore makes
     * it index the new list, which the size check in showText never saw.
     */
    final class TextUpdater extends Lambda<Unit> implements Function1<b, Unit> {
        final int index;

        TextUpdater(int index) {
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
     * new Handler() binds to the Looper of the thread running invoke, so this callback must run on
     * a thread that has one, such as the main thread.
     */
    static final class DelayedStartCallback extends EndStepHolder {
        DelayedStartCallback(AsistenteEndView view, int index) {
            super(view, index);
        }

        @Override
        public final Unit invoke(b it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
               (new Handler()).postDelayed(new AsistenteEndStepRunnable(this), 2500L);
            return Unit.INSTANCE;
        }


    }

}
