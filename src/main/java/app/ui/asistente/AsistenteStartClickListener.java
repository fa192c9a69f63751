/*
 * Click handler that toggles the assistant panel of an AsistenteStartView from a stored flag. When
 * the flag reads true, it hides assistantLayout and shows the open-eye icon. Otherwise it shows
 * the layout, sets the closed-eye icon and calls startSequence. In both cases it then writes the
 * inverted flag with putBoolean.
 */
package app.ui.asistente;

import android.view.View;

import app.base.LoadingView.AppUtils;
import app.data.SecurePrefs;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

 public final class AsistenteStartClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it) {
     AsistenteStartView startView = this.view;
     // A listener built with a null view throws here, before any preference is read.
     Objects.requireNonNull(startView);
     // isAssistantShown must not return null, because the check below throws before any unboxing.
     Boolean visible = SecurePrefs.INSTANCE.isAssistantShown();
     Intrinsics.checkNotNullExpressionValue(visible, "visible");
     if (visible) {
       AppUtils.setGone(startView.assistantLayout);
       startView.eyeIcon.setImageResource(R.drawable.ic_ojo_abierto);
     } else {
       AppUtils.setVisible(startView.assistantLayout);
       startView.eyeIcon.setImageResource(R.drawable.ic_ojo_cerrado);
       startView.startSequence();
     }

     SecurePrefs prefs = SecurePrefs.INSTANCE;
     // Inverts the value read above, so false is written as true.
     boolean newVisible = !visible;
     String key = "etnetsisarev";
     prefs.putBoolean(key, newVisible);
   }

   public AsistenteStartClickListener(AsistenteStartView view) {
     super();
     this.view = view;
   }

   public final AsistenteStartView view;
}
