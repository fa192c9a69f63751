/*
 * Collects and checks the details of a pickup-point recipient, then runs a chain of asynchronous
 * presenter callbacks that ends in a money transfer. A valid click sends the recipient to
 * CreateReceptorPresenter. On success the recipient is stored in GeltGiroApp.instance. If no card
 * is stored, AddCardPresenter and ThreeDSActivity are used to get one before the transfer request
 * is built. The steps share state only through GeltGiroApp.instance (userId, receptor, card,
 * remittance, envio), so each step relies on the earlier ones having filled those fields.
 */
package com.telvanex.giro.ui.screen.datosreceptorpunto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.data.SharedPreferencesHandler
import app.card.AddCardPresenter
import app.card.AddCardView
import app.receptor.create.CreateReceptorPresenter
import app.receptor.create.CreateReceptorView
import app.transfer.TransferPresenter
import app.transfer.TransferView
import app.base.LoadingView.AppUtils
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.CardM
import com.telvanex.giro.api.models.emisor.PhoneM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.api.models.receptor.PuntoReceptor
import com.telvanex.giro.api.models.receptor.Receptor
import com.telvanex.giro.api.models.remittance.RemittanceTranM
import com.telvanex.giro.api.models.transaction.TransactionM
import com.telvanex.giro.api.models.user.DniM
import com.telvanex.giro.api.responsemodels.payments.ResponseTransactionData
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.screen.uploaddocumento.UploadDocumentoActivity
import com.telvanex.giro.ui.screen.webservice3ds.ThreeDSActivity
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.android.synthetic.main.activity_datos_receptor_punto.*
import java.util.regex.Pattern

class DatosReceptorPuntoActivity : BaseActivity(), CreateReceptorView, AddCardView, TransferView {
    /**
     * Request code that onActivityResult uses to recognise the result returned by ThreeDSActivity.
     */
    private val REQUEST3DS = 1792
    /**
     * Each presenter receives this activity as its view, and its results come back through the
     * matching override callbacks below.
     */
    val presenter = CreateReceptorPresenter(this);
    val presenterAddCard = AddCardPresenter(this);
    val presenterTransaction = TransferPresenter(this);

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_datos_receptor_punto)
        window?.statusBarColor = resources.getColor(R.color.colorBackground, theme)

        // The receptor is cleared here and set again only in onCreateReceptorOK, so a recipient
        // from an earlier visit is not carried into this flow.
        GeltGiroApp.instance.receptor = null


        asistenteView.setImagen(R.drawable.ic_hombre_check)
        asistenteView.setTextos(listOf(
            getString(R.string.datos_receptor_ayuda1),
            getString(R.string.datos_receptor_ayuda2),
            getString(R.string.datos_receptor_ayuda4)
        ))
        asistenteView.startSequence()

        btnContinuar.setOnClickListener(View.OnClickListener {

            // Every field is trimmed, so input made only of spaces counts as empty.
            val nombre = edtNombre.text.toString().trim()
            val apellido = edtApellido.text.toString().trim()
            val numidentidad = edtNroIdentidad.text.toString().trim()
            val ciudad = edtCiudad.text.toString().trim()
            val codigoPostal = edtCodigoPostal.text.toString().trim()
            val puntoRecogida = edtPuntoRecogida.text.toString().trim()
            val email = edtEmail.text.toString().trim()
            val phone = edtPhone.text.toString().trim()

            // Required fields are checked in screen order. The first empty one gets the error and
            // the focus, and the click stops there. Email and phone are optional.
            if (nombre.isEmpty()) {
                edtNombre.error = getString(R.string.error_text_requerido)
                edtNombre.requestFocus()
                return@OnClickListener
            }
            if (apellido.isEmpty()) {
                edtApellido.error = getString(R.string.error_text_requerido)
                edtApellido.requestFocus()
                return@OnClickListener
            }
            if (numidentidad.isEmpty()) {
                edtNroIdentidad.error = getString(R.string.error_text_requerido)
                edtNroIdentidad.requestFocus()
                return@OnClickListener
            }
            if (ciudad.isEmpty()) {
                edtCiudad.error = getString(R.string.error_text_requerido)
                edtCiudad.requestFocus()
                return@OnClickListener
            }
            if (codigoPostal.isEmpty()) {
                edtCodigoPostal.error = getString(R.string.error_text_requerido)
                edtCodigoPostal.requestFocus()
                return@OnClickListener
            }
            if (puntoRecogida.isEmpty()) {
                edtPuntoRecogida.error = getString(R.string.error_text_requerido)
                edtPuntoRecogida.requestFocus()
                return@OnClickListener
            }
            // The optional phone must be a valid mobile number in the selected country
            if (phone.length > 0) {
                // Joins the picker's code and the typed digits, for example "+34" and "612345678"
                // give "+34612345678". Because the text starts with '+', it can be parsed with a
                // null default region.
                val e164Phone = ccp.selectedCountryCodeWithPlus + phone
                try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val numberProto = phoneUtil.parse(e164Phone, null)
                    if (!phoneUtil.isValidNumber(numberProto)) {
                        edtPhone.error = getString(R.string.error_movil_invalid)
                        edtPhone.requestFocus()
                        return@OnClickListener
                    } else {
                        val numberType = phoneUtil.getNumberType(numberProto);
                        // Only the MOBILE type passes. A number that is valid but fixed-line, or
                        // of any other type, is rejected with the same message.
                        if (numberType != PhoneNumberUtil.PhoneNumberType.MOBILE) {
                            edtPhone.error = getString(R.string.error_movil_invalid)
                            edtPhone.requestFocus()
                            return@OnClickListener
                        }
                    }
                } catch (e: Exception) {
                    // Text that libphonenumber cannot parse at all is reported as an invalid
                    // mobile number.
                    edtPhone.error = getString(R.string.error_movil_invalid)
                    edtPhone.requestFocus()
                    return@OnClickListener
                }
            }
            if (email.length > 0) {
                if (!email.isEmpty()) {
                    val expression = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$"
                    val pattern = Pattern.compile(expression)
                    val matcher = pattern.matcher(email);
                    if (!matcher.find()) {
                        edtEmail.error = getString(R.string.error_email_invalid)
                        edtEmail.requestFocus()
                        return@OnClickListener
                    }
                } else {
                    edtEmail.error = getString(R.string.error_email_invalid)
                    edtEmail.requestFocus()
                    return@OnClickListener
                }
            }


            val receptaux = Receptor()
            receptaux.type = 2
            receptaux.name = nombre
            receptaux.firstSurname = apellido
            receptaux.identityCard = DniM()
            receptaux.identityCard?.number = numidentidad
            receptaux.pointReceiver = PuntoReceptor()
            receptaux.pointReceiver?.city = ciudad
            receptaux.pointReceiver?.zipCode = codigoPostal
            receptaux.pointReceiver?.pointReceiver = puntoRecogida
            // Optional values are set only when entered, so an empty email or phone leaves the
            // Receptor default unchanged.
            if (email.length > 0) {
                receptaux.email = email
            }
            if (phone.length > 0) {
                receptaux.phone = PhoneM()
                // The area code and the typed number are stored separately, not as the joined
                // E.164 string used for the check.
                receptaux.phone?.areaCode = ccp.selectedCountryCodeWithPlus
                receptaux.phone?.number = phone
            }

            val emisorId = GeltGiroApp.instance.userId
            // Without a userId the click ends silently, after validation has passed.
            if (emisorId != null) {
                presenter.createReceptor(emisorId, receptaux);
            }
        })
    }


    override fun onCreateReceptorKO(e: Error?) {
        AppUtils.showErrorWithDefaults(this, e, null, 2, null)
    }

    override fun onCreateReceptorOK(receptor: Receptor?) {
        // A null receptor in a success callback is ignored, and no message is shown.
        if (receptor != null) {
            GeltGiroApp.instance.receptor = receptor
            val emisorId = GeltGiroApp.instance.userId
            if (emisorId != null) {
                // Without a stored card, a new one is registered first through 3DS
                if (GeltGiroApp.instance.card == null) {
                    // The card sent for registration has only an empty alias. The returned
                    // TransactionM is handed to ThreeDSActivity in onAddCardOK.
                    var card = CardM()
                    card.alias = ""
                    presenterAddCard.addCard(emisorId, card);
                } else {
                    createRequestTrans()
                }
            }
        }
    }


    override fun onAddCardKO(e: Error?) {
        AppUtils.showErrorWithDefaults(this, e, null, 2, null)
    }

    override fun onAddCardOK(transaction: TransactionM) {
        val bundle = Bundle()
        // The key "serializable_data" is also the extra that onActivityResult reads from the 3DS
        // result.
        bundle.putSerializable("serializable_data", transaction)
        AppUtils.navigateToActivityForResult(this, ThreeDSActivity::class.java, bundle, REQUEST3DS)
    }

    /**
     * Preconditions: userId, the card token, the receptor id and type, and envio.amount must all
     * be non-null, or the !! operators throw. If no remittance is stored, a RemittanceTranM with
     * only its defaults is sent.
     */
    private fun createRequestTrans() {
        // kyc 1: the identity document screen comes first and makes the transfer itself.
        if (GeltGiroApp.instance.remittance?.kyc == 1)
            // Returning the navigation call ends the method here, so makeTransaction is not called
            // on this path.
            return AppUtils.navigateToActivityDefault(this, UploadDocumentoActivity::class.java, null, 2)
        var emisorId = GeltGiroApp.instance.userId!!
        var token = GeltGiroApp.instance.card!!.token!!
        var idReceptor = GeltGiroApp.instance.receptor?.id!!
        var typeReceptor = GeltGiroApp.instance.receptor?.type!!
        // The amount sent comes from envio, while remittanceAmount below is copied from the stored
        // remittance.
        var amount: Int = GeltGiroApp.instance.envio?.amount!!
        var remittance = RemittanceTranM()
        var remitGet = GeltGiroApp.instance.remittance
        if (remitGet != null) {
            remittance.providerId = remitGet.providerId
            remittance.remittanceAmount = remitGet.amount
            remittance.issuingCountry = remitGet.issuingCountry
            remittance.issuingCurrency = remitGet.issuingCurrency
            remittance.recivingCountry = remitGet.recivingCountry
            remittance.recivingCurrency = remitGet.recivingCurrency
            remittance.remittanceFee = remitGet.remittanceFee
            remittance.exchangeRate = remitGet.exchangeRate
        }

        presenterTransaction.makeTransaction(emisorId, token, idReceptor, typeReceptor, amount, remittance);

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed 3DS result does nothing. The user stays on this screen, and the
        // created receptor remains stored.
        if (requestCode == REQUEST3DS && resultCode == Activity.RESULT_OK) {
            val data3DS: ResponseTransactionData? =
                data?.getSerializableExtra("serializable_data") as ResponseTransactionData?
            if (data3DS != null) {
                // The stored card is replaced with the card from the response's user, and
                // createRequestTrans then needs that card's token.
                GeltGiroApp.instance.card = data3DS.user?.card
                createRequestTrans()
            }
        }
    }

    override fun onMakeTransOK() {
        // Chooses the information screen variant by whether SharedPreferencesHandler has a stored
        // emisor: 2 when it has none, 1 when it has one.
        if (SharedPreferencesHandler.getInstance().emisor == null) {
            AppUtils.navigateToInformation(this, 2, 1)
        } else {
            AppUtils.navigateToInformation(this, 1, 1)
        }
    }

    /**
     * Receptor, card and transfer failures all use the same error display, with 2 as its argument.
     */
    override fun onMakeTransKO(e: Error?) {
        AppUtils.showErrorWithDefaults(this, e, null, 2, null)
    }

}
