/*
 * Backs an expandable list in which each group is a SearchState (shown by its query text) and its
 * children are TranEnviosM rows. Both view builders read from filterItems, which starts as the
 * full list. ContactFilter builds a new list on Android's filter worker thread and swaps it in
 * from publishResults, followed by notifyDataSetChanged. A row is kept when the search text
 * appears in its receiver name, transfer type label, amount, day or short month. Tapping a row's
 * send-email area hands that transaction to the caller's clickListener.
 */
package app.contacts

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
import com.telvanex.giro.api.models.remittance.RemittanceM
import com.telvanex.giro.api.models.transaction.TranEnviosM
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ContactListAdapter(private val context: Context, dataList: ArrayList<SearchState>, private val clickListener: (TranEnviosM) -> Unit) : BaseExpandableListAdapter(), Filterable {

    /**
     * Both fields start as the very same list object. Filtering never edits allItems; it only
     * points filterItems at a new list or back at allItems.
     */
    private val allItems: ArrayList<SearchState> = dataList
    private var filterItems: ArrayList<SearchState> = dataList

    /**
     * Positions index filterItems, so they count only the rows left after the last filter, and an
     * out-of-range position throws.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return this.filterItems[groupPosition].results[childPosition]
    }

    /**
     * Child ids are just positions within the group. With hasStableIds false, they are not
     * expected to survive a refilter.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val tran: TranEnviosM = getChild(groupPosition, childPosition) as TranEnviosM
        var convertView = convertView
        // A recycled view keeps its old text and listener, so every field below is reset on each
        // bind.
        if (convertView == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_contacto, null)
        }
        val tvTitle = convertView!!.findViewById<TextView>(R.id.tvTitle)
        val tvInfo = convertView!!.findViewById<TextView>(R.id.tvInfo)
        val tvCash = convertView!!.findViewById<TextView>(R.id.tvCash)
        val tvDay = convertView!!.findViewById<TextView>(R.id.tvDay)
        val tvMes = convertView!!.findViewById<TextView>(R.id.tvMes)
        // These two are nullable because findViewById returns null when the inflated layout has no
        // view with that id.
        val lySendEmail: LinearLayout? = convertView!!.findViewById(R.id.lySendEmail)
        val llContentEnvio: LinearLayout? = convertView!!.findViewById(R.id.llContentEnvio)
        val remittance: RemittanceM? = tran.remittance
        // remittanceType 1 selects the account label; any other type, or a missing remittance,
        // selects the point label. The filter uses the same rule, so searches match the shown
        // title.
        if (remittance != null && remittance.remittanceType == 1) {
            tvTitle.text = context.getString(R.string.envio_tipo_cuenta)
        } else {
            tvTitle.text = context.getString(R.string.envio_tipo_punto)
        }
        tvInfo.text = tran.receiverFullName

        val amount = tran.amountUnits.toDouble()
        // Italian grouping uses a dot, and a comma for decimals, so 1234.567 shows as 1.234,57
        // with at most two fraction digits.
        val numberFormat = DecimalFormat.getInstance(Locale.ITALY)
        numberFormat.maximumFractionDigits = 2
        tvCash.text = String.format("%s %s", numberFormat.format(amount), tran.remittance?.issuingCurrency)

        // tsInsert is read as epoch milliseconds, and "dd" pads the day, so the fifth shows as 05.
        // A failed format leaves the field blank rather than failing the bind.
        tvDay.text = try {
            val date = Date(tran.tsInsert)
            val simpleDateFormat = SimpleDateFormat("dd", Locale.getDefault())
            simpleDateFormat.format(date)
        } catch (e: java.lang.Exception) {
            ""
        }
        tvMes.text = try {
            val date = Date(tran.tsInsert)
            val simpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
            simpleDateFormat.format(date)
        } catch (e: java.lang.Exception) {
            ""
        }
        if (lySendEmail != null) {
            // Re-attached on each bind so a recycled row reports the transaction it shows now, not
            // an earlier one.
            lySendEmail.setOnClickListener {
                clickListener(tran)
            }
        }
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return filterItems[groupPosition].results.size
    }

    override fun getFilter(): Filter {
        return ContactFilter()
    }

    override fun getGroup(groupPosition: Int): Any {
        return this.filterItems[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this.filterItems.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val searchState: SearchState = getGroup(groupPosition) as SearchState
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_contacto_header, null)
        }
        val listTitleTextView: TextView = convertView!!.findViewById(R.id.expandedListItem)
        listTitleTextView.text = searchState.query
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Children aren't selectable, so taps reach the caller only through the send-email area.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    inner class ContactFilter: Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // A null constraint counts as empty, which returns the unfiltered list.
            val charString = (charSequence ?: "").toString()
            // The list the adapter shows changes only in publishResults, on the main thread.
            val filtered = if (charString.isEmpty()) {
                allItems
            } else {
                // Matching children are copied into fresh SearchState groups, leaving the
                // originals untouched; groups with no match are left out.
                val filteredList = ArrayList<SearchState>()
                for (search in allItems) {
                    val searchFilter = ArrayList<TranEnviosM>()
                    for (item in search.results) {
                        val name = item.receiverFullName.lowercase(Locale.getDefault())
                        val day = try {
                            val date = Date(item.tsInsert)
                            val simpleDateFormat = SimpleDateFormat("dd", Locale.getDefault())
                            simpleDateFormat.format(date)?.lowercase(Locale.getDefault())
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                        val month = try {
                            val date = Date(item.tsInsert)
                            val simpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
                            simpleDateFormat.format(date)?.lowercase(Locale.getDefault())
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                        // The amount is matched on the plain toString of amount, not on the
                        // Italian-formatted amountUnits text that tvCash shows.
                        val amount = item.amount.toString()

                        val remittance: RemittanceM? = item.remittance
                        val type: String = if (remittance != null && remittance.remittanceType == 1) {
                            context.getString(R.string.envio_tipo_cuenta).lowercase(Locale.getDefault())
                        } else {
                            context.getString(R.string.envio_tipo_punto).lowercase(Locale.getDefault())
                        }
                        // Case-insensitive substring test: a row passes if its name, type label,
                        // amount, day or month contains the query, so "05" matches every send made
                        // on the fifth.
                        if (name.contains(charString.lowercase(Locale.getDefault()))
                            || type.contains(charString.lowercase(Locale.getDefault()))
                            || amount.contains(charString.lowercase(Locale.getDefault()))
                            || day!!.contains(charString.lowercase(Locale.getDefault()))
                            || month!!.contains(charString.lowercase(Locale.getDefault()))) {
                            searchFilter.add(item)
                        }
                    }
                    if (searchFilter.size > 0) {
                        val searchData = SearchState()
                        searchData.query = search.query
                        searchData.results = searchFilter
                        filteredList.add(searchData)
                    }
                }

                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            // Unchecked cast; values always holds the ArrayList<SearchState> that performFiltering
            // above put there.
            filterItems = filterResults.values as ArrayList<SearchState>
            notifyDataSetChanged()
        }
    }
}
