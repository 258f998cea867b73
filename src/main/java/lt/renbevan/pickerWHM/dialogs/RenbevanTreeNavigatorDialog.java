/*
 * Full-screen dialog for browsing a RenbevanNode tree one level at a time and handing the current
 * node to a listener. The list shows the current node's children. Tapping one makes it current,
 * appends it to mNodeNavigationList and refreshes the header card and path text; Back removes one
 * level, or closes the dialog at the root. That list is the whole route, so after any tap or Back
 * the current node is its last element. Confirm passes the current node, which may be the root, to
 * the listener and closes.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.EmptyListListener;
import lt.renbevan.pickerWHM.models.RenbevanNode;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

/**
 * Lets the user walk down a RenbevanNode tree from the root and confirm the node shown at the top.
 */
public class RenbevanTreeNavigatorDialog extends BaseDialog {

    private GenericListAdapter<RenbevanNode> mAdapter;
    /**
     * Starts as the root and is always the last element of mNodeNavigationList once onCreate has
     * run.
     */
    private RenbevanNode mSelectedNode;
    private BasicViewHolder mSelectedNodeInfoHolder;
    private IRenbevanNodeSelectionListener mSelectionListener;
    private TextView mTxtPath;
    /**
     * onCreate adds the root, and the list never drops below one element, because Back at size one
     * dismisses the dialog instead of removing an element.
     */
    private LinkedList<RenbevanNode> mNodeNavigationList = new LinkedList<>();

    /**
     * rootNode must be non-null, because onCreate reads its children and code at once.
     */
    public RenbevanTreeNavigatorDialog(Context context, RenbevanNode rootNode, IRenbevanNodeSelectionListener selectionListener) {
        super(context);
        mSelectionListener = selectionListener;
        mSelectedNode = rootNode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tree_navigator);

        mTxtPath = findViewById(R.id.txt_path);
        // The header card shows the current node inside the path container; it is rebound on every
        // navigation step.
        mSelectedNodeInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), (LinearLayout) findViewById(R.id.ll_path_container));
        mSelectedNodeInfoHolder.cvItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_transparent_green));
        mSelectedNodeInfoHolder.setSmallFont();
        mNodeNavigationList.add(mSelectedNode);
        setHolderInfo(mSelectedNodeInfoHolder, mSelectedNode);

        updatePath();
        RecyclerView rvNodes = findViewById(R.id.rv_nodes);
        // The adapter starts with the root's children; "TAG" is the list tag that the adapter
        // passes to bindAdapterData.
        mAdapter = GenericListAdapter.getListAdapter(getContext(), mSelectedNode.getChildNodes(), "TAG", R.layout.simple_header_item, new DataBindListener()
        {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void bindAdapterData(String listTag, RecyclerView.ViewHolder instance, final T data)
            {
                BasicViewHolder holder = (BasicViewHolder) instance;
                final RenbevanNode node = (RenbevanNode) data;
                setHolderInfo(holder, node);
                // Each bind sets a new click listener, so a recycled card always opens the node it
                // currently shows.
                holder.cvItem.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<RenbevanNode> nodes = node.getChildNodes();
                        // Tapping a node without children still moves into it, leaving an empty
                        // list and showing the notification text.
                        mAdapter.setItems(nodes);
                        mSelectedNode = node;
                        setHolderInfo(mSelectedNodeInfoHolder, mSelectedNode);
                        mNodeNavigationList.add(mSelectedNode);
                        updatePath();
                    }
                });
            }
        });

        mAdapter.setEmptyListListener(new EmptyListListener() {
            @Override
            public void onListDataChanged(boolean isEmpty) {
                // Shows the notification text only while the current level has no child nodes.
                findViewById(R.id.txt_notification).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });
        rvNodes.setAdapter(mAdapter);
        rvNodes.setLayoutManager(new LinearLayoutManager(getContext()));

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirm is allowed at any depth, including at the root before any tap.
                mSelectionListener.onNodeSelected(mSelectedNode);
                dismiss();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is acted on only at ACTION_DOWN. The listener returns true for every key,
                // so the dialog's own key handling never runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(mNodeNavigationList.size() == 1) {
                        dismiss();
                    } else {
                        // Example: for the route root, A, B, Back removes B, makes A current and
                        // fills the list with A's children again.
                        mNodeNavigationList.removeLast();
                        RenbevanNode currentFirstNode = mNodeNavigationList.getLast();
                        List<RenbevanNode> nodes = currentFirstNode.getChildNodes();
                        mAdapter.setItems(nodes);
                        mSelectedNode = currentFirstNode;
                        setHolderInfo(mSelectedNodeInfoHolder, mSelectedNode);
                        updatePath();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Fills a card with the node's code, its name and a count line built from its number of child
     * nodes and its child position count.
     */
    private void setHolderInfo(BasicViewHolder holder, RenbevanNode node) {
        String nodeCountInfo = getContext().getString(R.string.format_nodes_and_positions,
                node.getChildNodes().size(), node.getChildPositionCount());
        holder.setSimpleValues(node.getCode(), node.getName(), nodeCountInfo);
    }

    /**
     * Rebuilds the whole path text from the route list on each change, so it always follows taps
     * and Back.
     */
    private void updatePath() {
        StringBuilder sbPath = new StringBuilder();
        for(RenbevanNode node : mNodeNavigationList) {
            sbPath.append(node.getCode());

            if (node != mNodeNavigationList.getFirst() && node != mNodeNavigationList.getLast())
                sbPath.append("\u2192");
        }
        mTxtPath.setText(sbPath);
    }

    /**
     * Called each time RenbevanNode is selected.
     */
    public interface IRenbevanNodeSelectionListener {
        /**
         * Receives the node that was current when Confirm was pressed; the dialog dismisses itself
         * right after.
         */
        void onNodeSelected(RenbevanNode renbevanNode);
    }
}
