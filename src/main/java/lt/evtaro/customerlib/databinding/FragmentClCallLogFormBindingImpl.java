/*
 * Keeps the call-log form views and a CallLogForList item in step in both directions. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and writes the item's result, through CallResultBindingConverter.toString, and
 * its note into the two text fields. Only a full invalidation, bit 0x2, also installs the dropdown
 * adapter, the text watchers and the contact row layout. The watchers call two inverse listeners
 * that turn the edited text back into values and store them on whichever item mItem holds at that
 * moment.
 */
package lt.evtaro.customerlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lt.evtaro.customerlib.BR;
import lt.evtaro.customerlib.R;

public class FragmentClCallLogFormBindingImpl extends FragmentClCallLogFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have ids but no binding expression; mapBindings puts them in slots 4
        // to 6, after the root and the three tagged bound views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.til_call_result, 4);
        sViewsWithIds.put(R.id.til_note, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentClCallLogFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array for the root, three tagged views and three id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentClCallLogFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false; the slots map as 1 svContact, 2 etCallResult, 3 etNote, 4
        // and 5 the input layouts, 6 the confirm button.
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.PickerButton) bindings[6]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (lt.evtaro.presentationlib.views.SelectionView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        // Clears the tags that mapBindings used to find these bound views.
        this.etCallResult.setTag(null);
        this.etNote.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.svContact.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this object.
        setRootTag(root);
        // The first rebind runs with bit 0x2 only; because the item blocks in executeBindings test
        // the mask 0x3, this one pass fills the texts and also does the one-time adapter and
        // watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 already selects every block in
                // executeBindings, so a pending 0x1 bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item belongs to this layout; any other id returns false so the caller can tell
        // the variable was not taken.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.customer.call.CallLogForList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.customer.call.CallLogForList Item) {
        // The item is stored before the flag is set, so the scheduled pass reads the new item;
        // only bit 0x1 is set, so that pass refreshes the texts without re-adding the adapter or
        // watchers.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a setItem that lands after this point sets a fresh bit
        // and asks for its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once so both texts in this pass come from the same item even if setItem
        // runs meanwhile.
        lt.evtaro.datalib.models.dgs.customer.call.CallLogForList item = mItem;
        java.lang.String callResultBindingConverterToStringItemResult = null;
        java.lang.String itemNote = null;
        lt.evtaro.commons.constants.Constants.CallConstants.CallResult itemResult = null;
        int ltDgsCustomerlibRLayoutItemClCallContact = 0;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero while 0x1 & 0x2 is
        // zero, so only the item blocks run; after invalidateAll the flags are 0x2 and both kinds
        // run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the result and note stay null, and the converter is still
                // called with the null result.
                if (item != null) {
                    // read item.result
                    itemResult = item.getResult();
                    // read item.note
                    itemNote = item.getNote();
                }


                // read CallResultBindingConverter.toString(item.result)
                callResultBindingConverterToStringItemResult = lt.evtaro.customerlib.calls.CallResultBindingConverter.toString(itemResult);
        }
        if ((dirtyFlags & 0x2L) != 0) {



                // The contact row layout id never changes, so it is only fetched on a full
                // invalidation.
                ltDgsCustomerlibRLayoutItemClCallContact = lt.evtaro.customerlib.R.layout.item_cl_call_contact;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first pass the texts are set before the watchers below are attached, so the
            // initial fill does not go through the inverse listeners; on later passes the watchers
            // are already in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCallResult, callResultBindingConverterToStringItemResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNote, itemNote);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The adapter from CallResultBindingConverter.getAdaper is attached once per full
            // invalidation, not on every item change.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsDropdownAdapter(this.etCallResult, lt.evtaro.customerlib.calls.CallResultBindingConverter.getAdaper());
            // Only the after-change slot gets a listener, the inverse listener that writes the
            // edited text back to the item.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCallResult, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCallResultandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNoteandroidTextAttrChanged);
            // Hands SelectionView the contact row layout id, again only on a full invalidation.
            this.svContact.bindSelectedView(ltDgsCustomerlibRLayoutItemClCallContact);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    private InverseBindingListener etCallResultandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etCallResult's text changes: the text is turned into a result value by
        // CallResultBindingConverter.toCategoryType and stored on the current item; with no item
        // set, the edit is stored nowhere.
        @Override
        public void onChange() {
            // Inverse of CallResultBindingConverter.toString(item.result)
            //         is CallResultBindingConverter.toCategoryType(androidTextString)
            // item.result = androidTextString
            // is converted from string object to category type object
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCallResult);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            lt.evtaro.datalib.models.dgs.customer.call.CallLogForList item = mItem;



            // mItem is copied into a local first so the null check and the write act on the same
            // object.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                lt.evtaro.customerlib.calls.CallResultBindingConverter.toCategoryType(callbackArg_0);

                // item.result = androidTextString
                item.setResult(lt.evtaro.customerlib.calls.CallResultBindingConverter.toCategoryType(callbackArg_0));
            }
        }
    };
    private InverseBindingListener etNoteandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the note text straight onto the current item without conversion; with no item
        // set, the edit is not saved.
        @Override
        public void onChange() {
            // Inverse of item.note
            //         is item.setNote((java.lang.String) callbackArg_0)
            // set item.note = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNote);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            lt.evtaro.datalib.models.dgs.customer.call.CallLogForList item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setNote(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
