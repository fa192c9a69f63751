package app.ui.asistente;

import com.telvanex.giro.ui.customs_views.asistente.AsistenteEndView;

 public final class AsistenteEndStepRunnable implements Runnable {
   @Override
   public final void run() {
     EndStepHolder stepHolder = this.holder;
     AsistenteEndView endView = stepHolder.view;
     // Moves one step past the holder's value: an index of 2 shows step 3.
     int nextStep = stepHolder.index + 1;
     endView.showText(nextStep);
   }

   public AsistenteEndStepRunnable(EndStepHolder holder) {
     super();
     this.holder = holder;
   }

   public final EndStepHolder holder;
}
