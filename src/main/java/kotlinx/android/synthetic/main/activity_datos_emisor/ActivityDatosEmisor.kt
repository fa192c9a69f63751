/*
 * Each property finds its view by id on every access instead of storing it, and asserts with !!
 * that the view exists. Reading one before setContentView, or on an activity whose layout lacks
 * that id, throws a NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_datos_emisor

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager
import com.hbb20.CountryCodePicker
import com.telvanex.giro.ui.customs_views.asistente.AsistenteEndView
import com.telvanex.giro.ui.customs_views.pinview.PinView
import com.telvanex.giro.R

// The views of layout/activity_datos_emisor.xml that its screen reads, as the Android Kotlin extensions made them.

val Activity.asistenteView: AsistenteEndView
    get() = findViewById<AsistenteEndView>(R.id.asistenteView)!!

val Activity.btnContinuar: Button
    get() = findViewById<Button>(R.id.btnContinuar)!!

/**
 * The picker returned here works with the setCountryFromIso3 and selectedIso3 extensions in
 * app.base.
 */
val Activity.ccp: CountryCodePicker
    get() = findViewById<CountryCodePicker>(R.id.ccp)!!

val Activity.edtApellido: EditText
    get() = findViewById<EditText>(R.id.edtApellido)!!

val Activity.edtEmail: EditText
    get() = findViewById<EditText>(R.id.edtEmail)!!

val Activity.edtNombre: EditText
    get() = findViewById<EditText>(R.id.edtNombre)!!

val Activity.edtPhone: EditText
    get() = findViewById<EditText>(R.id.edtPhone)!!

val Activity.llTarjeta: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llTarjeta)!!

val Activity.lyPinCode: PinView
    get() = findViewById<PinView>(R.id.lyPinCode)!!

val Activity.tv_terminos: TextView
    get() = findViewById<TextView>(R.id.tv_terminos)!!

val Activity.viewPager: HorizontalInfiniteCycleViewPager
    get() = findViewById<HorizontalInfiniteCycleViewPager>(R.id.viewPager)!!
