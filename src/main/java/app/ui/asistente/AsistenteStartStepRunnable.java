package app.ui.asistente;

import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView;

 public final class AsistenteStartStepRunnable implements Runnable {
   @Override
   public final void run() {
     StartStepHolder stepHolder = this.holder;
     AsistenteStartView startView = stepHolder.this$0;
     // Moves one step past the holder's value: a val$c of 0 shows step 1.
     int nextStep = stepHolder.val$c + 1;
     int i = AsistenteStartView.DEFAULT_INDEX;
     startView.showText(nextStep);
   }

   public AsistenteStartStepRunnable(StartStepHolder holder) {
     super();
     this.holder = holder;
   }

   public final StartStepHolder holder;
}
