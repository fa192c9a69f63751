/*
 * Screen that collects an email address, checks it locally and passes it to a RecoverPresenter to
 * request password recovery. The presenter answers through the RecoverView callbacks: success
 * opens CambiarContrasennaActivity and closes this screen, and failure shows the error. An
 * assistant view is given an image and help texts, then shown and started.
 */
package com.telvanex.giro.ui.screen.recuperarcontrasenna

import app.base.navigateToActivityDefault
import app.base.showErrorWithDefaults
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.recover.RecoverPresenter
import app.recover.RecoverView
import com.telvanex.giro.R
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView
import com.telvanex.giro.ui.screen.cambiarcontrasenna.CambiarContrasennaActivity
import java.util.regex.Pattern

class RecuperarContrasennaActivity : BaseActivity(), RecoverView {
    /**
     * Built with this activity as its view when the object is constructed, so it exists before any
     * click can call sendMail.
     */
    val presenter = RecoverPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recuperar_contrasenna)

        window?.apply {
            statusBarColor = resources.getColor(R.color.colorBackground, theme)
        }

        findViewById<ImageView>(R.id.btnBarClose).setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.btnEnviar).setOnClickListener {
            val correo = findViewById<EditText>(R.id.edtMail).text.toString().trim()

            // The input is trimmed first, so a blank entry counts as empty. Branches are tried in
            // order, and only the first failing check sets an error and focuses the field.
            when {
                // Correo vacío
                correo.isNullOrEmpty() -> {
                    findViewById<EditText>(R.id.edtMail).error =
                        getString(R.string.error_text_requerido)
                    findViewById<EditText>(R.id.edtMail).requestFocus()
                }

                // Correo con formato inválido
                (!correo.isNullOrEmpty() && !Pattern.compile("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$").matcher(correo).find()) -> {
                    findViewById<EditText>(R.id.edtMail).error =
                        getString(R.string.error_email_invalid)
                    findViewById<EditText>(R.id.edtMail).requestFocus()
                }
                else -> {
                    // Reached only for a non-empty address that matches the pattern. The result
                    // arrives later through onRecuperarOK or onRecuperarKO.
                    presenter.sendMail(correo)
                }
            }
        }

        findViewById<AsistenteStartView>(R.id.asistenteView)
            .setImagen(R.drawable.ic_chica_pregunta)

        findViewById<AsistenteStartView>(R.id.asistenteView)
            .setTextos(
                listOf(
                    getString(R.string.recuperar_contrasenna_ayuda1),
                    getString(R.string.recuperar_contrasenna_ayuda2),
                    getString(R.string.recuperar_contrasenna_ayuda3)
                )
            )


        findViewById<AsistenteStartView>(R.id.asistenteView)
            .showLayout()

        findViewById<AsistenteStartView>(R.id.asistenteView)
            .startSequence()

    }

    override fun onRecuperarKO(error: Error?) {
        showErrorWithDefaults(error)
    }

    override fun onRecuperarOK() {
        navigateToActivityDefault(
            CambiarContrasennaActivity::class.java
        )

        // Finishing here means that going back from the change-password screen does not return to
        // this one.
        finish()
    }
}
