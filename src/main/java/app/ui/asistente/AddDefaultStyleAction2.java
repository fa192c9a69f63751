/*
 * Function object with the same body as AddDefaultStyleAction: it appends a new c to the a
 * collection of the given b and returns Unit, through one shared INSTANCE that has no fields of
 * its own.
 */
package app.ui.asistente;

import a.f.a.a.a.f.b;
import a.f.a.a.a.f.h.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddDefaultStyleAction2 extends Lambda<Unit> implements Function1<b, Unit> {
  @Override
  public final Unit invoke(b receiver) {
    Intrinsics.checkNotNullParameter(receiver, "$receiver");
    c action = new c();
    receiver.a.add(action);
    return Unit.INSTANCE;
  }
   
   
   public AddDefaultStyleAction2() {
      super(1);
   }
   
   public static final AddDefaultStyleAction2 INSTANCE = new AddDefaultStyleAction2();
}
