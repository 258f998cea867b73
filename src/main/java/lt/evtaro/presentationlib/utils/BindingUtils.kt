/*
 * Data binding adapters that layout attributes reach by name, each turning a view-model value into
 * changes on one view. Loading state is read from whether a DgsResult is DgsResult.Loading, text,
 * hints and error messages of any type pass through Utils.getStringFromAny, and HTML arrives
 * Base64-encoded. The picker adapters style PickerTextInput fields and RecyclerView lists backed
 * by GenericListAdapter. No state is shared between adapters, and those taking an ignored Int run
 * their styling whenever that attribute is bound.
 */
package lt.evtaro.presentationlib.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.text.InputType
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.nio.charset.StandardCharsets

import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.other.GridSpacingItemDecoration
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.adapters.GenericListAdapter
import lt.evtaro.presentationlib.views.PickerTextInput

@BindingAdapter("setDgsResultProgress")
fun setDgsResultProgress(progressBar: ContentLoadingProgressBar, status: DgsResult<*>?) {
    // Translation Z of 10 lifts the bar above siblings at lower elevation; show and hide keep
    // ContentLoadingProgressBar's own delay and minimum display time, so a very short load may
    // never appear.
    ViewCompat.setTranslationZ(progressBar, 10f)
    // A null status or any non-Loading result hides the bar.
    if (status is DgsResult.Loading) progressBar.show() else progressBar.hide()
}

@BindingAdapter("setDgsBoleanProgress")
fun setDgsBoleanProgress(progressBar: ContentLoadingProgressBar, isLoading: Boolean) {
    ViewCompat.setTranslationZ(progressBar, 10f)
    // Visibility is set before show or hide so the widget starts from a visible state and hide
    // then controls it.
    progressBar.visibility = View.VISIBLE
    if (isLoading) progressBar.show() else progressBar.hide()
}

@BindingAdapter("setDgsSrlResultProgress")
fun setDgsSrlResultProgress(view: SwipeRefreshLayout, status: DgsResult<*>?) {
    // Null or any non-Loading result stops the refresh spinner.
    view.isRefreshing = status is DgsResult.Loading
}

@BindingAdapter("setErrorText")
fun setErrorText(textView: AppCompatTextView, text: Any?) {
    // A null text leaves the view's visibility and text unchanged.
    if (text != null) {
        textView.visibility = View.VISIBLE
        textView.setText(Utils.getStringFromAny(text))
    }
}

@Suppress("DEPRECATION")
@BindingAdapter("setHtmlText")
fun setHtmlText(textView: AppCompatTextView, text: String?) {
    if (!text.isNullOrEmpty()) {
        // The text must be Base64; invalid input makes Base64.decode throw
        // IllegalArgumentException.
        val base64array = Base64.decode(text, Base64.DEFAULT)
        val htmlString = String(base64array, StandardCharsets.UTF_8)
        // Flags 0 parse the decoded HTML in legacy mode.
        textView.setText(HtmlCompat.fromHtml(htmlString, 0))
    } else textView.setText(textView.context.getString(R.string.msg_no_data))
}

@BindingAdapter("setWebViewHtml")
fun setWebViewHtml(view: WebView, text: String?) {
    val htmlString = Utils.getHtmlStringFromBase64(text)
    // A null base URL loads the page without a document origin; an empty result leaves the current
    // page in place.
    if (!htmlString.isNullOrEmpty()) view.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null)
}

@BindingAdapter("bind:validationField", "bind:errMessage")
fun handleError(textView: AppCompatTextView, field: Any?, errMessage: Any) {
    // Only null or an empty String shows the message: "" shows it, while 0 or "a" hide the view.
    if (field == null || (field is String && (field as String?)!!.isEmpty())) {
        textView.visibility = View.VISIBLE
        textView.text = Utils.getStringFromAny(errMessage)
    } else {
        textView.visibility = View.GONE
    }
}

@BindingAdapter("moveSearchIcon")
fun moveSearchIcon(searchView: SearchView, ignored: Int) {
    // The bound value is ignored; the whole layout params are replaced so the view sits at the end
    // of its Toolbar, dropping any earlier width or margins.
    searchView.layoutParams = Toolbar.LayoutParams(Gravity.END)
}

@BindingAdapter("setHintFromAny")
fun setHintFromAny(view: TextInputLayout, hint: Any?) {
    view.hint = Utils.getStringFromAny(hint)
}

@BindingAdapter("setTextFromAny")
fun setTextFromAny(view: TextView, text: Any?) {
    view.text = Utils.getStringFromAny(text)
}

@BindingAdapter("bind:showError", "bind:errMessage")
fun setInputError(view: TextView, showError: Boolean?, errMessage: Any?) {
    // A null showError is handled like false and clears the error.
    if (showError == true) view.error = Utils.getStringFromAny(errMessage)
    else view.error = null
}

@BindingAdapter("setClickListener")
fun setClickListener(view: View, listener: View.OnClickListener?) {
    view.setOnClickListener(listener)
}

@BindingAdapter("setAlpha")
fun setOutlineBackground(view: View, alpha: Int) {
    // The view must already have a background, since it is dereferenced without a null check;
    // alpha runs 0 to 255.
    view.background.alpha = alpha
}

@BindingAdapter("bringToFront")
fun bringToFront(view: View, ignored: Int) {
    ViewCompat.setTranslationZ(view, 10f)
}

@BindingAdapter("setPickerInputType")
fun setPickerInputType(view: PickerTextInput, inputType: Int) {
    // A bare decimal flag is widened to the number class plus the decimal flag; every other value
    // is applied unchanged.
    if (inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
        view.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    } else {
        view.textInputEditText.inputType = inputType
    }
    // The password toggle is added only for exactly this value, and an earlier end icon is not
    // reset for other values.
    if (inputType == 0x81) {
        view.textInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
    }
}

@BindingAdapter("setPickerHint")
fun setPickerHint(view: PickerTextInput, hint: String?) {
    view.textInputLayout.hint = hint
}

@BindingAdapter("setPickerDivider")
fun setPickerDivider(recyclerView: RecyclerView, showDivider: Boolean? = true) {
    // A null value, like false, adds no divider; each call with true adds another decoration.
    if (showDivider == true) {
        val div = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.shape = GradientDrawable.LINE
        drawable.setStroke(1, Utils.getAttributeColor(recyclerView.context, R.attr.colorPrimary))
        // Width is read at bind time, so it is 0 if the list has not been laid out yet.
        drawable.setSize(recyclerView.width, 2)
        div.setDrawable(drawable)
        recyclerView.addItemDecoration(div)
    }
}

@BindingAdapter("setPickerListItems")
fun setPickerListItems(recyclerView: RecyclerView, items: List<Any?>?) {
    (recyclerView.adapter as GenericListAdapter<Any?>?)?.submitList(items)
}

@BindingAdapter("setPickerListItemsAutoScroll")
fun setPickerListItemsAutoScroll(recyclerView: RecyclerView, items: List<Any?>?) {
    (recyclerView.adapter as GenericListAdapter<Any?>?)?.submitList(items)
    // Scrolls to the list size, one past the last index: 5 items give position 5, and a null list
    // gives 0.
    recyclerView.smoothScrollToPosition(items?.size ?: 0)
}

@BindingAdapter("setPickerSelectorBackground2")
fun View.setPickerSelectorBackground(ignored: Int) {
    val view = this
    view.background = StateListDrawable().apply {
        setExitFadeDuration(250)
        // Alpha applies to the whole drawable, so the pressed colour shows at 50 of 255 opacity.
        alpha = 50
        addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Utils.getAttributeColor(view.context, R.attr.colorPrimary)))
        // The empty state set matches every state, so it must be added after the pressed state or
        // the pressed entry would never be chosen.
        addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
    }
}

@BindingAdapter("setPickerTextOrHideView")
fun setPickerTextOrHideView(view: TextView, text: CharSequence?) {
    // An empty or null text hides the view and keeps its previous text.
    if (!text.isNullOrEmpty()) {
        view.text = text
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("setPickerViewOutline")
fun setPickerViewOutline(view: View, ignored: Int) {
    val colPrimary = Utils.getAttributeColor(view.context, R.attr.colorPrimary)
    val colSurface = Utils.getAttributeColor(view.context, R.attr.colorSurface)
    // Corner shape comes from the small-component shape style; each call replaces the whole
    // background.
    val shapeAppearanceModel = ShapeAppearanceModel.builder(view.context, R.style.ShapeAppearance_PickerCore_SmallComponent, 0).build()
    val outlineBackground = MaterialShapeDrawable(shapeAppearanceModel)
    outlineBackground.fillColor = ColorStateList.valueOf(colSurface)
    outlineBackground.strokeWidth = 2f
    outlineBackground.strokeColor = ColorStateList.valueOf(colPrimary)
    view.background = outlineBackground
}

@BindingAdapter("setPickerImageRes")
fun setPickerImageRes(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}

@BindingAdapter("setPickerImageColor")
fun ImageView.setPickerImageColor(colorResId: Int) {
    val imageView = this
    // The argument is a colour resource ID resolved through the context, not a colour value.
    imageView.setColorFilter(ContextCompat.getColor(imageView.context, colorResId))
}

@BindingAdapter("setDgsGridSpacing")
fun setDgsGridSpacing(recyclerView: RecyclerView, spacing: Int) {
    // The layout manager must be a GridLayoutManager set before binding, or the cast throws; the
    // span count is read only once here.
    val manager = recyclerView.layoutManager as GridLayoutManager
    recyclerView.addItemDecoration(GridSpacingItemDecoration(manager.spanCount, spacing, true))
}

@BindingAdapter("setDgsTextForeColor")
fun setDgsTextForeColor(view: TextView, color: String?) {
    // When Utils.getColorFromRGB returns null, the current colour is kept.
    Utils.getColorFromRGB(color)?.let { col ->
        view.setTextColor(col)
    }
}

@BindingAdapter("setDgsTextBackColor")
fun setDgsTextBackColor(view: TextView, color: String?) {
    Utils.getColorFromRGB(color)?.let { col ->
        view.setBackgroundColor(col)
    }
}

@BindingAdapter("setDgsImageFromUriString")
fun setDgsImageFromUriString(view: ImageView, uriString: String?) {
    if (uriString == null) return
    val manager = Glide.with(view.context)
    val path = Uri.parse(uriString).path!!
    manager.load(File(path)).into(view)
}

@BindingAdapter("setDgsDropdownAdapter")
fun setDgsDropdownAdapter(view: MaterialAutoCompleteTextView, arrayAdapter: ArrayAdapter<*>) {
    // Only the first adapter is kept; later bindings are ignored while one is set.
    if (view.adapter == null)
        view.setAdapter(arrayAdapter)
}

@BindingAdapter("setDgsCallResult")
fun setDgsCallResult(view: TextView, result: Constants.CallConstants.CallResult) {
    // The result's nameResId must be a string resource ID.
    view.setText(result.nameResId)
}
