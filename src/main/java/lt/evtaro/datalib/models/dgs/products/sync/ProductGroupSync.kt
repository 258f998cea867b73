/*
 * Product group as received in a sync payload; it adds no fields to ModelBase.
 */
package lt.evtaro.datalib.models.dgs.products.sync

import android.annotation.SuppressLint

import lt.evtaro.datalib.models.dgs.ModelBase

@SuppressLint("ParcelCreator")
open class ProductGroupSync() : ModelBase()
