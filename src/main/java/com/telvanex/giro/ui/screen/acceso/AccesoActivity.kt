package com.telvanex.giro.ui.screen.acceso

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import app.data.SharedPreferencesHandler
import app.auth.login.LoginPresenter
import app.auth.login.LoginView
import app.base.LoadingView.AppUtils

import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.Emisor
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView
import com.telvanex.giro.ui.screen.main.MainActivity

/**
 * Actividad que gestiona el acceso de un usuario registrado en el sistema
 *
 * @property presenter presentador del inicio de sesión, solicitudes y repuestas
 */
class AccesoActivity : BaseActivity(), LoginView {

    /**
     * MVP presentador
     */
    val presenter = LoginPresenter(this)

    /**
     * Indica si al terminar se navega a la pantalla principal o a la de introducción
     */
    var irAHome = true

    /**
     * Al autenticar existosamente al usuario, se define en Preferencias la nueva información
     */
    override fun loginOK(emisor: Emisor?) {
        // A null emisor is ignored: nothing is stored, no result is set and the screen stays open.
        when (emisor) {
            null -> {
            }
            else -> {
                // The id is stored on the application object because other screens read it there;
                // AgregarTarjetaActivity makes no request while it is null.
                GeltGiroApp.getInstance().userId = emisor.id
                // The saved emisor is what onCreate reads later to prefill the email field.
                SharedPreferencesHandler.getInstance().saveEmisor(emisor)

                // When irAHome is false, no screen is opened and the caller only receives
                // RESULT_OK.
                if (irAHome) {
                    AppUtils.navigateToActivityClearStack(this, MainActivity::class.java, null,
                            2)
                }
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Muestra información de error
     *
     * @param error devuelto por el servicio
     */
    override fun loginKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    /**
     * Inicia elementos de la actividad
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acceso)
        window?.let {
            it.statusBarColor = resources.getColor(R.color.colorBackground, theme)
        }

        findViewById<ImageView>(R.id.btnBarClose).setOnClickListener(
                ActionClickListener(ActionClickListener.ACTION_CERRAR, this))

        findViewById<ImageView>(R.id.btnBarBack).setOnClickListener(
                ActionClickListener(ActionClickListener.ACTION_ONBACK, this))


        // The extra defaults to true, so a launch without it goes to MainActivity after a
        // successful login.
        irAHome = intent.getBooleanExtra("serializable_data", true)

        findViewById<Button>(R.id.btnAcceder).setOnClickListener(
                ActionClickListener(ActionClickListener.ACTION_INICIAR, this))

        // There is no prefill when no emisor has been stored yet, as on the first login.
        val emisor = SharedPreferencesHandler.getInstance().emisor

        emisor?.let {
            findViewById<EditText>(R.id.edtEmail).setText(it.email)
        }

        findViewById<TextView>(R.id.tvOlvidePassword).setOnClickListener(
                ActionClickListener(ActionClickListener.ACTION_OLVIDAR, this))

        // The image and texts are set before showLayout and startSequence are called.
        findViewById<AsistenteStartView>(R.id.asistenteView).setImagen(R.drawable.ic_chica_derecha_chat)
        findViewById<AsistenteStartView>(R.id.asistenteView).setTextos(arrayListOf(
                getString(R.string.acceso_ayuda1),
                getString(R.string.acceso_ayuda2)
        ))
        findViewById<AsistenteStartView>(R.id.asistenteView).showLayout()
        findViewById<AsistenteStartView>(R.id.asistenteView).startSequence()
    }
}
