/*
 * Quantity dialog for an admission-to-warehouse transfer of one item. On creation it adds an
 * optional hint listing assembly collect tasks, then two cards, one for the source and one for the
 * destination warehouse place, each preset to the first warehouse of its sorted list. Tapping a
 * card opens a SelectionDialog whose rows this class binds as the DataBindListener; tapping a row
 * updates the chosen id and the card, and for the source also the selection stored on the ATWInfo
 * and the available quantity. The base dialog asks for the validation set and calls sendWSRequest
 * with the entered quantity, and both read the ids current at that moment.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.tasks.ATWInfo;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

public class ATWQuantityDialog extends BaseQuantityDialog implements DataBindListener {
    /**
     * Item being transferred; fixed at construction.
     */
    private String mItemId;
    /**
     * Id and last id of the chosen source place are always set together from the same
     * ATWWarehouse; both stay null when there are no source places.
     */
    private String mSourceWhpId;
    private String mSourceWhpIdLast;
    /**
     * Stays null when there are no destination places.
     */
    private String mDestWhpId;

    private BasicViewHolder mSourceWhpInfo;
    private BasicViewHolder mDestWhpInfo;

    private ATWInfo mATWInfo;

    /**
     * Most recently opened warehouse picker, kept so that a row tap can close it; null until a
     * card is first tapped.
     */
    private SelectionDialog mSelectionDialog;

    public ATWQuantityDialog(Context context, ATWInfo atwInfo){
        super(context, atwInfo, null);
        mATWInfo = atwInfo;
        mItemId = atwInfo.getItemId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addHint();

        // The inflated layout is attached to the container before initWhpInfoItem runs, because
        // that method looks the cards up again through the dialog's findViewById.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.controls_atw_quantity, mInfoContainer, false);
        mSourceWhpInfo = new BasicViewHolder(v.findViewById(R.id.source_whp_info));
        mDestWhpInfo = new BasicViewHolder(v.findViewById(R.id.dest_whp_info));
        mInfoContainer.addView(v);

        initWhpInfoItem(mSourceWhpInfo, mATWInfo.getAvailableSourceWhps(), getContext().getString(R.string.title_source_whp));
        initWhpInfoItem(mDestWhpInfo, mATWInfo.getDestWhps(), getContext().getString(R.string.title_dest_whp));

        // Called after the default source has been stored on mATWInfo, and called again on each
        // source change in bindAdapterData.
        setAvailableQuantity();
    }

    @Override
    protected int getDialogTitleResId() {
        return R.string.cat_admission_to_warehouse;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_to_transfer;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        // Values are read when the base dialog asks for them, so they reflect the latest picks; an
        // empty warehouse list leaves its id null here.
        return EnumSet.of(RenbevanRequestDataValidator.ValidationType.ITEM_ID.withValidationObject(mItemId),
                RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId),
                RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestWhpId));
    }

    @Override
    protected void sendWSRequest(double quantity) {
        // The source's last id travels alongside its id, and this dialog itself is passed as the
        // final argument.
        WSRequest.registerAdmissionToWarehouse(getContext(), mItemId, quantity, mSourceWhpId, mSourceWhpIdLast, mDestWhpId, this);
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, T data) {
        // Runs for each row of a picker opened from a card; the tag, which is one of the two title
        // strings given to initWhpInfoItem, tells which list the row belongs to.
        BasicViewHolder basicHolder = (BasicViewHolder) holder;
        ATWInfo.ATWWarehouse warehouse = (ATWInfo.ATWWarehouse) data;
        basicHolder.setATWWarehouseData(getContext(), warehouse, adapterTag);

        basicHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker closes before the choice is applied, so a single tap both selects and
                // dismisses.
                if(mSelectionDialog != null){
                    mSelectionDialog.dismiss();
                }
                if(adapterTag.equals(getContext().getString(R.string.title_source_whp))){
                    mSourceWhpId = warehouse.getId();
                    mSourceWhpIdLast = warehouse.getLastId();
                    mSourceWhpInfo.setATWWarehouseData(getContext(), warehouse, adapterTag);
                    mATWInfo.setSelectedSourceWhp(warehouse);
                    // Only a source change refreshes the available quantity; a destination change
                    // leaves it unchanged.
                    setAvailableQuantity();
                } else if(adapterTag.equals(getContext().getString(R.string.title_dest_whp))){
                    mDestWhpId = warehouse.getId();
                    mDestWhpInfo.setATWWarehouseData(getContext(), warehouse, adapterTag);
                }
            }
        });
    }

    /**
     * Sorts the given list in place by the warehouses' natural ordering, then presets the card and
     * the ids from element 0. A null or empty list only shows the no-warehouses message, which
     * leaves the ids null and the card with no click listener.
     */
    private void initWhpInfoItem(BasicViewHolder holder, final List<ATWInfo.ATWWarehouse> warehouses, final String tag){
        if(warehouses != null && warehouses.size() > 0){
            Collections.sort(warehouses);
            holder.setATWWarehouseData(getContext(), warehouses.get(0), tag);

            if(tag.equals(getContext().getString(R.string.title_source_whp))){
                mSourceWhpId = warehouses.get(0).getId();
                mSourceWhpIdLast = warehouses.get(0).getLastId();
                mATWInfo.setSelectedSourceWhp(warehouses.get(0));
                // cvItem is replaced with the card found through the dialog, and the picker opener
                // below is attached to that view.
                holder.cvItem = findViewById(R.id.source_whp_info);
            } else if(tag.equals(getContext().getString(R.string.title_dest_whp))){
                mDestWhpId = warehouses.get(0).getId();
                holder.cvItem = findViewById(R.id.dest_whp_info);
            }

            holder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new picker is built on every tap and kept in mSelectionDialog so that
                    // bindAdapterData can dismiss it.
                    mSelectionDialog = new SelectionDialog(getContext(), tag, GenericListAdapter
                            .getListAdapter(getContext(), warehouses, tag, R.layout.simple_header_item, ATWQuantityDialog.this));
                    mSelectionDialog.show();
                }
            });
        } else {
            holder.setSimpleValue(getContext().getString(R.string.msg_no_whps));
        }
    }

    private void addHint(){
        // The hint appears only when there is at least one assembly collect task; tapping it lists
        // those tasks, and the rows get no click handling.
        if(mATWInfo.getAssemblyCollectTasks() != null && mATWInfo.getAssemblyCollectTasks().size() > 0){
            View v = LayoutInflater.from(getContext()).inflate(R.layout.hint_item, mHintContainer, false);
            TextView txtHint = v.findViewById(R.id.txt_hint);
            txtHint.setText(R.string.hint_atw_has_tasks);
            txtHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectionDialog selectionDialog = new SelectionDialog(getContext(),
                            getContext().getString(R.string.cat_assembly_collect_tasks),
                            GenericListAdapter.getListAdapter(getContext(), mATWInfo.getAssemblyCollectTasks(), getContext().getString(R.string.cat_assembly_collect_tasks),
                                    R.layout.simple_header_item, new DataBindListener() {
                                        @Override
                                        public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, T data) {
                                            BasicViewHolder basicHolder = (BasicViewHolder) holder;
                                            basicHolder.setViewData(getContext(), data, ViewDataType.ForList);
                                        }
                                    }));
                    selectionDialog.show();
                }
            });
            mHintContainer.addView(v);
        }
    }
}
