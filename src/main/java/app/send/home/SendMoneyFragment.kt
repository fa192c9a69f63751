/*
 * Lets the user enter a whole amount and choose origin and destination countries, then builds an
 * EnvioM transfer request and opens OfertaEnvioActivity with it. The country pickers drive the two
 * currency spinners: a country change looks up that country's currency and selects its code in
 * spinners built from the sorted list of available JDK currencies, while the spinners themselves
 * stay disabled. The compare button checks the amount first. With a stored Emisor it opens the
 * comparison at once; otherwise it asks the presenter's repository to create a user, and the
 * comparison opens from onCreateUserOK. onCreateView must run before the listeners, onResume or
 * openComparison, because they all read the lateinit views and currencyCodes.
 */
package app.send.home

import app.base.LoadingView.AppUtils.navigateToActivity
import app.base.LoadingView.AppUtils.setSpanishDialogText
import app.base.selectedIso3
import app.base.showErrorWithDefaults
import lib.flags.CurrencyFlags
import lib.currency.picker.model.CurrencyComparator
import lib.currency.picker.model.CurrencyItem
import app.base.BaseFragment
import app.data.SharedPreferencesHandler
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.Emisor
import com.telvanex.giro.api.models.envio.EnvioM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView
import com.telvanex.giro.ui.screen.ofertaenvio.OfertaEnvioActivity
import com.hbb20.CountryCodePicker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import java.util.Collections
import java.util.Currency

class SendMoneyFragment : BaseFragment(), CreateUserView {

    /**
     * Receiving-currency spinner; because it is disabled, only destinationPicker changes its
     * selection.
     */
    private lateinit var receptorSpinner: Spinner

    private lateinit var enviaSpinner: Spinner

    private lateinit var compareButton: Button

    lateinit var amountEditText: EditText

    private lateinit var originPicker: CountryCodePicker

    private lateinit var destinationPicker: CountryCodePicker

    /**
     * Read once when the fragment is constructed and again in onResume, so a sender stored while
     * the fragment was paused is seen by the compare button.
     */
    private var emisor: Emisor? = SharedPreferencesHandler.getInstance().emisor

    /**
     * Created with this fragment as its view; the compare button calls its view and repository
     * directly rather than going through a presenter method.
     */
    private val presenter = CreateUserPresenter(this)

    private lateinit var assistantView: AsistenteStartView

    /**
     * index chooses which picker this listener serves: 0 updates the sender currency from
     * originPicker, and 1 updates the receptor currency from destinationPicker.
     */
    private class CountryChangeListener(private val index: Int, private val owner: SendMoneyFragment) : CountryCodePicker.OnCountryChangeListener {
        override fun onCountrySelected() {
            when (index) {
                // Passes the picker's two-letter country code, which selectSenderCurrency maps to
                // a currency.
                0 -> owner.selectSenderCurrency(owner.originPicker.selectedCountryNameCode)
                1 -> owner.selectReceptorCurrency(owner.destinationPicker.selectedCountryNameCode)
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Uppercase ISO 4217 codes in the same sorted order as both spinner adapters, so a code's
     * index here is also its spinner position.
     */
    private val currencyCodes = ArrayList<String>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val context = requireContext()
        val availableCurrencies = ArrayList<CurrencyItem>()
        // Each available JDK currency becomes a CurrencyItem with its display name, symbol and
        // flag, and the list is then sorted by CurrencyComparator.
        Currency.getAvailableCurrencies()
                .forEach {
                    availableCurrencies.add(CurrencyItem(it.currencyCode, it.displayName, it.symbol, CurrencyFlags.flagFor(it.currencyCode, context)))
                }
        Collections.sort(availableCurrencies, CurrencyComparator())
        // The field lives as long as the fragment, so it is cleared before refilling; otherwise a
        // recreated view would append every code a second time.
        currencyCodes.clear()
        availableCurrencies.forEach {
            currencyCodes.add(it.code.toUpperCase())
        }
        receptorSpinner = root.findViewById(R.id.spDivisaReceptor)
        // Both adapters wrap the same currencyCodes list.
        receptorSpinner.adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, currencyCodes)
        receptorSpinner.isEnabled = false

        enviaSpinner = root.findViewById(R.id.spDivisaEnvia)
        enviaSpinner.adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, currencyCodes)
        enviaSpinner.isEnabled = false
        amountEditText = root.findViewById(R.id.edtImporte)
        originPicker = root.findViewById(R.id.ccpOrigen)
        setSpanishDialogText(originPicker)
        originPicker.setOnCountryChangeListener(CountryChangeListener(0, this))
        // Sets the initial sender currency from the picker's default country, because the listener
        // only fires on later changes.
        selectSenderCurrency(originPicker.selectedCountryNameCode)
        destinationPicker = root.findViewById(R.id.ccpDestino)
        setSpanishDialogText(destinationPicker)
        destinationPicker.setOnCountryChangeListener(CountryChangeListener(1, this))
        selectReceptorCurrency(destinationPicker.selectedCountryNameCode)
        assistantView = root.findViewById(R.id.asistente_view)

        compareButton = root.findViewById(R.id.btn_comparar)
        compareButton.setOnClickListener {
            // A blank amount and a value of zero or less both put the same required-field error on
            // the field and focus it.
            if (amountEditText.text.toString().trim().isEmpty()) {
                amountEditText.error = getString(R.string.error_text_requerido)
                amountEditText.requestFocus()
            } else {
                if (amountEditText.text.toString().trim().toInt() <= 0) {
                    amountEditText.error = getString(R.string.error_text_requerido)
                    amountEditText.requestFocus()
                } else {
                    // Uses emisor as it was last loaded, either at construction or in onResume.
                    if (emisor != null) {
                        openComparison()
                    } else {
                        // No sender stored yet: create the user first, the comparison opens on success
                        presenter.view?.showLoading()
                        presenter.repository.createUser(CreateUserCallback(presenter))
                    }
                }
            }
        }

        // When a sender is stored, the greeting is ayuda1 formatted with the sender's first name;
        // otherwise it is the generic ayuda0.
        var ayuda0 = getString(R.string.home_enviar_ayuda0)
        if (emisor != null) {
            ayuda0 = String.format(getString(R.string.home_enviar_ayuda1), emisor?.firstName)
        }

        // The third help string appears twice, as the second and fifth entries.
        val textos = listOf(
                ayuda0,
                getString(R.string.home_enviar_ayuda2),
                getString(R.string.home_enviar_ayuda3),
                getString(R.string.home_enviar_ayuda4),
                getString(R.string.home_enviar_ayuda3)
        )
        assistantView.setTextos(textos)

        return root
    }

    override fun onResume() {
        super.onResume()
        emisor = SharedPreferencesHandler.getInstance().emisor
        // The assistant sequence restarts on every resume for as long as the stored preference
        // enables it.
        val showAssistant = SharedPreferencesHandler.getInstance().verAsistente()
        if (showAssistant) {
            assistantView.startSequence()
        }
    }

    override fun onCreateUserKO(error: Error) {
        showErrorWithDefaults(error)
    }

    /**
     * Stores the returned uid on the application instance, then continues the flow that the
     * compare button started.
     */
    override fun onCreateUserOK(uid: String?) {
        GeltGiroApp.getInstance().userId = uid
        openComparison()
    }

    private fun openComparison() {
        val input = EnvioM().apply {
            // The amount is stored in hundredths, so entering 25 gives 2500.
            this.amount = Integer.parseInt(amountEditText.text.toString().trim()) * 100
            this.issuingCountryName = originPicker.selectedCountryName
            this.issuingCountry = originPicker.selectedIso3
            this.issuingCountryISO2 = originPicker.selectedCountryNameCode
            // The spinner adapters hold String codes, so this cast matches their items.
            this.issuingCurrency = enviaSpinner.selectedItem as String
            this.recivingCountryName = destinationPicker.selectedCountryName
            this.recivingCountry = destinationPicker.selectedIso3
            this.recivingCountryISO2 = destinationPicker.selectedCountryNameCode
            this.recivingCurrency = receptorSpinner.selectedItem as String
        }
        // Clears the previously selected store before each new comparison.
        GeltGiroApp.getInstance().deleteTiendaSelected()
        val extra = Bundle().apply {
            this.putString("issuingCountry", input.issuingCountry)
            this.putString("issuingCurrency", input.issuingCurrency)
            this.putString("recivingCountry", input.recivingCountry)
            this.putString("recivingCurrency", input.recivingCurrency)
            this.putInt("amount", input.amount)
        }
        // The same event name is logged to both analytics and eventLogger.
        analytics.logEvent("comparar", null)
        eventLogger.logEvent("comparar", null)
        val bundle = Bundle()
        // The whole EnvioM is passed as a Serializable under the key serializable_data.
        bundle.putSerializable("serializable_data", input)
        // Navigation is skipped when the fragment is no longer attached to an activity.
        activity?.let {
            navigateToActivity(it, OfertaEnvioActivity::class.java, bundle)
        }
    }

    override fun setupViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Finds the currency for the country code and selects its position in the receptor spinner. If
     * the currency is not in currencyCodes, it retries with "ES"; for example, a lookup that
     * returns null gives indexOf(null) == -1, so the fallback runs.
     */
    private fun selectReceptorCurrency(countryCode: String) {
        val currency = requireContext().let { CurrencyItem.find(countryCode, it) }
        val index = currencyCodes.indexOf(currency?.code)
        if (index == -1)
            selectReceptorCurrency("ES")
        else
            receptorSpinner.setSelection(index)
    }

    /**
     * Works the same way as selectReceptorCurrency but sets the sending spinner, including the
     * same retry with "ES" when the code is not found.
     */
    private fun selectSenderCurrency(countryCode: String) {
        val currency = requireContext().let { CurrencyItem.find(countryCode, it) }
        val index = currencyCodes.indexOf(currency?.code)
        if (index == -1)
            selectSenderCurrency("ES")
        else
            enviaSpinner.setSelection(index)
    }
}
