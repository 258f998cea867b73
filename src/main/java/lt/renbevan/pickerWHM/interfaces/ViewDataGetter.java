/*
 * Returns ViewData for a requested ViewDataType, with a Context passed into each call.
 */
package lt.renbevan.pickerWHM.interfaces;

import android.content.Context;

import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;

public interface ViewDataGetter {
    ViewData getViewData(Context context, ViewDataType type);
}
