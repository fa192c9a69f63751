/*
 * Collects a bank-account recipient's details, validates them and then drives a chain of
 * asynchronous calls that ends in a money transfer. A click on the continue button checks the
 * fields and calls presenter.createReceptor. onCreateReceptorOK stores the recipient in the
 * GeltGiroApp singleton. If no card is stored yet, it adds one and passes the returned transaction
 * through ThreeDSActivity; onActivityResult then stores the card. Otherwise createRequestTrans
 * runs straight away. All state is shared through GeltGiroApp (userId, receptor, card, remittance,
 * envio), so each step reads what the previous callback wrote there.
 */
package com.telvanex.giro.ui.screen.datosreceptorcuenta

import app.card.AddCardPresenter
import app.card.AddCardView
import app.receptor.create.CreateReceptorPresenter
import app.receptor.create.CreateReceptorView
import app.transfer.TransferView
import app.transfer.TransferPresenter
import app.base.LoadingView.AppUtils
import app.data.SharedPreferencesHandler
import com.banking.account.validation.AccountNumberValidator
import com.google.i18n.phonenumbers.PhoneNumberUtil
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.CardM
import com.telvanex.giro.api.models.emisor.PhoneM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.api.models.receptor.Receptor
import com.telvanex.giro.api.models.remittance.RemittanceTranM
import com.telvanex.giro.api.models.transaction.TransactionM
import com.telvanex.giro.api.models.user.DniM
import com.telvanex.giro.api.responsemodels.payments.ResponseTransactionData
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.screen.uploaddocumento.UploadDocumentoActivity
import com.telvanex.giro.ui.screen.webservice3ds.ThreeDSActivity
import kotlinx.android.synthetic.main.activity_datos_receptor_cuenta.*
import java.util.regex.Pattern

/**
 * Acts as the view for three presenters, and each presenter reports back through the matching
 * OK/KO callbacks below.
 */
class DatosReceptorCuentaActivity : BaseActivity(),
    CreateReceptorView,
    AddCardView,
    TransferView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_datos_receptor_cuenta)
        window?.statusBarColor = resources.getColor(R.color.colorBackground, theme)
        // The flow starts with no recipient in shared state; onCreateReceptorOK fills it in and
        // createRequestTrans reads its id and type.
        GeltGiroApp.getInstance().receptor = null
        asistenteView.setImagen(R.drawable.ic_hombre_check)
        asistenteView.setTextos(
            listOf(
                getString(R.string.datos_receptor_ayuda1),
                getString(R.string.datos_receptor_ayuda2),
                getString(R.string.datos_receptor_ayuda3)
            )
        )
        asistenteView.startSequence()
        edtNroCuenta.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // A paste into the field shows up as before == 0 with count > 1, while typing one
            // character gives count 1. In that case the whole field is rewritten without spaces or
            // dashes, so pasting "12 34-56" leaves "123456".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Si el usuario pegó texto (sin reemplazar nada), se quitan espacios
                // y guiones del número de cuenta
                if (before == 0 && count > 1) {
                    // The listener is detached first because setText fires onTextChanged again and
                    // would otherwise re-enter this handler.
                    edtNroCuenta.removeTextChangedListener(this)
                    var input = s.toString().replace(" ", "")
                    input = input.replace("-", "").trim()
                    edtNroCuenta.setText(input)
                    edtNroCuenta.addTextChangedListener(this)
                }
            }
        })
        btnContinuar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val name: String = edtNombre.text.toString().trim()
                val surname: String = edtApellido.text.toString().trim()
                val dni: String = edtNroIdentidad.text.toString().trim()
                val nroCuenta: String = edtNroCuenta.text.toString().trim()
                val email: String = edtEmail.text.toString().trim()
                val movil: String = edtPhone.text.toString().trim()

                // The checks run in a fixed order: name, surname, account, identity number,
                // mobile, email. The first failing field gets the error and focus, and the click
                // returns without any request.
                if (name.isEmpty()) {
                    edtNombre.error = getString(R.string.error_text_requerido)
                    edtNombre.requestFocus()
                    return
                }
                if (surname.isEmpty()) {
                    edtApellido.error = getString(R.string.error_text_requerido)
                    edtApellido.requestFocus()
                    return
                }
                if (nroCuenta.isEmpty()) {
                    edtNroCuenta.error = getString(R.string.error_text_requerido)
                    edtNroCuenta.requestFocus()
                    return
                }
                else {
                    try {
                        // The validator signals failure by throwing, so any exception it raises is
                        // shown as an invalid account number.
                        AccountNumberValidator.validate(nroCuenta)
                    } catch (e: java.lang.Exception) {
                        edtNroCuenta.error = getString(R.string.error_invalid_nro_cuenta)
                        edtNroCuenta.requestFocus()
                        return
                    }
                }
                if (dni.isEmpty()) {
                    edtNroIdentidad.error = getString(R.string.error_text_requerido)
                    edtNroIdentidad.requestFocus()
                    return
                }
                if (movil.isNotEmpty()) {
                    // The picker code is joined to the typed digits, so "+34" and "612345678"
                    // become "+34612345678". Parsing with a null region only succeeds because of
                    // that leading plus.
                    val number = ccp.selectedCountryCodeWithPlus + movil
                    try {
                        val phoneUtil = PhoneNumberUtil.getInstance()
                        val phoneMobile = phoneUtil.parse(number, null)
                        val isValid = phoneUtil.isValidNumber(phoneMobile)
                        if (isValid) {
                            val numberType = phoneUtil.getNumberType(phoneMobile)
                            // Only numbers typed exactly MOBILE pass; FIXED_LINE_OR_MOBILE or any
                            // other type is rejected with the same error.
                            if (numberType != PhoneNumberUtil.PhoneNumberType.MOBILE) {
                                edtPhone.error = getString(R.string.error_movil_invalid)
                                edtPhone.requestFocus()
                                return
                            }
                        }
                        else {
                            edtPhone.error = getString(R.string.error_movil_invalid)
                            edtPhone.requestFocus()
                            return
                        }
                    } catch (e: Exception) {
                        // A parse failure, such as letters or too few digits, ends up here with
                        // the same message as an invalid number.
                        edtPhone.error = getString(R.string.error_movil_invalid)
                        edtPhone.requestFocus()
                        return
                    }
                }
                if (email.isNotEmpty()) {
                    var isValid = true
                    if (email.isEmpty()) {
                        isValid = false
                    }
                    else {
                        // Patrón para validar el email
                        val pattern: Pattern =
                            Pattern
                                .compile("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$")
                        val matcher = pattern.matcher(email)
                        val findFirst = matcher.find()
                        if (!findFirst) {
                            isValid = false
                        }
                    }
                    if (!isValid) {
                        edtEmail.error = getString(R.string.error_email_invalid)
                        edtEmail.requestFocus()
                        return
                    }
                }

                // Email and phone are set only when entered, so otherwise those fields keep
                // whatever defaults Receptor has.
                val receptor = Receptor()
                receptor.name = name
                receptor.firstSurname = surname
                receptor.accountNumber = nroCuenta
                receptor.identityCard = DniM()
                receptor.identityCard?.number = dni
                if (email.isNotEmpty()) {
                    receptor.email = email
                }
                if (movil.isNotEmpty()) {
                    receptor.phone = PhoneM()
                    receptor.phone?.areaCode = ccp.selectedCountryCodeWithPlus
                    receptor.phone?.number = movil
                }
                val emisorId = GeltGiroApp.getInstance().userId

                // With no userId nothing is sent and no error is shown, so the button simply
                // appears to do nothing.
                if (emisorId != null) {
                    presenter.createReceptor(emisorId, receptor)
                }
            }
        })
    }

    /**
     * This request code lets onActivityResult tell the ThreeDSActivity result apart from other
     * results.
     */
    private val REQUEST3DS = 1792
    /**
     * Property initializers run at construction, before onCreate, so each presenter is bound to
     * this activity as its view from the start.
     */
    val presenter = CreateReceptorPresenter(this)
    val presenterAddCard = AddCardPresenter(this)
    val presenterTransaction = TransferPresenter(this)

    /**
     * When remittance kyc is 1, it opens the identity document screen and returns without calling
     * makeTransaction. Otherwise the !! reads require userId, the card token, the recipient's id
     * and type, and the envio amount to be already set. If remittance is null, an empty
     * RemittanceTranM is sent.
     */
    private fun createRequestTrans() {
        // kyc 1: the identity document screen comes first and makes the transfer itself.
        if (GeltGiroApp.getInstance().remittance?.kyc == 1)
            return AppUtils.navigateToActivityDefault(this, UploadDocumentoActivity::class.java, null, 2)
        val emisorId = GeltGiroApp.getInstance().userId!!
        val token = GeltGiroApp.getInstance().card!!.token!!
        val receptorId = GeltGiroApp.getInstance().receptor?.id!!
        val receptorType = GeltGiroApp.getInstance().receptor?.type!!
        val amount = GeltGiroApp.getInstance().envio?.amount!!
        val remittance = RemittanceTranM()

        // The quote values are copied field by field from the shared remittance onto the transfer
        // request.
        if(GeltGiroApp.getInstance().remittance != null) {
            remittance.providerId = GeltGiroApp.getInstance().remittance!!.providerId
            remittance.remittanceAmount = GeltGiroApp.getInstance().remittance!!.amount
            remittance.issuingCountry = GeltGiroApp.getInstance().remittance!!.issuingCountry
            remittance.issuingCurrency = GeltGiroApp.getInstance().remittance!!.issuingCurrency
            remittance.recivingCountry = GeltGiroApp.getInstance().remittance!!.recivingCountry
            remittance.recivingCurrency = GeltGiroApp.getInstance().remittance!!.recivingCurrency
            remittance.remittanceFee = GeltGiroApp.getInstance().remittance!!.remittanceFee
            remittance.exchangeRate = GeltGiroApp.getInstance().remittance!!.exchangeRate
        }

        presenterTransaction.makeTransaction(emisorId, token, receptorId, receptorType, amount, remittance )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful 3DS return is handled; a cancelled result, or one without the extra,
        // leaves the screen waiting.
        if (requestCode == REQUEST3DS && resultCode == Activity.RESULT_OK) {
            val mTransactionRes = data?.getSerializableExtra("serializable_data") as ResponseTransactionData?
            if (mTransactionRes != null) {
                // The card from the response replaces the shared card before createRequestTrans
                // reads its token.
                GeltGiroApp.getInstance().card = mTransactionRes.user?.card
                createRequestTrans()
            }
        }
    }


    override fun onAddCardKO(error: Error?) {
        // Card, recipient and transfer failures are all shown with the same showErrorWithDefaults
        // call and arguments.
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    override fun onAddCardOK(transaction: TransactionM) {
        val mBundle = Bundle()
        // The transaction goes out under "serializable_data", the same key onActivityResult reads
        // the response from.
        mBundle.putSerializable("serializable_data", transaction)
        AppUtils.navigateToActivityForResult(this, ThreeDSActivity::class.java, mBundle, REQUEST3DS)
    }

    override fun onCreateReceptorKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    /**
     * A null recipient or userId stops the chain silently. Without a stored card, a CardM with an
     * empty alias is registered and continues through 3DS; with one, the transfer starts directly.
     */
    override fun onCreateReceptorOK(receptor: Receptor?) {
        //ACA EN ESTE PUNTO VA INCIAR LA TRANSACCION
        if (receptor != null) {
            GeltGiroApp.getInstance().receptor = receptor
            val emisorId = GeltGiroApp.getInstance().userId
            if (emisorId != null) {
                if (GeltGiroApp.getInstance().card == null) {
                    val card = CardM()
                    card.alias = ""
                    presenterAddCard.addCard(emisorId, card)
                } else {
                    createRequestTrans()
                }
            }
        }
    }

    override fun onMakeTransKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    /**
     * The first number passed to navigateToInformation depends only on whether
     * SharedPreferencesHandler holds an emisor: 2 without one, 1 with one.
     */
    override fun onMakeTransOK() {
        val securePrefs = SharedPreferencesHandler.getInstance()
        if (securePrefs.emisor == null) {
            AppUtils.navigateToInformation(
                this,
                2,
                1
            )
        } else {
            AppUtils.navigateToInformation(
                this,
                1,
                1
            )
        }
    }
}
