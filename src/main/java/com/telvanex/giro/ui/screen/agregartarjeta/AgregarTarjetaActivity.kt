package com.telvanex.giro.ui.screen.agregartarjeta

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.card.AddCardPresenter
import app.card.AddCardView
import app.base.LoadingView.AppUtils

import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.CardM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.api.models.transaction.TransactionM
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.screen.webservice3ds.ThreeDSActivity

/**
 * Actividad que recaba datos para guardar una tarjeta de débito
 *
 * Se comunica con un servicio para guardar una tarjeta y valida la operación con la opción 3DS
 *
 * @property presenter MVP presenter para comunicación con el servicio
 */
class AgregarTarjetaActivity : BaseActivity(), AddCardView {

    /**
     * MVP presentador
     */
    val presenter = AddCardPresenter(this)

    /**
     * This request code is passed when the 3DS screen is started and matched in onActivityResult.
     * It must differ from any other request code this activity uses.
     */
    private val REQUEST3DS: Int = 1792

    private var idTarjeta: String? = ""

    /**
     * Inicia elementos visuales de la actividad
     *
     * @param savedInstanceState estado de la actividad y sus elementos
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_tarjeta)

        findViewById<TextView>(R.id.tvBarTitle).text = getString(R.string.add_card_title)

        AppUtils.setVisible(findViewById<TextView>(R.id.tvBarTitle))
        AppUtils.setGone(findViewById<ImageView>(R.id.ivBarLogo))
        AppUtils.setGone(findViewById<ImageView>(R.id.btnBarSupport))
        AppUtils.setGone(findViewById<ImageView>(R.id.btnBarClose))

        // The brand sent with the card is the item selected in this spinner, read in crearRequest.
        findViewById<Spinner>(R.id.spBrand).adapter =
                ArrayAdapter.createFromResource(this, R.array.array_card_brands, R.layout.item_spinner)
        findViewById<Spinner>(R.id.spTipo).adapter =
                ArrayAdapter.createFromResource(this, R.array.array_card_tipos, R.layout.item_spinner)

        findViewById<Button>(R.id.btnAction).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                crearRequest()
            }
        })
    }

    /**
     * Al volver del desafío 3DS con resultado correcto se confirma la operación
     *
     * @param requestCode se considera el código 1792 REQUEST_3DS
     * @param resultCode se considera el estado de la transacción con el 3DS
     * @param data no se considera en esta implementación
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK confirms the card. Any other result leaves this screen open with no
            // message.
            REQUEST3DS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    showDialogOK()
                }
            }
        }
    }

    /**
     * Notifica el alta de la tarjeta, muestra la pantalla de información y cierra la actividad
     */
    fun showDialogOK() {
        // The broadcast is sent before finish so the card list can refresh. Receivers must be
        // registered for the "add_card" action.
        sendBroadcastOK()
        AppUtils.navigateToInformation(this, 3, 2)
        finish()
    }

    /**
     * Notifica mediante broadcast a la tarjetera para actualizar el contenido
     */
    private fun sendBroadcastOK() {
        val intent = Intent("add_card")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Recolecta información necesaria que permita agregar una tarjeta utilizando [CardM]
     *
     */
    private fun crearRequest() {
        // The alias is not validated and may be empty.
        val alias = findViewById<EditText>(R.id.edtAlias).text.toString()
        val brand = findViewById<Spinner>(R.id.spBrand).selectedItem as String

        val card = CardM()
        card.alias = alias
        card.brand = brand

        // The id is set at login. When it is null, no request is made and tapping the button does
        // nothing.
        val id = GeltGiroApp.getInstance().userId
        if (id != null) {
            presenter.addCard(id, card)
        }
    }

    /**
     * Si la operación por servicio es correcta, envía el objeto con información de redirección
     * necesario para realizar el desafío 3DS
     *
     * @param transaction transacción devuelta por el servicio
     */
    override fun onAddCardOK(transaction: TransactionM) {
        val bundle = Bundle()
        // The transaction is sent as a Serializable extra. The challenge outcome comes back
        // through REQUEST3DS to onActivityResult.
        bundle.putSerializable("serializable_data", transaction)
        AppUtils.navigateToActivityForResult(this, ThreeDSActivity::class.java, bundle, REQUEST3DS)
    }

    /**
     * Muestra un error indicando información sobre el error generado en el servicio
     */
    override fun onAddCardKO(error: Error?) {
        // This activity is not finished here, so the form stays available to retry after the
        // information screen.
        idTarjeta = null
        AppUtils.navigateToInformation(this, 4, 2)
    }
}
