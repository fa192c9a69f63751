/*
 * Shows a user's transactions grouped by receiver, loading them page by page through
 * TransactionsPresenter and searching them with a SearchView. Each new view resets page, envios
 * and groups and asks for page 1; results arrive through showTransactions, which appends them,
 * folds them into groups and refreshes the list. Scrolling to the end asks for the next page only
 * while hasMorePages is true, a flag cleared before the request and set again from the size of the
 * returned page. Tapping a transaction builds an EnvioM from it and opens OfertaEnvioActivity.
 */
package app.envios.list

import app.base.navigateToActivity
import app.base.setCountryFromIso3
import app.base.setGone
import app.base.setInvisible
import app.base.setVisible
import app.base.showErrorWithDefaults
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import app.base.BaseFragment
import app.contacts.ContactListAdapter
import app.contacts.SearchState
import app.envios.adapter.TransactionsPresenter
import app.envios.adapter.TransactionsView
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.envio.EnvioM
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.api.models.transaction.TranEnviosM
import com.telvanex.giro.ui.screen.ofertaenvio.OfertaEnvioActivity
import com.hbb20.CountryCodePicker

class EnvioListFragment : BaseFragment(), TransactionsView, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    lateinit var expandableListView: ExpandableListView
    var adapter: ContactListAdapter? = null
    lateinit var countryPicker: CountryCodePicker
    lateinit var emptyLayout: RelativeLayout
    lateinit var searchView: SearchView
    lateinit var searchButton: ImageView
    /**
     * Lets the search button toggle between opening the search field and clearing it.
     */
    var searchOpen = false
    /**
     * 1-based page number, sent with pageSize on every request.
     */
    var page = 1
    var pageSize = 50
    var hasMorePages = false
    var envios = ArrayList<TranEnviosM>()
    /**
     * The very list handed to ContactListAdapter, so groups added later show up after
     * notifyDataSetChanged.
     */
    var groups = ArrayList<SearchState>()
    val presenter = TransactionsPresenter(this)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_contactos, container, false)
        searchButton = view.findViewById(R.id.ivSearch)
        searchView = view.findViewById(R.id.vSearch)
        searchView.setOnCloseListener(this)
        searchView.setOnQueryTextListener(this)

        emptyLayout = view.findViewById(R.id.rl_empty)

        searchButton.setOnClickListener {
            if (searchOpen) {
                clearSearch()
            } else {
                searchView.setVisible()
                searchView.requestFocus()
                searchView.setIconified(false)
                searchOpen = true
            }
        }

        expandableListView = view.findViewById(R.id.expandableListView)
        expandableListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView, i: Int) {
            }

            override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (hasMorePages) {
                    // True once the last row is on screen, e.g. first 40 + visible 10 >= total 50.
                    // Clearing hasMorePages first keeps the repeated onScroll calls from asking
                    // for the same page again while the request runs.
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        hasMorePages = false
                        page++
                        loadEnvios()
                    }
                }
            }
        })
        countryPicker = view.findViewById(R.id.ccpCountry)
        // A view made again (back from the back stack) loads the list afresh from its first page.
        page = 1
        envios.clear()
        groups.clear()
        loadEnvios()
        return view
    }

    override fun setupViews() {}

    override fun showTransactions(list: java.util.ArrayList<TranEnviosM>?) {
        if (list != null) {
            envios.addAll(list)
            // With pageSize 50, a page of 50 keeps paging on and a page of 30 stops it.
            hasMorePages = list.size >= pageSize
            if (list.size > 0) {
                //group envios by receiver name
                for (contact in list) {
                    var group: SearchState? = null
                    for (state in groups) {
                        // Names are compared lower-cased with all spaces removed, so Ana Perez and
                        // ana perez share one group, which keeps the spelling seen first as its
                        // query.
                        val query = state.query.toLowerCase().trim().replace(" ", "")
                        val fName = contact.getReceiverFullName().toLowerCase().trim().replace(" ", "")
                        if (query == fName) {
                            group = state
                            break
                        }
                    }
                    group?.results?.add(contact) ?: run {
                        group = SearchState()
                        group?.query = contact.getReceiverFullName()
                        group?.results?.add(contact)
                        groups.add(group!!)
                    }
                }
            }
        }

        // A new adapter is built only while the total fits in one page, so on the first response;
        // with 50 items from page 1 it is set, and page 2 bringing envios to 100 just refreshes,
        // since groups grew in place.
        if (envios.size <= pageSize) {
            adapter = ContactListAdapter(requireContext(), groups) { contact ->
                val envio = EnvioM()
                envio.setAmount(contact.getAmount())
                envio.setIssuingCountry(contact.getRemittance()?.getIssuingCountry())
                envio.setIssuingCurrency(contact.getRemittance()?.getIssuingCurrency())
                // The one country picker serves as an ISO3 lookup: it is set to the issuing
                // country to read its name and ISO2 code, then to the receiving one, where it
                // stays.
                contact.getRemittance()?.getIssuingCountry()?.let {
                    countryPicker.setCountryFromIso3(it)
                    envio.setIssuingCountryName(countryPicker.selectedCountryName)
                    envio.setIssuingCountryISO2(countryPicker.selectedCountryNameCode)
                }
                envio.setRecivingCountry(contact.getRemittance()?.getRecivingCountry())
                envio.setRecivingCurrency(contact.getRemittance()?.getRecivingCurrency())
                contact.getRemittance()?.getRecivingCountry()?.let {
                    countryPicker.setCountryFromIso3(it)
                    envio.setRecivingCountryName(countryPicker.selectedCountryName)
                    envio.setRecivingCountryISO2(countryPicker.selectedCountryNameCode)
                }
                // The selected store is cleared before the offer screen opens, and the EnvioM
                // travels as a Serializable under serializable_data.
                GeltGiroApp.getInstance().deleteTiendaSelected()
                val data = Bundle()
                data.putSerializable("serializable_data", envio)
                activity?.let {
                    it.navigateToActivity(OfertaEnvioActivity::class.java, data)
                }
            }
            expandableListView.setAdapter(adapter)
        } else {
            adapter?.notifyDataSetChanged()
        }

        // The empty view depends on all loaded transactions, not on what a search currently shows.
        if (envios.size > 0) {
            emptyLayout.setGone()
            expandableListView.setVisible()
            searchButton.setVisible()
        } else {
            expandableListView.setGone()
            searchButton.setGone()
            emptyLayout.setVisible()
        }
    }

    override fun showLoadError(e: Error?) {
        showErrorWithDefaults(e)
    }

    override fun onQueryTextChange(query: String): Boolean {
        adapter?.filter?.filter(query)
        // Returning false leaves SearchView to run its default handling as well.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        adapter?.filter?.filter(query)
        return false
    }

    fun loadEnvios() {
        // page starts at 1 with each new view and grows only through the scroll listener.
        presenter.loadTransactions(GeltGiroApp.getInstance().userId, page, pageSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning false lets SearchView carry on with its own close behaviour.
     */
    override fun onClose(): Boolean {
        clearSearch()
        return false
    }

    fun clearSearch() {
        searchView.setInvisible()
        // Emptying the text also calls onQueryTextChange with an empty query, which goes on to the
        // adapter's filter.
        searchView.setQuery("", true)
        searchOpen = false
    }

}
