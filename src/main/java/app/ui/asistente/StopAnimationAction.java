/*
 * Function object that calls b() on the b it receives and returns Unit. A null receiver throws a
 * NullPointerException first, and the shared INSTANCE has no fields of its own.
 */
package app.ui.asistente;

import a.f.a.a.a.f.b;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopAnimationAction extends Lambda<Unit> implements Function1<b, Unit> {

   @Override
   public final Unit invoke(b receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      receiver.b();
      return Unit.INSTANCE;
   }
   
   
   public StopAnimationAction() {
      super(1);
   }
   
   public static final StopAnimationAction INSTANCE = new StopAnimationAction();
}
