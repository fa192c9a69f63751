/*
 * Hosts the sign-up screen. It sets the status bar colour, gives the close, continue and terms
 * views each a CrearCuentaClickListener with its own action code, and starts the assistant help
 * sequence. The continue listener validates the form and calls the presenter held here, and the
 * outcomes arrive through onCrearCuentaOK and onCrearCuentaKO. On success the new emisor is stored
 * and a confirmation dialog appears, whose button uses irAHome to decide whether to restart at
 * MainActivity before finishing with RESULT_OK.
 */
package com.telvanex.giro.ui.screen.crearcuenta

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.data.SecurePrefs
import app.dialog.BaseDialog
import app.signup.CreateAccountPresenter
import app.signup.CreateAccountView
import app.base.LoadingView.AppUtils
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.Emisor
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView
import com.telvanex.giro.ui.screen.main.MainActivity
import com.hbb20.CountryCodePicker

class CrearCuentaActivity: BaseActivity(), CreateAccountView {

    /**
     * Created with the activity as its view; CrearCuentaClickListener reaches it through
     * target.presenter to submit the form.
     */
    val presenter = CreateAccountPresenter(this)
    /**
     * When true, confirming the success dialog opens MainActivity on a cleared stack; when false,
     * the screen only finishes with RESULT_OK for its caller.
     */
    var irAHome = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crear_cuenta)

        val window = window
        if (window != null){
            window.statusBarColor = resources.getColor(R.color.colorBackground, theme)
        }

        findViewById<ImageView>(R.id.btnBarClose).setOnClickListener(CrearCuentaClickListener(0, this))

        // A missing extra leaves the default of true, so a caller must pass false explicitly to
        // skip the jump to MainActivity.
        irAHome = intent.getBooleanExtra("serializable_data", true)

        findViewById<Button>(R.id.btnContinuar).setOnClickListener(CrearCuentaClickListener(1, this))

        findViewById<TextView>(R.id.tv_terminos).setOnClickListener(CrearCuentaClickListener(2, this))

        val ccp = findViewById<CountryCodePicker>(R.id.ccp)
        AppUtils.setSpanishDialogText(ccp)

        findViewById<AsistenteStartView>(R.id.asistenteView).setImagen(R.drawable.ic_chica_info)
        findViewById<AsistenteStartView>(R.id.asistenteView).setTextos(arrayListOf(getString(R.string.crear_cuenta_ayuda1), getString(R.string.crear_cuenta_ayuda2)))
        findViewById<AsistenteStartView>(R.id.asistenteView).showLayout()
        findViewById<AsistenteStartView>(R.id.asistenteView).startSequence()


    }

    override fun onCrearCuentaKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    override fun onCrearCuentaOK(emisor: Emisor?) {
        // A null emisor does nothing: no event is tagged, nothing is saved and no dialog is shown.
        if (emisor != null) {
            val bundle = Bundle()
            bundle.putString("item_id", emisor.id)
            tagEvent("sign_up", bundle)
            // The id and the emisor are stored before the dialog appears, so they exist before any
            // navigation its button triggers.
            GeltGiroApp.getInstance().userId = emisor.id
            SecurePrefs.getInstance().saveEmisor(emisor)

            showDialogConfirmRegistration()
        }
    }

    private fun showDialogConfirmRegistration(){
        val dialog = BaseDialog()
        dialog.setDescription(getString(R.string.dialog_register_successful))
        dialog.setConfirmText(getString(R.string.btn_action_aceptar))
        dialog.setConfirmListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()

                // Navigation happens first, then setResult and finish close this screen in both
                // cases.
                if (irAHome) AppUtils.navigateToActivityClearStack(this@CrearCuentaActivity, MainActivity::class.java, null, 2)
                this@CrearCuentaActivity.setResult(Activity.RESULT_OK)
                this@CrearCuentaActivity.finish()
            }
        })
        dialog.show(this.supportFragmentManager,"dialogdefaulterror")
    }




}
