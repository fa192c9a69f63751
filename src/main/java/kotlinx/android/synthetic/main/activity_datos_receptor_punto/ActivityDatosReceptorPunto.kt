/*
 * Typed Activity properties for one layout's views, each resolved with findViewById on every read.
 * Reading one in an activity whose content lacks that id throws NullPointerException through the
 * !!.
 */
package kotlinx.android.synthetic.main.activity_datos_receptor_punto

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.hbb20.CountryCodePicker
import com.telvanex.giro.ui.customs_views.asistente.AsistenteEndView
import com.telvanex.giro.R

// The views of layout/activity_datos_receptor_punto.xml that its screen reads, as the Android Kotlin extensions made them.

val Activity.asistenteView: AsistenteEndView
    get() = findViewById<AsistenteEndView>(R.id.asistenteView)!!

/**
 * Names such as btnContinuar and asistenteView repeat in the sibling packages. Ids come from the
 * one R class, so the import only decides which set of properties is in scope, not which view is
 * found.
 */
val Activity.btnContinuar: Button
    get() = findViewById<Button>(R.id.btnContinuar)!!

val Activity.ccp: CountryCodePicker
    get() = findViewById<CountryCodePicker>(R.id.ccp)!!

val Activity.edtApellido: EditText
    get() = findViewById<EditText>(R.id.edtApellido)!!

val Activity.edtCiudad: EditText
    get() = findViewById<EditText>(R.id.edtCiudad)!!

val Activity.edtCodigoPostal: EditText
    get() = findViewById<EditText>(R.id.edtCodigoPostal)!!

val Activity.edtEmail: EditText
    get() = findViewById<EditText>(R.id.edtEmail)!!

val Activity.edtNombre: EditText
    get() = findViewById<EditText>(R.id.edtNombre)!!

val Activity.edtNroIdentidad: EditText
    get() = findViewById<EditText>(R.id.edtNroIdentidad)!!

val Activity.edtPhone: EditText
    get() = findViewById<EditText>(R.id.edtPhone)!!

val Activity.edtPuntoRecogida: EditText
    get() = findViewById<EditText>(R.id.edtPuntoRecogida)!!
