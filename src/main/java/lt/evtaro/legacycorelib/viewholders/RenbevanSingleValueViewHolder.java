/*
 * Shows one value in a row whose whole item view is a TextView: a String as is, or the name of an
 * IRenbevanBasicDataGetter.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.view.View;
import android.widget.TextView;

import lt.evtaro.legacycorelib.interfaces.IRenbevanBasicDataGetter;

public class RenbevanSingleValueViewHolder<T> extends RenbevanBaseViewHolder<T> {

    private TextView txtValue;

    public RenbevanSingleValueViewHolder(View itemView) {
        super(itemView);
        // The inflated item view must itself be a TextView, since it is cast directly.
        txtValue = (TextView) itemView;
    }

    @Override
    public void setViewData(T dataObject) {
        if (dataObject instanceof String) {
            txtValue.setText((String)dataObject);
        } else if (dataObject instanceof IRenbevanBasicDataGetter) {
            txtValue.setText(((IRenbevanBasicDataGetter) dataObject).getName());
        }
    }
}
