/*
 * Feeds an ExpandableListView with receiver groups, each holding that receiver's transactions, and
 * narrows them by a search text. Every getter reads filteredItems, which starts as the very same
 * list as dataList and is replaced only in publishResults with what performFiltering built. An
 * empty query hands back dataList itself, while any other query builds new group objects, so
 * filtering never changes the source groups. Rows are bound afresh on each call, reusing recycled
 * views and resetting their texts and click callbacks to the row's current transaction.
 */
package app.envios.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import com.telvanex.giro.R
import com.telvanex.giro.api.models.transaction.TranEnviosM
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EnvioExpandableAdapter(
    private val context: Context,
    private val dataList: ArrayList<TransactionListState>,
    private val listener: (TranEnviosM) -> Unit,
    private val sendEmailListener: (TranEnviosM) -> Unit
) : BaseExpandableListAdapter(), Filterable {

    /**
     * Shares dataList's reference until the first filter result arrives; a later empty query sets
     * it back to that same list.
     */
    private var filteredItems = dataList

    override fun getGroup(groupPosition: Int): TransactionListState {
        return filteredItems[groupPosition]
    }

    /**
     * Ids are bare positions, which shift whenever a filter runs, hence hasStableIds returns
     * false.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return filteredItems.size
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val listTitle = getGroup(groupPosition)
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent; a recycled view is reused as it is and only its text is
            // reset below.
            convertView = layoutInflater.inflate(R.layout.item_envio_header, null)
        }
        val listTitleTextView = convertView!!.findViewById<TextView>(R.id.expandedListItem)
        // The group header shows the group's receiver name.
        listTitleTextView.text = listTitle.receiverName

        return convertView
    }

    override fun getChild(groupPosition: Int, childPosition: Int): TranEnviosM {
        return filteredItems[groupPosition].transactions[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val envio = getChild(groupPosition, childPosition)
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_envio, null)
        }
        val title = convertView!!.findViewById<TextView>(R.id.tvTitle)
        val info = convertView!!.findViewById<TextView>(R.id.tvInfo)
        val cash = convertView!!.findViewById<TextView>(R.id.tvCash)
        val date = convertView!!.findViewById<TextView>(R.id.tvDay)
        val month = convertView!!.findViewById<TextView>(R.id.tvMes)
        val lySendEmail = convertView!!.findViewById<LinearLayout>(R.id.lySendEmail)
        val llContentEnvio = convertView!!.findViewById<LinearLayout>(R.id.llContentEnvio)
        // remittance type 1 is an account transfer
        if (envio.getRemittance()?.getRemittanceType() == 1) {
            title.text = context.getString(R.string.envio_tipo_cuenta)
        } else {
            title.text = context.getString(R.string.envio_tipo_punto)
        }

        info.text = envio.getReceiverFullName()
        // Italian grouping and decimal marks with at most two decimals, so 1234.567 shows as
        // 1.234,57 and 1234.5 as 1.234,5, followed by a space and the issuing currency.
        val df: NumberFormat = DecimalFormat.getInstance(Locale.ITALY)
        df.maximumFractionDigits = 2
        cash.text = String.format("%s %s", df.format(envio.getAmountUnits().toDouble()), envio.getRemittance()?.getIssuingCurrency())

        // getTsInsert is read as milliseconds for a Date; the day (dd, e.g. 07) and the short
        // month (MMM) use the device locale, and on failure the field is set blank so a recycled
        // row does not keep its old text.
        val dateFormatter = SimpleDateFormat("dd", Locale.getDefault())
            try {
                date.text = dateFormatter.format(Date(envio.getTsInsert()))
            } catch (e: Exception) {
                date.text = ""
            }

        val monthFormatter = SimpleDateFormat("MMM", Locale.getDefault())
            try {
                month.text = monthFormatter.format(Date(envio.getTsInsert()))
            } catch (e: Exception) {
                month.text = ""
            }

        // Listeners are set on every bind so a recycled row reports the transaction it now shows,
        // not the one it was first bound to.
        llContentEnvio?.setOnClickListener {
            listener(envio)
        }

        lySendEmail.setOnClickListener {
            sendEmailListener(envio)
        }
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return filteredItems[groupPosition].transactions.size
    }

    override fun getFilter(): Filter {
        // Each call returns a new filter object; all of them read dataList and write back to this
        // adapter's filteredItems.
        return EnvioAdapterFilter()
    }

    inner class EnvioAdapterFilter : Filter() {
        /**
         * Runs on the Filter's worker thread. A transaction is kept when the lower-cased query is
         * a substring of its receiver name, its type label, the text of getAmount, its day of
         * month or its short month name; for example 07 keeps items inserted on the 7th and any
         * whose amount text contains 07.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {//encontrar envio por nombre y cantidad y fecha envio
            val charString = (constraint ?: "").toString().toLowerCase()
            // The list the adapter shows changes only in publishResults, on the main thread.
            val filtered = if (charString.isEmpty()) {
                dataList
            } else {

                val filteredList = ArrayList<TransactionListState>()
                for (state in dataList) {

                    val filteredState = ArrayList<TranEnviosM>()
                    for (envio in state.transactions) {

                        //string query -> receiver fullname
                        val fname = envio.getReceiverFullName().toLowerCase()
                        //day
                        var day = ""
                        try {
                            day = SimpleDateFormat("dd", Locale.getDefault()).format(Date(envio.getTsInsert()))
                        } catch (e: Exception) {
                            day = ""
                        }
                        day = day.toLowerCase()
                        //month
                        var month = ""
                        try {
                            month = SimpleDateFormat("MMM", Locale.getDefault()).format(Date(envio.getTsInsert()))
                        } catch (e: Exception) {
                            month = ""
                        }
                        month = month.toLowerCase()
                        //money amount query
                        val price = "${envio.getAmount()}"
                        //type
                        val type = if (envio.getRemittance()?.getRemittanceType() == 1) {
                            context.getString(R.string.envio_tipo_cuenta).toLowerCase()
                        } else {
                            context.getString(R.string.envio_tipo_punto).toLowerCase()
                        }
                        // price is the string form of getAmount, not the formatted amount the row
                        // displays, so a query has to match that plain form.
                        if (fname.contains(charString) || type.contains(charString) || price.contains(charString) || day.contains(charString) || month.contains(charString)) {
                            filteredState.add(envio)
                        }
                    }
                    // Groups with no matching transactions are dropped. Kept groups are new
                    // objects with the same receiverName, so dataList is left unchanged.
                    if (filteredState.size > 0) {
                        val group = TransactionListState()
                        group.receiverName = state.receiverName
                        group.transactions = filteredState
                        filteredList.add(group)
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence?,
            filterResults: FilterResults
        ) {
            // Runs on the main thread; the cast holds because performFiltering always stores an
            // ArrayList of groups.
            filteredItems = filterResults.values as ArrayList<TransactionListState>
            notifyDataSetChanged()
        }
    }
}
