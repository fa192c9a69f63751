/*
 * Collects the sender's name, surname, email and mobile number, checks them, and then either
 * registers them with the server or moves straight on when a stored sender already exists.
 * onCreate reads whether the transfer goes to an account, resets the app-wide card, wires the
 * pager and click listeners, and, when SharedPreferences holds an Emisor, fills the fields
 * read-only and asks CardsPresenter for that sender's cards. The Continue click validates the
 * fields in a fixed order and checks the terms box, then either calls onAsignarInfoOK directly or
 * sends an initUser request whose callback is bound to the presenter. The GeltGiroApp singleton's
 * card and emisor fields are the state this screen shares with later screens.
 */
package com.telvanex.giro.ui.screen.datosemisor

import app.base.setGone
import app.base.setVisible
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import androidx.viewpager.widget.ViewPager
import app.assigninfo.AssignInfoCallback
import app.assigninfo.AssignInfoPresenter
import app.assigninfo.AssignInfoView
import app.base.LoadingView
import app.cards.CardPagerAdapter
import app.cards2.CardsPresenter
import app.cards2.CardsView
import app.data.DataHandler
import app.data.SharedPreferencesHandler
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.ui.customs_views.pinview.PinView
import com.telvanex.giro.api.models.emisor.CardM
import com.telvanex.giro.api.models.emisor.Emisor
import com.telvanex.giro.api.models.emisor.PhoneM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.api.models.user.UserM
import com.telvanex.giro.api.requestmodels.asignarinfo.AsignarInfoRequest
import com.telvanex.giro.api.requestmodels.base.BaseRequest
import com.telvanex.giro.api.utils.BodyGenerator
import com.telvanex.giro.api.utils.RequestGenerator
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.screen.datosreceptorcuenta.DatosReceptorCuentaActivity
import com.telvanex.giro.ui.screen.datosreceptorpunto.DatosReceptorPuntoActivity
import kotlinx.android.synthetic.main.activity_datos_emisor.*
import java.util.regex.Pattern

class DatosEmisorActivity : BaseActivity(), AssignInfoView, CardsView {
    val presenter: AssignInfoPresenter = AssignInfoPresenter(this)
    /**
     * Set true only by llenaDatosEmisor; when true, Continue skips the server request and goes
     * straight to navigation.
     */
    var yaTengoUser = false
    /**
     * Overwritten in onCreate from the "serializable_data" extra, which also defaults to true;
     * onAsignarInfoOK uses it to choose the next screen.
     */
    var envioACuenta = true
    /**
     * Stays null until onCards finds a favourite card, so the page listener reaches it through a
     * safe call.
     */
    var cardAdapter: CardPagerAdapter? = null
    val presenterCard: CardsPresenter = CardsPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_datos_emisor)
        window?.statusBarColor = resources.getColor(R.color.colorBackground, theme)


        envioACuenta = intent.getBooleanExtra("serializable_data", true)
        // The shared card is cleared so that it only holds a card chosen on this screen;
        // crearCardAdapter and onPageSelected set it again.
        GeltGiroApp.getInstance().card = null
        // The card block stays hidden until crearCardAdapter has a card to show.
        llTarjeta.setGone()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The position argument is not used; the index comes from viewPager.realItem and
                // drives both the pin indicator and the card lookup, so with one card it is 0.
                val realPosition = viewPager.realItem
                lyPinCode.selectPin(realPosition)
                GeltGiroApp.getInstance().card = cardAdapter?.cards?.get(realPosition)

            }
        })
        btnContinuar.setOnClickListener(ActionClickListener(
            DatosEmisorActivity.ActionClickListener.CONTINUE, this))
        tv_terminos.setOnClickListener(ActionClickListener(
            DatosEmisorActivity.ActionClickListener.TERMINOS, this))

        // Two help texts are the default; a stored sender replaces them with three texts before
        // the sequence starts.
        asistenteView.setTextos(listOf(getString(R.string.datos_emisor_ayuda1),
            getString(R.string.datos_emisor_ayuda2)))
        SharedPreferencesHandler.getInstance().emisor?.let {
            llenaDatosEmisor(it)
            asistenteView.setTextos(listOf(getString(R.string.datos_emisor_ayuda1),
                getString(R.string.datos_emisor_ayuda3), getString(R.string.datos_emisor_ayuda4)))
        }

        // The sequence is started after setTextos so that it runs with the final list of texts.
        asistenteView.startSequence()

    }

    private fun llenaDatosEmisor(emisor: Emisor) {
        yaTengoUser = true
        edtNombre.setText(emisor.firstName)
        edtNombre.isEnabled = false
        edtApellido.setText(emisor.lastName)
        edtApellido.isEnabled = false
        edtEmail.setText(emisor.email)
        edtEmail.isEnabled = false
        // The phone fields are filled and locked only when the stored sender has a phone;
        // otherwise they stay editable.
        emisor.phone?.let {
            // The area code is stored with a plus sign, for example "+34", which becomes "34" and
            // then 34 for the country picker.
            ccp.setCountryForPhoneCode(it.areacode.removePrefix("+").toInt())
            ccp.isEnabled = false
            edtPhone.setText(it.number)
            edtPhone.isEnabled = false
        }
        // Cards are requested by sender id; the answer arrives asynchronously in onCards.
        presenterCard.loadCards(emisor.id)


    }

    // Handles both the "continue" button and the terms link, selected by kind.
    private class ActionClickListener(
        private val kind: Int,
        private val context: Any
    ) : View.OnClickListener {

        /**
         * These values select the branch in onClick; CONTINUE is used by btnContinuar and TERMINOS
         * by tv_terminos.
         */
        companion object {
            const val CONTINUE = 0
            const val TERMINOS = 1

        }

        override fun onClick(view: View?) {
            // The cast relies on both listeners being created with the activity itself as context.
            val activity = context as DatosEmisorActivity
            when (kind) {
                TERMINOS -> LoadingView.AppUtils.navigateToWebView(
                    activity, activity.getString(R.string.url_terminos))
                CONTINUE -> {
                    val nombre = activity.edtNombre.text.toString()
                    val apellido = activity.edtApellido.text.toString()
                    // Email and phone are trimmed but name and surname are not, so a name of only
                    // spaces passes the empty check.
                    val email = activity.edtEmail.text.toString().trim()


                    val movil = activity.edtPhone.text.toString().trim()

                    // The checks run top to bottom, and only the first failing field gets an error
                    // and focus.
                    when {
                        (nombre.isEmpty()) -> {
                            activity.edtNombre.error =
                                activity.getString(R.string.error_text_requerido)
                            activity.edtNombre.requestFocus()
                        }
                        apellido.isEmpty() -> {
                            activity.edtApellido.error =
                                activity.getString(R.string.error_text_requerido)
                            activity.edtApellido.requestFocus()
                        }
                        (email.isEmpty()) -> {
                            activity.edtEmail.error =
                                activity.getString(R.string.error_text_requerido)
                            activity.edtEmail.requestFocus()
                        }
                        ((email.isEmpty()) || !Pattern.compile(
                            "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$"
                        ).matcher(
                            email
                        ).find()) -> {
                            activity.edtEmail.error =
                                activity.getString(R.string.error_email_invalid)
                            activity.edtEmail.requestFocus()
                        }
                        (movil.isEmpty()) -> {
                            activity.edtPhone.error =
                                activity.getString(R.string.error_text_requerido)
                            activity.edtPhone.requestFocus()
                        }
                        else -> {
                            // Prefix plus digits, for example "+34" and "612345678" give
                            // "+34612345678"; because it starts with a plus, parse works with a
                            // null default region.
                            val e164Phone = activity.ccp.selectedCountryCodeWithPlus + movil
                            var numberProto: Phonenumber.PhoneNumber? = null
                            // The number must parse, be valid and be a mobile number.
                            try {
                                val phoneUtil = PhoneNumberUtil.getInstance()
                                numberProto = phoneUtil.parse(e164Phone, null)
                                // Numbers that are invalid, or valid but of any type other than
                                // MOBILE, such as fixed lines, are rejected with the same message.
                                if (!phoneUtil.isValidNumber(numberProto) ||
                                    phoneUtil.getNumberType(numberProto) !== PhoneNumberUtil.PhoneNumberType.MOBILE
                                ) {
                                    activity.edtPhone.error =
                                        activity.getString(R.string.error_movil_invalid)
                                    activity.edtPhone.requestFocus()

                                    return
                                }
                            } catch (e: Exception) {

                                // A number that cannot be parsed at all gets the same error as an
                                // invalid one.
                                activity.edtPhone.error =
                                    activity.getString(R.string.error_movil_invalid)
                                activity.edtPhone.requestFocus()

                                return
                            }
                            // The terms box is checked only after every field has passed, so its
                            // error never hides a field error.
                            val terminos = activity.findViewById<CheckBox>(R.id.cbTerminos)

                            if (!terminos.isChecked) {
                                LoadingView.AppUtils.showStringErrorWithDefaults(
                                    activity, activity.getString(R.string.error_terminos_uso), null, 2, null)
                                return
                            }
                            // A sender loaded from preferences is already registered, so no
                            // request is made.
                            if (activity.yaTengoUser) {
                                activity.onAsignarInfoOK()
                            } else {

                                val emisor = Emisor()
                                emisor.firstName = nombre
                                emisor.lastName = apellido
                                emisor.email = email
                                emisor.phone = PhoneM()
                                emisor.phone?.areacode = activity.ccp.selectedCountryCodeWithPlus
                                emisor.phone?.number = movil
                                // The new sender is stored on the app singleton before the request
                                // is sent, so it stays there even if the request later fails.
                                GeltGiroApp.getInstance().emisor = emisor
                                val userId = GeltGiroApp.getInstance().userId
                                // When userId is null nothing further happens: no loading view, no
                                // message and no navigation.
                                if (userId != null) {
                                    activity.presenter.apply {
                                        // The loading view is shown before the request is queued;
                                        // the callback, which is given the presenter, handles the
                                        // reply.
                                        this.view?.showLoading()
                                        repository.apply {
                                            // Sender fields map onto the user model: firstName
                                            // becomes name, lastName becomes firstSurname, and the
                                            // phone object is passed as is.
                                            val user = UserM()
                                            user.name = emisor.firstName
                                            user.firstSurname = emisor.lastName
                                            user.phone = emisor.phone
                                            user.email = emisor.email
                                            val bodyRequest = BodyGenerator
                                                .Companion().toRequestBody(
                                                    RequestGenerator(
                                                        BaseRequest(
                                                            AsignarInfoRequest().apply {
                                                                this.user = user
                                                            }
                                                        )
                                                    )
                                                )
                                            // The request is sent asynchronously with enqueue, so
                                            // onClick returns before any reply arrives.
                                            DataHandler.getInstance().userService
                                                .initUser(userId, bodyRequest)
                                                .enqueue(
                                                    AssignInfoCallback(
                                                        activity.presenter
                                                    )
                                                )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called directly for a stored sender; the next screen is the account receiver when
     * envioACuenta is true and the point receiver otherwise.
     */
    override fun onAsignarInfoOK() {
        if (envioACuenta)
            LoadingView.AppUtils.navigateToActivityDefault(this,
                DatosReceptorCuentaActivity::class.java, null, 2)
        else
            LoadingView.AppUtils.navigateToActivityDefault(this,
                DatosReceptorPuntoActivity::class.java, null, 2)
    }

    /**
     * The server error is shown to the user and the screen stays open for another try.
     */
    override fun onAsignarInfoKO(error: Error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    // Only the first favourite card is shown.
    override fun onCards(cards: ArrayList<CardM>?) {
         // With no favourite card, or a null list, no adapter is created and the card block stays
         // hidden.
         cards?.firstOrNull { it.isFavorite }?.let { crearCardAdapter(arrayListOf(it)) }
    }
    private fun crearCardAdapter(cards: ArrayList<CardM>) {
        // onCards always passes exactly one card, but the guard keeps the method safe for an empty
        // list.
        if (cards.size > 0) {


            // One pin is drawn for each card, so the indicator matches the pager's page count.
            PinView.inflatePinsDefault(lyPinCode, cards.size, 0, 0, 0, 14)

            cardAdapter = CardPagerAdapter(this, R.layout.item_tarjeta_content, cards)
            // The adapter is attached after a 50 ms delay, while the card and visibility below are
            // set at once.
            Handler().postDelayed({ viewPager.adapter = cardAdapter }, 50)
            // The first card is stored as the default selection, because onPageSelected only fires
            // when the page changes.
            GeltGiroApp.getInstance().card = cards[0]
            llTarjeta.setVisible()

        }
    }

}
