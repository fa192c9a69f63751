package app.ui.asistente;

import a.f.a.a.a.b;

import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * End action of a text step of an AsistenteStartView: it carries the view and the index of the text
 * just shown, which AsistenteStartStepRunnable reads to show the next one.
 */
public abstract class StartStepHolder extends Lambda<Unit> implements Function1<b, Unit> {
    public final AsistenteStartView view;
    public final int index;

    protected StartStepHolder(AsistenteStartView view, int index) {
        super(1);
        this.view = view;
        this.index = index;
    }
}
