/*
 * Shows the user's transactions in an expandable list grouped by receiver, loading them page by
 * page through TransactionsPresenter and letting the user filter the list, open a transaction's
 * details or email it. onCreateView wires the views, resets paging and requests the first page.
 * The presenter answers through showTransactions, which appends the page to envios and regroups it
 * into parents, the list handed to the adapter. Reaching the list's end while hasMore is set
 * requests the next page. Email results come back through onEmaiEnvioOK and onEmaiEnvioKO.
 */
package app.giro.envios.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import com.telvanex.giro.GeltGiroApp
import com.telvanex.giro.R
import com.telvanex.giro.api.models.error.Error
import com.telvanex.giro.api.models.transaction.TranEnviosM
import com.telvanex.giro.ui.screen.detalleenvio.DetalleEnvioActivity
import app.base.BaseFragment
import app.base.LoadingView.AppUtils
import app.dialog.BaseDialog
import app.email2.EnvioEmailPresenter
import app.email2.EnvioEmailView
import app.envios.adapter.EnvioExpandableAdapter
import app.envios.adapter.TransactionListState
import app.envios.adapter.TransactionsPresenter
import app.envios.adapter.TransactionsView
import java.util.Locale

class EnviosFragment : BaseFragment(), TransactionsView, EnvioEmailView,
        SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {
    override fun setupViews() {
    }

    /**
     * Set when the last page came back full and cleared just before the next page is requested, so
     * the scroll events that fire while that load is pending do not request it again.
     */
    var hasMore: Boolean = false

    lateinit var expandableListView: ExpandableListView
    var adapter: EnvioExpandableAdapter? = null
    lateinit var rlEmpty: RelativeLayout
    lateinit var vSearch: SearchView
    lateinit var ivSearch: ImageView
    lateinit var btnEnvio: Button
    var isSearchOpened: Boolean = false
    /**
     * Page number sent to the presenter, starting at 1 and raised by one for each extra page.
     */
    var pageIndex: Int = 1
    var pageSize: Int = 50

    var envios = ArrayList<TranEnviosM>()

    /**
     * One group per receiver, each holding that receiver's transactions, and passed to the adapter
     * as the data it shows.
     */
    var parents = ArrayList<TransactionListState>()

    val presenter: TransactionsPresenter = TransactionsPresenter(this)
    val emailPresenter: EnvioEmailPresenter = EnvioEmailPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view: View = inflater.inflate(R.layout.fragment_envios, container, false)

        ivSearch = view.findViewById(R.id.ivSearch)
        vSearch = view.findViewById(R.id.vSearch)
        vSearch.setOnCloseListener(this)
        vSearch.setOnQueryTextListener(this@EnviosFragment)

        rlEmpty = view.findViewById(R.id.rl_empty)
        btnEnvio = view.findViewById(R.id.btn_envio)
        btnEnvio.setOnClickListener {
            activity?.finish()
        }

        // The search icon toggles the search field: a first tap shows and expands it, a second tap
        // hides it and clears the query.
        ivSearch.setOnClickListener(View.OnClickListener {
            if (isSearchOpened) {
                closeSearch()
            } else {
                AppUtils.setVisible(vSearch)
                vSearch.requestFocus()
                vSearch.setIconified(false)
                isSearchOpened = true
            }
        })

        expandableListView = view.findViewById(R.id.expandableListView);

        expandableListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Fires once the last visible row reaches the end of the list: with 50 rows, a
                // first visible index of 42 and 8 visible rows, 42 + 8 >= 50, so page 2 is
                // requested.
                if (hasMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    hasMore = false
                    pageIndex++
                    loadEnvios();
                }
            }

            override fun onScrollStateChanged(absListView: AbsListView?, i: Int) {}
        });

        // A view made again (back from the back stack) loads the list afresh from its first page.
        pageIndex = 1
        // Emptying both lists keeps envios.size within pageSize, so the first page builds a new
        // adapter for this view.
        envios.clear()
        parents.clear()
        this.loadEnvios()
        return view
    }

    override fun showTransactions(list: ArrayList<TranEnviosM>?) {

        if (list != null) {
            envios.addAll(list);
            // A page as long as pageSize, for example 50 of 50, suggests that more pages exist,
            // while a shorter page ends paging.
            hasMore = list.size >= pageSize;

            if (list.size > 0) {
                // Each transaction is matched against the existing groups one by one, so "Ana
                // Perez" and "ana perez " both become "anaperez" and share one group.
                list.forEach { envio ->
                    // Group by receiver name, ignoring case and spaces
                    val existingParent = parents.find { it.receiverName.lowercase(Locale.getDefault()).trim().replace(" ", "") == envio.receiverFullName.lowercase(Locale.getDefault()).trim().replace(" ", "") }

                    if (existingParent != null) {
                        existingParent.transactions.add(envio)
                    } else {
                        val parent = TransactionListState();
                        parent.receiverName = envio.receiverFullName
                        parent.transactions.add(envio)
                        parents.add(parent)
                    }
                }


            }
        }

        // Only the first page builds the adapter. After page 2 envios holds 100 items, which is
        // more than 50, so the adapter is notified instead, because parents was changed in place.
        if (envios.size <= pageSize) {

            adapter = EnvioExpandableAdapter(requireContext(), parents,
                    { enviosModel: TranEnviosM ->
                        val oBundle = Bundle()
                        oBundle.putSerializable("serializable_data", enviosModel)
                        val oIntent = Intent(context, DetalleEnvioActivity::class.java)
                        oIntent.putExtras(oBundle)
                        // The detail screen gets the transaction as a serializable extra. A
                        // negative request code means no result is returned to this fragment.
                        startActivityForResult(oIntent, -1)
                    }
            ) { enviosModel: TranEnviosM ->
                emailPresenter.sendEmail(enviosModel.id)
            }

            expandableListView.setAdapter(adapter)
        } else {
            adapter?.notifyDataSetChanged()
        }

        // With no transactions, the empty-state layout replaces the list and the search icon.
        if (envios.size > 0) {
            AppUtils.setGone(rlEmpty)
            AppUtils.setVisible(expandableListView)
            AppUtils.setVisible(ivSearch)
        } else {
            AppUtils.setGone(expandableListView)
            AppUtils.setGone(ivSearch)
            AppUtils.setVisible(rlEmpty)
        }
    }

    override fun showLoadError(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    override fun onClose(): Boolean {
        closeSearch()
        // Returning false leaves the SearchView to carry out its default close handling after the
        // field is hidden.
        return false;
    }

    override fun onEmaiEnvioKO(error: Error?) {
        AppUtils.showErrorWithDefaults(this, error, null, 2, null)
    }

    override fun onEmaiEnvioOK() {
        val oBaseDialog = BaseDialog()

        oBaseDialog.setDescription(getString(R.string.dialog_enviar_email_transaction_subtitle))
        oBaseDialog.setConfirmText(getString(R.string.btn_action_aceptar))
        oBaseDialog.setConfirmListener { oBaseDialog.dismiss() }

        // The confirmation dialog is shown only while the fragment is attached to an activity.
        activity
                ?.supportFragmentManager
                ?.let { oBaseDialog.show(it, "dialogdefaulterror") }
    }

    fun loadEnvios() {
        // Requests the page at pageIndex, of pageSize items, for the user id held by the app
        // instance.
        presenter.loadTransactions(GeltGiroApp.getInstance().userId, pageIndex, pageSize)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Filtering is done by the adapter's filter, and returning false leaves the SearchView's
        // default handling in place.
        adapter?.filter?.filter(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        adapter?.filter?.filter(query)
        return false;
    }

    fun closeSearch() {
        AppUtils.setInvisible(vSearch);
        // Clearing the text reaches onQueryTextChange with an empty string, which passes that
        // empty string to the adapter's filter.
        vSearch.setQuery("", true);
        isSearchOpened = false;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
