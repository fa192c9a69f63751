/*
 * Shows the user's cards in an infinite cycling pager and lets them rename a card, mark it as
 * favorite, delete it or add a new one. cardListPresenter loads the list, and onCards rebuilds the
 * adapter and posts SetupPagerRunnable after 50 ms. Selecting a page sets selectedCard and
 * selectedIndex, and showCardDetails then fills the alias field, the switch and the delete button.
 * Success callbacks from presenter reload the list, while failure callbacks show an error. A local
 * "add_card" broadcast also triggers a reload, with the receiver registered in onCreate and
 * unregistered in onDestroy.
 */
package app.cards.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import app.base.LoadingView.AppUtils
import app.base.LoadingView.AppUtils.setGone
import app.base.LoadingView.AppUtils.setVisible
import app.base.BaseFragment
import app.cards.CardPagerAdapter
import app.dialog.BaseDialog
import app.toggle.OnToggledListener
import app.toggle.ToggleView
import app.data.SecurePrefs

import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.emisor.CardM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.ui.base.BaseActivity
import com.telvanex.giro.ui.customs_views.labelswitch.LabeledSwitch
import com.telvanex.giro.ui.customs_views.pinview.PinView
import com.telvanex.giro.ui.screen.agregartarjeta.AgregarTarjetaActivity
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager

/**
 * Implements both CardsView interfaces, so each of the two presenters can report back to this
 * fragment.
 */
class CardListFragment : BaseFragment(),
    CardsView,
    ViewPager.OnPageChangeListener, app.cards2.CardsView {

    lateinit var cardContainer: LinearLayout
    lateinit var emptyLayout: RelativeLayout
    lateinit var aliasEditText: EditText
    lateinit var editAliasButton: ImageView
    lateinit var addCardButton: ImageView
    lateinit var brandSpinner: Spinner
    lateinit var viewPager: HorizontalInfiniteCycleViewPager
    lateinit var pinView: PinView
    lateinit var deleteButton: Button
    lateinit var preferredSwitch: LabeledSwitch
    /**
     * presenter handles the alias update, the favorite mark and the delete, while
     * cardListPresenter only loads the list.
     */
    @JvmField val presenter: CardsPresenter = CardsPresenter(this)
    private val cardListPresenter = app.cards2.CardsPresenter(this)

    /**
     * Replaced with a new list in every onCards call rather than cleared and refilled.
     */
    @JvmField var cards: ArrayList<CardM> = arrayListOf()
    @JvmField var cardAdapter: CardPagerAdapter? = null

    /**
     * Stays null until a page is selected, and onDeleteOK sets it back to null. The alias,
     * favorite and delete actions are all skipped while it is null.
     */
    @JvmField var selectedCard: CardM? = null
    @JvmField var selectedIndex: Int = 0

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadCards()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration needs an attached context; onDestroy unregisters under the same guard.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(refreshReceiver, IntentFilter("add_card"))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_tarjetas, container, false)

        cardContainer = view.findViewById(R.id.rlTarjeta)
        emptyLayout = view.findViewById(R.id.rl_empty)

        aliasEditText = view.findViewById(R.id.edtAlias)
        // Acts only on IME_ACTION_DONE. Every branch returns false, so the event is never consumed
        // and the default Done handling still runs.
        aliasEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // Trimming makes a whitespace-only alias such as "   " count as empty, so it is
                // rejected with an inline error.
                if (aliasEditText.text.toString().trim().isEmpty()) {
                    aliasEditText.apply {
                        error = getString(R.string.error_text_requerido)
                        requestFocus()
                    }
                    return@setOnEditorActionListener false
                }

                // Sends the untrimmed text. The !! throws if the app has no userId.
                selectedCard?.let {
                    presenter.updateAlias(
                        GeltGiroApp.getInstance().userId!!,
                        it,
                        aliasEditText.text.toString())
                }
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }

        brandSpinner = view.findViewById(R.id.spBrand)
        // The spinner is filled from a string-array resource, and no selection listener is set
        // here.
        val brandsAdapter =
            ArrayAdapter.createFromResource(requireContext(),
                R.array.array_card_tipos,
                R.layout.item_spinner)
        brandSpinner.adapter = brandsAdapter

        editAliasButton = view.findViewById(R.id.btnEditarAlias)
        // The int passed to CardClickListener picks the action: 0 focuses the alias field, 1 opens
        // the add-card screen and 2 asks to delete.
        editAliasButton.setOnClickListener(CardClickListener(0, this))

        addCardButton = view.findViewById(R.id.ivAddCard)
        addCardButton.setOnClickListener(CardClickListener(1, this))

        pinView = view.findViewById(R.id.lyPinCode)

        viewPager = view.findViewById(R.id.viewPager)

        deleteButton = view.findViewById(R.id.btnEliminar)
        deleteButton.setOnClickListener(CardClickListener(2, this))

        preferredSwitch = view.findViewById(R.id.swPreferente)
        context?.apply {
            preferredSwitch.setColorDisabled(getColor(R.color.colorPrimary))
        }
        // The toggle is handled 220 ms later, and only switching on calls markFavorite. Switching
        // off does nothing here; showCardDetails disables the switch while a card is already
        // favorite.
        preferredSwitch.setOnToggledListener(object : OnToggledListener {
            override fun onToggled(toggleableView: ToggleView?, isOn: Boolean) {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        if(isOn) {
                            if (selectedCard == null) {
                                return
                            }
                            selectedCard?.let {
                                presenter.markFavorite(GeltGiroApp.getInstance().userId!!, it)
                            }
                        }
                    }
                }, 220L)
            }
        })

        // Runs on every view creation, in addition to the broadcast and presenter-driven reloads.
        loadCards()

        return view
    }

    /**
     * Nothing is loaded when SecurePrefs has no emisor or the emisor has no id, so the views keep
     * their current state.
     */
    private fun loadCards() {
        SecurePrefs.instance.emisor?.id?.let {
            cardListPresenter.loadCards(it)
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the fragment's views only through the
     * reference it is given.
     */
    class CardClickListener(private val kind: Int,
                            private val fragment: CardListFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            when(kind) {
                0 -> fragment.aliasEditText.requestFocus()
                1 -> fragment.activity?.apply {
                    AppUtils.navigateToActivityDefault(this, AgregarTarjetaActivity::class.java, null, 2)
                }
                2 -> {
                    // Tapping delete with no page selected does nothing.
                    if (fragment.selectedCard == null) return
                    val dialog = BaseDialog().apply {
                        setDescription(fragment.getString(R.string.eliminar_tarjeta))
                        setConfirmText(fragment.getString(android.R.string.ok))
                        // The card is captured when the dialog is built, so confirming deletes
                        // that card even if the pager moved afterwards.
                        setConfirmListener(DeleteCardClickListener(fragment, this, fragment.selectedCard as CardM))
                        showClose = true
                        setCancelText(fragment.getString(android.R.string.cancel))
                        setCancelListener(DismissClickListener(this))
                    }

                    fragment.activity?.apply {
                        // The dialog is shown only while the fragment is attached to an activity.
                        dialog.show(supportFragmentManager, "dialogdelcard")
                    }
                }
            }
        }
    }

    override fun setupViews() {

    }



    /**
     * Reloads whatever isFavorite is, so the switch state comes from the refreshed card.
     */
    override fun onFavOK(isFavorite: Boolean) {
        loadCards()
    }

    override fun onFavKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
        // Turns the switch back off so it matches the card, which stays non-favorite.
        preferredSwitch.isOn = false
    }

    override fun onDeleteOK() {
        // The deleted card is no longer in the list, so the selection is dropped before the
        // reload.
        selectedCard = null
        selectedIndex = 0
        loadCards()
    }

    override fun onDeleteKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    override fun onUpdateOK(alias: String) {
        loadCards()
    }

    override fun onUpdateKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    override fun onCards(cards: ArrayList<CardM>?) {

        // Detached first so page events fired while the adapter is rebuilt cannot reach
        // onPageSelected with the old list.
        viewPager.removeOnPageChangeListener(this)

        // A null result is treated like an empty list.
        this.cards = ArrayList<CardM>()
        cards?.let { this.cards.addAll(it) }

        // The empty branch hides the pager, the pins and the details. The non-empty branch leaves
        // cardContainer as it is, because showCardDetails reveals it once a card is selected.
        if (cards.isNullOrEmpty()) {
            run {
                setGone(cardContainer)
                setGone(viewPager)
                setGone(pinView)
                setVisible(emptyLayout)
            }
        } else {
            run {
                setVisible(viewPager)
                setVisible(pinView)
                setGone(emptyLayout)
            }

            context?.let {
                cardAdapter = CardPagerAdapter(it, R.layout.item_tarjeta_content, this.cards)

                // The pager setup runs 50 ms later on the main thread, and only when a context is
                // available.
                Handler().postDelayed(SetupPagerRunnable(this), 50L)
            }
        }

    }

    /**
     * Does nothing while selectedCard is null. A card that is already favorite gets a disabled
     * switch, so it cannot be toggled from here.
     */
    fun showCardDetails() {
        selectedCard?.let {
            run {
                setVisible(cardContainer)
            }

            aliasEditText.setText(it.alias)
            preferredSwitch.isOn = it.isFavorite
            preferredSwitch.isEnabled = !it.isFavorite
            AppUtils.setVisible(deleteButton)
        }
    }

    override fun onPageSelected(position: Int) {
        // position is ignored. realItem maps the cycling pager's page to the index in cards, which
        // also drives the pin indicator.
        val cardIndex = viewPager.realItem

        pinView.selectPin(cardIndex)
        // Gives null if no adapter exists yet, and get throws if the index is outside the
        // adapter's list.
        selectedCard = cardAdapter?.cards?.get(cardIndex)
        selectedIndex = cardIndex

        showCardDetails()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun showError(error: Error?, listener: (String) -> Unit) {
        activity?.let {
            (it as BaseActivity).showError(error, listener)
        }

        // re-attach the page listener that onCards detached
        selectedCard?.let {
            // The listener is re-attached only when a card was already selected before the error.
            viewPager.addOnPageChangeListener(this)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Unregistering here pairs with the registration in onCreate, so the receiver stays registered
     * between onDestroyView and onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver)
        }
    }

}
