/*
 * Same body as AddRotationAction: appends a new d_2 built with 360.0F to the a collection of the
 * given b and returns Unit. A null receiver throws before the collection is touched.
 */
package app.ui.asistente;

import a.f.a.a.a.f.b;
import a.f.a.a.a.f.h.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddRotationAction2 extends Lambda<Unit> implements Function1<b, Unit> {
  @Override
  public final Unit invoke(b receiver) {
    Intrinsics.checkNotNullParameter(receiver, "$receiver");
    d_2 rotation = new d_2(360.0F);
    receiver.a.add(rotation);
    return Unit.INSTANCE;
  }
   
   
   public AddRotationAction2() {
      super(1);
   }
   
   public static final AddRotationAction2 INSTANCE = new AddRotationAction2();
}
