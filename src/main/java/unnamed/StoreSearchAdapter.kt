/*
 * Feeds a RecyclerView from a list the adapter fills itself. update() replaces the list wholesale,
 * together with the query used for bolding. Each bind builds a fresh styled label and click
 * listener for its row.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.cities.CityContent

/** Towns found by the store search, "town (zip)", with the typed text in bold; a tap chooses one. */
class StoreSearchAdapter(
    private val cities: MutableList<CityContent>,
    private val listener: StoreSearchListener,
) : RecyclerView.Adapter<StoreSearchAdapter.CityViewHolder>() {

    /**
     * Last query passed to update(). Bound rows bold its trimmed form.
     */
    private var query: String = ""

    class CityViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    fun update(query: String, cities: List<CityContent>) {
        this.query = query
        this.cities.clear()
        this.cities.addAll(cities)
        /**
         * The whole list is redrawn, without item animations.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_search, parent, false) as TextView)

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = cities[position]
        val text = SpannableString("${city.city} (${city.zipCode})")
        // The match ignores case and uses the trimmed query. A blank query would match at index 0,
        // hence the isNotBlank check. For example, query " par" on "Paris (75000)" gives start 0
        // and bolds "Par".
        val start = text.indexOf(query.trim(), ignoreCase = true)
        if (query.isNotBlank() && start >= 0) {
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + query.trim().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.label.text = text
        // The listener is set again on each bind, so a recycled view reports the city it shows
        // now.
        holder.label.setOnClickListener { listener.returnSelectedStore(city) }
    }
}
