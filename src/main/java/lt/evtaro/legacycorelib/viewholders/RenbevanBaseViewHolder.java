/*
 * Base RecyclerView holder that keeps the item's root view and gives subclasses binding, click
 * selection and small resource helpers. Subclasses override setViewData. setClickListener attaches
 * the selector drawable and reports the bound item to an IRenbevanSelectionListener.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;

public class RenbevanBaseViewHolder<T> extends RecyclerView.ViewHolder
{
    private View mContainer;

    public RenbevanBaseViewHolder(View itemView)
    {
        super(itemView);
        mContainer = itemView;
    }

    /**
     * Empty by default; each subclass fills its own views here.
     */
    public void setViewData(T viewData)
    {

    }

    public void setClickListener(final T data, final IRenbevanSelectionListener<T> selectionListener)
    {
        // A CardView gets the selector as its foreground so the card background color stays
        // visible; any other root takes it as its background.
        if(mContainer instanceof CardView)
            ((CardView)mContainer).setForeground(ContextCompat.getDrawable(getContext(), R.drawable.list_item_selector));
        else
            mContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.list_item_selector));

        // With a null listener, only the selector drawable is applied.
        if(selectionListener != null)
        {
            mContainer.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    selectionListener.onItemSelected(data);
                }
            });
        }
    }

    public Context getContext()
    {
        return mContainer.getContext();
    }

    public View getRootView()
    {
        return mContainer;
    }

    protected void hideOrDisplayQuantityView(TextView view, boolean show, String value)
    {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.setText(value);
    }

    /**
     * The value must not be null. An empty string hides the whole container, not just the text
     * view.
     */
    protected void hideOrDisplayViewValue(View container, TextView textView, String value)
    {
        container.setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);
        textView.setText(value);
    }

    protected int getColor(int resId)
    {
        return ContextCompat.getColor(getContext(), resId);
    }

    protected String getString(int resId)
    {
        return getContext().getString(resId);
    }
}
