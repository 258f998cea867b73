/*
 * Keeps the description layout in step with the bound Product. setItem or invalidateAll sets dirty
 * bits and requests a rebind, and executeBindings later reads the Product's Base64 description
 * once per pass. The converted HTML only decides whether the fallback text view is shown, while
 * the WebView receives the Base64 string through setWebViewHtml. mDirtyFlags is read and written
 * under a lock on this binding so setters and the rebind pass see a consistent value.
 */
package lt.evtaro.productlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.productlib.BR;

public class ViewPlDescriptionBindingImpl extends ViewPlDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no views are looked up by id; the three views come from their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final lt.evtaro.presentationlib.views.PickerTextView mboundView2;

    public ViewPlDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: index 0 the root ConstraintLayout, 1 the WebView, 2
        // the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPlDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used by mapBindings to locate views are cleared once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.wvDescription.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pass runs even before any setItem call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough because every block below tests
                // mask 0x3.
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
        // Only the item variable is known here; any other id returns false so the caller knows
        // nothing was applied.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.products.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.products.Product Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 means the item changed; example: after setItem the flags are 0x1, 0x1 & 0x3
            // is nonzero, so the next pass rereads the description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change ever
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setItem arriving during the pass sets its
            // bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lt.evtaro.datalib.models.dgs.products.Product item = mItem;
        java.lang.String itemDescriptionBase64 = null;
        java.lang.String itemDescriptionUtilsGetHtmlStringFromBase64ItemDescriptionBase64 = null;
        boolean itemDescriptionUtilsGetHtmlStringFromBase64ItemDescriptionBase64Null = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the Base64 value null, and that null is still passed to
                // getHtmlStringFromBase64.
                if (item != null) {
                    // read item.descriptionBase64
                    itemDescriptionBase64 = item.getDescriptionBase64();
                }

                // read Utils.INSTANCE.getHtmlStringFromBase64(item.descriptionBase64)
                itemDescriptionUtilsGetHtmlStringFromBase64ItemDescriptionBase64 = lt.evtaro.commons.utils.Utils.INSTANCE.getHtmlStringFromBase64(itemDescriptionBase64);

                itemDescriptionUtilsGetHtmlStringFromBase64ItemDescriptionBase64Null = (itemDescriptionUtilsGetHtmlStringFromBase64ItemDescriptionBase64) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDescriptionUtilsGetHtmlStringFromBase64ItemDescriptionBase64Null) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The fallback text shows only when the converted HTML is null, and is GONE
                // otherwise; the WebView is updated in the same pass so both views change
                // together.
                this.mboundView2.setVisibility((itemDescriptionUtilsGetHtmlStringFromBase64ItemDescriptionBase64Null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setWebViewHtml(this.wvDescription, itemDescriptionBase64);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
