/*
 * Shows the remittance offers for the send described by the EnvioM passed in the intent, with the
 * best one featured, and leads the user on to the sender data screen. onCreate fills the header
 * and calls consultarRemesadora, which asks SearchPresenter for offers. onRemesadorasOK stores the
 * searchID and the offers in listadoOriginal; until a response reports searchFinished, a poll
 * repeats every five seconds, and onRemesadorasPinnigOK adds only offers from providers not yet
 * listed. Each change of the data or of the spinner goes through actualizarEstadoRemesas, which
 * sorts the list, takes its head as the featured offer and rebuilds the adapter from the rest.
 * Picking an offer first updates the search on the presenter, and only onUpdateSearchOK opens the
 * next screen, using remesadoraSelected.
 */
package com.telvanex.giro.ui.screen.ofertaenvio

import app.base.navigateToActivity
import app.base.navigateToActivityForResult
import app.base.navigateToWebView
import app.base.setGone
import app.base.setVisible
import app.base.showErrorWithDefaults
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.SharedPreferencesHandler
import app.dialog.BaseDialog
import app.helper.Helper
import app.remittance.search.RemittanceAdapter
import app.remittance.search.SearchPresenter
import app.remittance.search.RemittanceSearchView
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.envio.EnvioM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.api.models.remittance.RemittanceM
import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittancesData
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.customs_views.destacado.DestacadoView
import com.telvanex.giro.ui.screen.acceso.AccesoActivity
import com.telvanex.giro.ui.screen.crearcuenta.CrearCuentaActivity
import com.telvanex.giro.ui.screen.datosemisor.DatosEmisorActivity
import com.telvanex.giro.ui.screen.opcionesremesas.OpcionesRemesasActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Acts as the presenter's view through RemittanceSearchView and as the listener of the sort
 * spinner.
 */
class OfertaEnvioActivity : BaseActivity(), RemittanceSearchView, AdapterView.OnItemSelectedListener {

    /**
     * Read from the intent in onCreate; if it is null, the header stays empty and no search
     * starts.
     */
    var envio: EnvioM? = null
    /**
     * The head of the sorted list, shown in the DestacadoView and kept out of the adapter's list.
     */
    var destacado: RemittanceM? = null
    /**
     * Spinner position: 0 sorts by fee, 1 by transaction hours and 2 by rating, highest first; the
     * featured button label follows the same value.
     */
    var filtro = 0
    var adapter: RemittanceAdapter? = null
    /**
     * Starts as true and is switched by the two send-mode buttons; abrirEmisor passes it to
     * DatosEmisorActivity.
     */
    var envioACuenta = true
    val presenter = SearchPresenter(this)

    /**
     * Empty until the first response arrives; after that every response overwrites it, and polls,
     * search updates and favourite requests all send the latest value.
     */
    var searchID = ""

    /**
     * Collects the offers from every response and is sorted in place, so it is the one source from
     * which each refresh is rebuilt.
     */
    var listadoOriginal = ArrayList<RemittanceM>()
    /**
     * A fresh copy of listadoOriginal without its first item is built on each refresh, so sorting
     * never touches the list the adapter holds.
     */
    var listado = ArrayList<RemittanceM>()

    /**
     * Set in updateSearchProvider before the presenter call, because onUpdateSearchOK reads it;
     * reading it before any selection would throw UninitializedPropertyAccessException.
     */
    lateinit var remesadoraSelected: RemittanceM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oferta_envio)
        if (window != null) {
            window.statusBarColor = resources.getColor(R.color.colorBackground, theme)
        }

        // The extra is cast to EnvioM?, so a missing extra gives null and the let blocks below are
        // skipped.
        envio = intent.getSerializableExtra("serializable_data") as EnvioM?

        val spFiltro = findViewById<Spinner>(R.id.spFiltro)
        spFiltro.adapter = ArrayAdapter.createFromResource(this, R.array.array_envio_filtro, R.layout.item_spinner_filtro)
        // Every spinner selection goes to onItemSelected, which re-sorts and redraws the offers.
        spFiltro.onItemSelectedListener = this

        envio?.let {
            // The amount is shown in Italian format, so for example 1234.5 is shown as 1.234,5,
            // followed by the issuing currency.
            findViewById<TextView>(R.id.tvImporte).text = java.lang.String.format(getString(R.string.amount_currency), formatting(it.amountUnits.toDouble()), it.issuingCurrency)

            val resIdIssuing = Helper.getFlagDrawableId(it.issuingCountryISO2, this)
            val resIdReceiving = Helper.getFlagDrawableId(it.recivingCountryISO2, this)

            findViewById<TextView>(R.id.tvDesde).text = it.issuingCountryName?.toUpperCase()
            findViewById<TextView>(R.id.tvPara).text = it.recivingCountryName?.toUpperCase()

            findViewById<ImageView>(R.id.ivFlagDesde).setImageResource(resIdIssuing)
            findViewById<ImageView>(R.id.ivFlagPara).setImageResource(resIdReceiving)

            val params = Bundle()
            // Logs an analytics search event with the route as the search term, along with
            // separate origin and destination values.
            params.putString(FirebaseAnalytics.Param.SEARCH_TERM, "From: ${it.issuingCountryName?.toUpperCase()} To: ${it.recivingCountryName?.toUpperCase()}")
            params.putString("origin", it.issuingCountryName?.toUpperCase())
            params.putString("destination", it.recivingCountryName?.toUpperCase())
            tagEvent(FirebaseAnalytics.Event.SEARCH, params)
        }

        findViewById<ImageView>(R.id.btnBarClose).setOnClickListener { onBackPressed() }
        // The two buttons work as a toggle: the pressed one is disabled and coloured with the
        // accent, which marks it as the current choice, and the other is enabled again in grey.
        findViewById<Button>(R.id.btnEnvioCuenta).setOnClickListener {
            envioACuenta = true
            it.isEnabled = false
            findViewById<Button>(R.id.btnEnvioCuenta).setTextColor(getColor(R.color.colorAccent))
            findViewById<Button>(R.id.btnEnvioPunto).isEnabled = true
            findViewById<Button>(R.id.btnEnvioPunto).setTextColor(getColor(R.color.colorGreySoft))
        }
        findViewById<Button>(R.id.btnEnvioPunto).setOnClickListener {
            envioACuenta = false
            it.isEnabled = false
            findViewById<Button>(R.id.btnEnvioPunto).setTextColor(getColor(R.color.colorAccent))
            findViewById<Button>(R.id.btnEnvioCuenta).isEnabled = true
            findViewById<Button>(R.id.btnEnvioCuenta).setTextColor(getColor(R.color.colorGreySoft))
        }

        findViewById<DestacadoView>(R.id.destacadoView).setOnActionListener {
            // The featured view is made visible only in actualizaDestacado, once destacado has
            // been set, which is what this non-null assertion relies on.
            updateSearchProvider(destacado!!)
        }

        consultarRemesadora()
    }

    private fun actualizarEstadoRemesas() {
        // Sorts listadoOriginal in place; any filtro other than 0, 1 or 2 keeps the current order.
        when (filtro) {
            0 -> {
                if (listadoOriginal.count() > 1)
                    // compareValues puts null before any value, so offers with no fee come first.
                    listadoOriginal.sortWith(Comparator { lhs: RemittanceM, rhs: RemittanceM ->
                        compareValues(lhs.remittanceFee, rhs.remittanceFee)
                    })
            }
            1 -> {
                if (listadoOriginal.count() > 1)
                    listadoOriginal.sortWith(Comparator { lhs: RemittanceM, rhs: RemittanceM ->
                        compareValues(lhs.transactionTimeHoras, rhs.transactionTimeHoras)
                    })
            }
            2 -> {
                if (listadoOriginal.count() > 1)
                    // The arguments are swapped to sort in descending order, and nulls therefore
                    // go last: ratings 4, 5 and null end up as 5, 4, null.
                    listadoOriginal.sortWith(Comparator { lhs: RemittanceM, rhs: RemittanceM ->
                        compareValues(rhs.provider?.rating, lhs.provider?.rating)
                    })
            }
        }

        // With no offers, the previous featured offer and adapter are left untouched.
        if (listadoOriginal.size > 0) {
            listado = ArrayList()
            listado.addAll(listadoOriginal)
            // For example, a sorted list A, B, C features A and gives the adapter B and C.
            destacado = listado.removeAt(0)

            actualizaDestacado()
            crearAdapter(listado)
        }
    }

    private fun actualizaDestacado() {
        destacado?.let {
            with(findViewById<DestacadoView>(R.id.destacadoView)) {
                remittance = it
                // The received net amount is shown in the receiving currency, while the amount and
                // the fee use the issuing currency.
                deliveryAmountText.text = java.lang.String.format(context.getString(R.string.amount_currency), formatting(it.receiverNetAmountUnits), it.recivingCurrency)
                amountText.text = java.lang.String.format(context.getString(R.string.amount_currency), formatting(it.amountUnits), it.issuingCurrency)
                commissionText.text = java.lang.String.format(context.getString(R.string.amount_comission), formatting(it.remittanceFeeUnits), it.issuingCurrency)
                timeText.text = it.transactionTime
                // Gets null if the provider image is missing or cannot be decoded.
                logo.setImageBitmap(decodeProviderImage(it.provider?.image))
                it.provider?.let { provider ->
                    ratingBar.rating = provider.rating.toFloat()
                }
                if (it.isFavorite) {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_red)
                } else {
                    favoriteButton.setImageResource(R.drawable.ic_favorite)
                }
                // The button label names the criterion that put this offer first.
                when (filtro) {
                    0 -> {
                        sendButton.text  = context.getString(R.string.destacado_item_opcion_economica)
                    }
                    1 -> {
                        sendButton.text  = context.getString(R.string.destacado_item_opcion_tiempo)
                    }
                    2 -> {
                        sendButton.text  = context.getString(R.string.destacado_item_opcion_valorada)
                    }
                    else -> {
                        sendButton.text = context.getString(R.string.destacado_item_opcion_economica)
                    }
                }

            }
            // The listener is set again on each refresh; the view reports which offer was tapped,
            // and a null report is ignored.
            findViewById<DestacadoView>(R.id.destacadoView).setOnFavListener { r ->
                r?.let {
                    analizaDestacado(it)
                }
            }
            findViewById<DestacadoView>(R.id.destacadoView).setVisible()
        }
    }

    /**
     * With no sender stored in the preferences, the user is asked to create an account or sign in;
     * otherwise the current favourite flag decides between the remove and the add dialog.
     */
    private fun analizaDestacado(remittanceM: RemittanceM) {
        if (SharedPreferencesHandler.getInstance().emisor == null) {
            showDialogFavNoCuenta()
        } else if (remittanceM.isFavorite) {
            showDialogFavDELETE(remittanceM)
        } else {
            showDialogFavADD(remittanceM)
        }
    }

    private fun consultarRemesadoraPinnig() {
        // Polls again after 5 seconds with the current searchID so the same search continues. This
        // repeats until a response reports searchFinished, or the screen is closed.
        Handler().postDelayed(Runnable {
            // The check runs when the delay ends, so a screen destroyed in the meantime makes no
            // further request.
            if (!isDestroyed) envio?.let {
                presenter.onGetRemittances(GeltGiroApp.getInstance().userId, it, searchID)
            }
        }, 5000)
    }

    /**
     * Clears the screen before the first request: hides the featured view, shows the loading view
     * and detaches the adapter, while listadoOriginal keeps whatever it already holds.
     */
    private fun consultarRemesadora() {
        envio?.let {
            findViewById<DestacadoView>(R.id.destacadoView).setGone()
            findViewById<LinearLayout>(R.id.llLoading).setVisible()
            findViewById<RecyclerView>(R.id.rvRemesadoras).adapter = null
            presenter.onGetRemittances(GeltGiroApp.getInstance().userId, it)
        }
    }

    override fun onRemesadorasKO(error: Error?) {
        findViewById<LinearLayout>(R.id.llLoading).setGone()

        // The block handed to showError calls finish(), so a failed first search ends this screen
        // there.
        showError(error) {
            finish()
        }
    }

    /**
     * A null response changes nothing and leaves the loading view as it was; otherwise every offer
     * is added without checking for duplicates.
     */
    override fun onRemesadorasOK(responseGetRemittancesData: ResponseGetRemittancesData?) {
        responseGetRemittancesData?.let {
            searchID = it.searchID
            listadoOriginal.addAll(it.remittances)
            actualizarEstadoRemesas()
            if (it.searchFinished) {
                findViewById<LinearLayout>(R.id.llLoading).setGone()
            } else {
                findViewById<LinearLayout>(R.id.llLoading).setVisible()
                consultarRemesadoraPinnig()
            }
        }
    }

    /**
     * Adds only offers whose providerId is not already listed. Offers added earlier in the same
     * loop count too, so with providers 3 and 7 listed, a response with 7, 9 and 9 adds one offer
     * for 9.
     */
    override fun onRemesadorasPinnigOK(responseGetRemittancesData: ResponseGetRemittancesData?) {
        responseGetRemittancesData?.let {
            searchID = it.searchID
            for (remesadora in it.remittances) {
                listadoOriginal.find { r -> r.providerId == remesadora.providerId }.let {
                    if (it == null) {
                        listadoOriginal.add(remesadora)
                    }
                }
            }

            if (it.searchFinished) {
                findViewById<LinearLayout>(R.id.llLoading).setGone()
            } else {
                findViewById<LinearLayout>(R.id.llLoading).setVisible()
                // The next poll is only scheduled here; it runs five seconds later, after the
                // re-sort below.
                consultarRemesadoraPinnig()
            }
            actualizarEstadoRemesas()
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position in the filter array is used directly as filtro.
        filtro = position
        actualizarEstadoRemesas()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /// creamos el recycler view con las remesadoras
    private fun crearAdapter(listado: ArrayList<RemittanceM>) {
        // The first lambda starts the selection flow, the second the favourite flow, and the third
        // opens OpcionesRemesasActivity with the offer serialized in the bundle.
        adapter = RemittanceAdapter(listado, {
            updateSearchProvider(it)
        }, {
            analizaDestacado(it)
        }, {
            val data = Bundle().apply {
                putSerializable("serializable_data", it)
            }
            navigateToActivity(OpcionesRemesasActivity::class.java, data)
        })

        findViewById<RecyclerView>(R.id.rvRemesadoras).adapter = adapter
    }

    /**
     * Stores the choice before the presenter call, because the success callback has no other way
     * to know which offer was picked.
     */
    private fun updateSearchProvider(remesadora: RemittanceM) {
        remesadoraSelected = remesadora
        presenter.updateSearch(searchID, remesadora.providerId)
    }

    override fun onUpdateSearchOK() {
        abrirEmisor(remesadoraSelected)
    }

    override fun onUpdateSearchKO(error: Error?) {
        showErrorWithDefaults(error)
    }

    /**
     * Logs the send event first, so it is logged on both branches.
     */
    private fun abrirEmisor(remesadora: RemittanceM) {

        trackingEvent(remesadora)

        // When kyc equals 2, the provider's url is opened in a web view, and nothing opens if the
        // provider is null.
        if (remesadora.kyc == 2) {
            remesadora.provider?.let {
                navigateToWebView(it.url)
            }
        } else {
            with(GeltGiroApp.getInstance()) {
                // The qualifier is needed because, inside with, a plain envio would refer to the
                // application's own property; the send and the offer reach the next screen through
                // the application object, and the bundle carries only envioACuenta.
                envio = this@OfertaEnvioActivity.envio
                remittance = remesadora
            }

            val data = Bundle().apply {
                putBoolean("serializable_data", envioACuenta)
            }
            navigateToActivity(DatosEmisorActivity::class.java, data)
        }
    }

    private fun trackingEvent(remesadora: RemittanceM) {
        // The same bundle goes to both tracking calls under the same event name.
        val params = Bundle()
        params.putString("providerName", remesadora.providerName)
        tagEvent("enviar_dinero", params)
        tagEventFb("enviar_dinero", params)
    }

    override fun onFavOK(providerId: Int, isFavorite: Boolean) {
        // An unknown providerId is ignored; a match gets its new flag, and the re-sort redraws
        // both the featured view and the list.
        listadoOriginal.find { r -> r.providerId == providerId }?.let {
            it.isFavorite = isFavorite
            actualizarEstadoRemesas()
        }
    }

    override fun onFavKO(error: Error?) {
        showErrorWithDefaults(error)
    }

    //Dialogs
    private fun showDialogFavNoCuenta() {
        // Confirm opens account creation with request code 1365, cancel opens sign-in with 1363,
        // and each passes false under the serializable_data key.
        BaseDialog().apply {
            setIconRes(R.drawable.ic_alerta_favorito)
            setTitle(this@OfertaEnvioActivity.getString(R.string.dialog_fav_cuenta_title))
            setDescription(this@OfertaEnvioActivity.getString(R.string.dialog_fav_cuenta_subtitle))
            showClose = true

            setConfirmText(this@OfertaEnvioActivity.getString(R.string.btn_action_crear_cuenta))
            setConfirmListener {
                val data = Bundle().apply {
                    putBoolean("serializable_data", false)
                }
                navigateToActivityForResult(CrearCuentaActivity::class.java, data, 1365)
                dismiss()
            }
            setCancelText(this@OfertaEnvioActivity.getString(R.string.btn_action_acceder))
            setCancelListener {
                val data = Bundle().apply {
                    putBoolean("serializable_data", false)
                }
                navigateToActivityForResult(AccesoActivity::class.java, data, 1363)
                dismiss()
            }
            show(supportFragmentManager, "dialogdefaulterror")
        }
    }

    private fun showDialogFavADD(remittanceM: RemittanceM) {

        // This preference defaults to true; only the confirm listener sets it to false, so after
        // one confirmation later adds are sent without the dialog.
        val shouldShowDialog = SharedPreferencesHandler.getInstance().getBoolean("vafddaplehrev", true)

        if (shouldShowDialog) {
            BaseDialog().apply {
                setIconRes(R.drawable.ic_alerta_favorito)
                setTitle(this@OfertaEnvioActivity.getString(R.string.dialog_fav_add_title))
                setDescription(this@OfertaEnvioActivity.getString(R.string.dialog_fav_add_subtitle))
                setConfirmText(this@OfertaEnvioActivity.getString(R.string.btn_action_aceptar))
                showClose = true
                setConfirmListener {
                    dismiss()
                    SharedPreferencesHandler.getInstance().putBoolean("vafddaplehrev", false)
                    // Sends the add request with true; the result comes back through onFavOK or
                    // onFavKO.
                    presenter.search(searchID, remittanceM.providerId, true)
                }
                show(supportFragmentManager, "dialogdefaulterror")
            }
        } else {
            presenter.search(searchID, remittanceM.providerId, true)
        }

    }

    private fun showDialogFavDELETE(remittanceM: RemittanceM) {
        // Works like the add flow, with its own preference key and false as the flag, so it asks
        // to remove the favourite.
        val shouldShowDialog = SharedPreferencesHandler.getInstance().getBoolean("vafeteledplehrev", true)
        if (shouldShowDialog) {
            BaseDialog().apply {
                setIconRes(R.drawable.ic_alerta_favorito)
                setTitle(this@OfertaEnvioActivity.getString(R.string.dialog_fav_remove_title))
                // The provider's name is put into the description through the format string.
                setDescription(java.lang.String.format(this@OfertaEnvioActivity.getString(R.string.dialog_fav_remove_subtitle), remittanceM.providerName))
                setConfirmText(this@OfertaEnvioActivity.getString(R.string.btn_action_eliminar))
                showClose = true
                setConfirmListener {
                    dismiss()
                    SharedPreferencesHandler.getInstance().putBoolean("vafeteledplehrev", false)
                    presenter.search(searchID, remittanceM.providerId, false)
                }
                show(supportFragmentManager, "dialogdefaulterror")
            }
        } else {
            presenter.search(searchID, remittanceM.providerId, false)
        }
    }

    // Amount with at most two decimals, Italian number format
    private fun formatting(amount: Double?): String {
        // Italian grouping uses a dot and the decimal separator is a comma, so with at most two
        // fraction digits 1234.567 becomes 1.234,57.
        val df: NumberFormat = DecimalFormat.getInstance(Locale.ITALY)
        df.maximumFractionDigits = 2
        return df.format(amount)
    }

    private fun decodeProviderImage(image: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Any exception thrown while decoding, including for a null or malformed string, is
            // caught below and leaves bitmap null.
            val bytes = Base64.decode(image, Base64.NO_WRAP)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            options.inPurgeable = true
            // decodeByteArray also gives null when the bytes are not a supported image.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        } catch (e: Exception) {
            // a missing or undecodable image leaves the logo empty
        }
        return bitmap
    }
}
