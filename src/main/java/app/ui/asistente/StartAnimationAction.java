/*
 * Function object that calls a() on the b it receives and returns Unit. A null receiver throws a
 * NullPointerException first, and the shared INSTANCE has no fields of its own.
 */
package app.ui.asistente;

import a.f.a.a.a.f.b;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartAnimationAction extends Lambda<Unit> implements Function1<b, Unit> {

   @Override
   public final Unit invoke(b receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      receiver.a();
      return Unit.INSTANCE;
   }
   
   
   public StartAnimationAction() {
      super(1);
   }
   
   public static final StartAnimationAction INSTANCE = new StartAnimationAction();
}
