/*
 * A vertical layout that builds its child views in code and exposes them, so the screen can fill
 * them. Each button hands the current remittance to the listener set last for it. A click that
 * comes before any listener is set does nothing.
 */
package com.telvanex.giro.ui.customs_views.destacado

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.telvanex.giro.api.models.remittance.RemittanceM

/**
 * The highlighted offer of a search: provider logo and rating, amounts, fee and time, a favourite
 * button and the button that chooses it. The screen fills the views and sets [remittance].
 */
class DestacadoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var remittance: RemittanceM? = null
    val logo = ImageView(context)
    /**
     * A small indicator bar with five stars. Because it is an indicator, the user cannot change
     * the rating shown.
     */
    val ratingBar = RatingBar(context, null, android.R.attr.ratingBarStyleSmall)
    val amountText = TextView(context)
    val deliveryAmountText = TextView(context)
    val commissionText = TextView(context)
    val timeText = TextView(context)
    val favoriteButton = ImageView(context)
    val sendButton = Button(context)
    private var onAction: ((RemittanceM?) -> Unit)? = null
    private var onFav: ((RemittanceM?) -> Unit)? = null

    init {
        orientation = VERTICAL
        ratingBar.numStars = 5
        ratingBar.setIsIndicator(true)
        // Each child is added at wrap-content size in the order listed, which is also its order on
        // screen from top to bottom.
        for (view in listOf(logo, ratingBar, amountText, deliveryAmountText, commissionText, timeText, favoriteButton, sendButton)) {
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        // The remittance is read when the button is clicked, not when the listener is set.
        // Assigning the property later is still seen. The value is null if the screen never set
        // it.
        sendButton.setOnClickListener { onAction?.invoke(remittance) }
        favoriteButton.setOnClickListener { onFav?.invoke(remittance) }
    }

    /**
     * Replaces any earlier listener, because only one action listener is kept.
     */
    fun setOnActionListener(listener: (RemittanceM?) -> Unit) {
        onAction = listener
    }

    fun setOnFavListener(listener: (RemittanceM?) -> Unit) {
        onFav = listener
    }
}
