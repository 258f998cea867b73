/*
 * Supplies highlight state as a pair of a Boolean and an Integer.
 */
package lt.renbevan.pickerWHM.interfaces;

import android.util.Pair;

public interface IRenbevanViewHighlighter {
    Pair<Boolean, Integer> getHighlight();
}
