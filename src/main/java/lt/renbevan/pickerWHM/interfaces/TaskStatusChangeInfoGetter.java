/*
 * Returns a TaskStateChangeInfo object, given an Android Context as its only argument.
 */
package lt.renbevan.pickerWHM.interfaces;

import android.content.Context;

import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;

public interface TaskStatusChangeInfoGetter {

    TaskStateChangeInfo getTaskStatusChangeInfo(Context context);
}
