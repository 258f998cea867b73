/*
 * RecyclerView that installs its own vertical linear layout manager, plus an optional divider,
 * each time it is attached to a window.
 */
package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RenbevanRecyclerView extends RecyclerView {

    /**
     * Read only in onAttachedToWindow, so setShowListItemDivider must be called before the view is
     * attached to take effect.
     */
    boolean showListItemDivider;

    public RenbevanRecyclerView(Context context) {
        super(context);
    }

    public RenbevanRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenbevanRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShowListItemDivider(boolean showListItemDivider) {
        this.showListItemDivider = showListItemDivider;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new LinearLayoutManager is made on every attach, replacing any manager set earlier.
        setLayoutManager(new LinearLayoutManager(getContext()));
        if(showListItemDivider) {
            addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Meaningful only when the parent is a RelativeLayout; the view then fills the parent in both
     * directions.
     */
    public void setRelativeLayoutParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }
}
