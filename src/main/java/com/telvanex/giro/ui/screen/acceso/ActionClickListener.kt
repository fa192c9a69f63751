package com.telvanex.giro.ui.screen.acceso

import android.view.View
import android.widget.EditText

import app.base.LoadingView.AppUtils

import com.telvanex.giro.R
import com.telvanex.giro.ui.screen.intro.IntroActivity
import com.telvanex.giro.ui.screen.recuperarcontrasenna.RecuperarContrasennaActivity
import com.google.android.material.textfield.TextInputEditText

import java.util.regex.Pattern

/**
 * Click listener asignado a elementos visuales.
 *
 * @property action indica el tipo de interacción a ejecutar
 * @property target actividad sobre la que se ejecuta la interacción
 */
class ActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    /**
     * Every branch casts target to AccesoActivity, so any other target throws ClassCastException
     * on click.
     */
    override fun onClick(v: View) {
        when (action) {
            ACTION_ONBACK -> {
                (target as AccesoActivity).onBackPressed()
            }
            ACTION_CERRAR -> {
                // IntroActivity is opened only when the screen would have led home. Otherwise it
                // just finishes, and the caller gets the default RESULT_CANCELED because no result
                // is set.
                if ((target as AccesoActivity).irAHome) {
                    AppUtils.navigateToActivityClearTop(target,
                            IntroActivity::class.java, null, 2)
                }
                target.finish()
            }
            ACTION_INICIAR -> {

                val edtEmail = (target as AccesoActivity).findViewById<EditText>(R.id.edtEmail)
                var email = edtEmail.text.toString()
                // Validation uses the trimmed email, and that value is sent to the presenter. The
                // password is sent as typed, without trimming.
                email = email.trim()

                val edtContrasenna = target.findViewById<TextInputEditText>(
                        R.id.edtContrasenna)
                val password = edtContrasenna.text.toString()

                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time. loadLogin is called only when all checks pass.
                when {
                    email.isBlank() -> {
                        target.findViewById<EditText>(R.id.edtEmail).error =
                                target.getString(R.string.error_email_requerido)
                        target.findViewById<EditText>(R.id.edtEmail).requestFocus()
                    }
                    email.isEmpty() || !Pattern.compile(
                            "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+\$").matcher(
                            email).find() -> {
                        target.findViewById<EditText>(R.id.edtEmail).error =
                                target.getString(R.string.error_email_invalid)
                        target.findViewById<EditText>(R.id.edtEmail).requestFocus()
                    }

                    // The password is only checked for being empty, so a password of only spaces
                    // passes.
                    password.isEmpty() -> {
                        target.findViewById<TextInputEditText>(
                                R.id.edtContrasenna).error =
                                target.getString(R.string.error_text_requerido)
                        target.findViewById<TextInputEditText>(
                                R.id.edtContrasenna).requestFocus()
                    }
                    else -> {
                        target.presenter.loadLogin(email, password)
                    }
                }
            }

            ACTION_OLVIDAR -> {
                AppUtils.navigateToActivityDefault(target as AccesoActivity,
                        RecuperarContrasennaActivity::class.java, null, 2)
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * These codes pick the onClick branch and must stay distinct.
     */
    companion object {
        /**
         * Opción que ejecuta la acción de regresar de la actividad actual
         */
        const val ACTION_ONBACK = 0

        /**
         * Opción que cierra la actividad y, si corresponde, navega a [IntroActivity]
         */
        const val ACTION_CERRAR = 1

        /**
         * Opción que permite autenticar al usuario.
         * Valida los datos y solicita el inicio de sesión al presentador.
         */
        const val ACTION_INICIAR = 2

        /**
         * Opción que envía a la actividad [RecuperarContrasennaActivity]
         */
        const val ACTION_OLVIDAR = 3
    }
}
