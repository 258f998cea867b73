/*
 * Lists the kinds of document that can be created, each with a tag, a title resource and a module
 * id.
 */
package lt.evtaro.datalib.usecases.pks

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import lt.evtaro.datalib.R

@Parcelize
enum class NewDocumentType(val tag: String, @StringRes val nameResId: Int, val moduleId: String) : Parcelable {

    SALES("sales", R.string.title_sales,"RenbevanPKS-NewSale"),
    PURCHASES("purchases", R.string.title_purchases,"RenbevanPKS-NewPurchase"),
    TRANSFERS("transfers", R.string.title_transfers, "RenbevanPKS-NewTransfer"),
    PRODUCTION("production", R.string.title_production, "RenbevanPKS-NewProuction"),
    ;
}
