/*
 * Single-method callback that receives the clicked item; it extends Serializable.
 */
package lt.evtaro.presentationlib.adapters

import java.io.Serializable

interface OnClickListener<T> : Serializable {
    fun onItemClick(item: T)
}
