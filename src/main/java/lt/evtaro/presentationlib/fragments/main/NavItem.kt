/*
 * Holds one navigation entry: its menu id, title and icon resources, and the action run when
 * chosen. For data binding it also carries a colour that starts at defaultColor.
 */
package lt.evtaro.presentationlib.fragments.main

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import lt.evtaro.presentationlib.BR
import lt.evtaro.presentationlib.R

data class NavItem (
    val id: Int,
    val titleResId: Int,
    val iconResId: Int,
    val clickAction: () -> Unit
) : BaseObservable() {

    val defaultColor: Int = R.color.color_blue
    val highlightedColor: Int = R.color.color_pastel_green

    @get:Bindable
    var currentColor: Int = defaultColor
        set(value) {
            field = value
            // Tells bound views to re-read currentColor after every assignment.
            notifyPropertyChanged(BR.currentColor)
        }
}
