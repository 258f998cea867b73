/*
 * Callback that binds a typed item into a RecyclerView holder, keyed by tag.
 */
package lt.renbevan.pickerWHM.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface DataBindListener {
    <T> void bindAdapterData(String receivedTag, RecyclerView.ViewHolder holder, T item);
}
