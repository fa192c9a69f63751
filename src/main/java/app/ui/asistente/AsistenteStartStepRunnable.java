package app.ui.asistente;

import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView;

 public final class AsistenteStartStepRunnable implements Runnable {
   @Override
   public final void run() {
     StartStepHolder stepHolder = this.holder;
     AsistenteStartView startView = stepHolder.view;
     // Moves one step past the holder's value: an index of 0 shows step 1.
     int nextStep = stepHolder.index + 1;
     startView.showText(nextStep);
   }

   public AsistenteStartStepRunnable(StartStepHolder holder) {
     super();
     this.holder = holder;
   }

   public final StartStepHolder holder;
}
