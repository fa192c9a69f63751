/*
 * Typed Activity properties for one layout's views, each a fresh findViewById by R.id with !!, so
 * a read throws NullPointerException when the current content view lacks that id.
 */
package kotlinx.android.synthetic.main.activity_editar_mis_datos

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.telvanex.giro.ui.customs_views.asistente.AsistenteEndView
import com.telvanex.giro.R

// The views of layout/activity_editar_mis_datos.xml that its screen reads, as the Android Kotlin extensions made them.

val Activity.asistenteView: AsistenteEndView
    get() = findViewById<AsistenteEndView>(R.id.asistenteView)!!

val Activity.btnAction: Button
    get() = findViewById<Button>(R.id.btnAction)!!

val Activity.edtEmail: EditText
    get() = findViewById<EditText>(R.id.edtEmail)!!

/**
 * A view of another type under the same id fails with ClassCastException when the property is
 * read.
 */
val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)!!

val Activity.ivFront: ImageView
    get() = findViewById<ImageView>(R.id.ivFront)!!

val Activity.tvNombre: TextView
    get() = findViewById<TextView>(R.id.tvNombre)!!
