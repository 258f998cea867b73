/*
 * Binds a log entry to a holder whose root view is itself the TextView, so the item layout must be
 * a bare TextView or the constructor cast fails.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.view.View;
import android.widget.TextView;

import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;

public class RenbevanLogItemViewHolder<T extends RenbevanLogActivity.LogMap> extends RenbevanBaseViewHolder<T>
{
    private TextView txtLog;

    public RenbevanLogItemViewHolder(View itemView) {
        super(itemView);

        txtLog = (TextView)itemView;
    }

    @Override
    public void setViewData(T viewData) {
        txtLog.setText(viewData.getViewData());
    }
}
