/*
 * Binds an InfoGroup to a card row. The group's back style goes to the inner ConstraintLayout, and
 * its name with its fore style goes to txtValue, both through InfosBindingUtilsKt helpers.
 * setGroup or invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock and then applies all three group values together.
 */
package lt.evtaro.productlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.products.InfoGroup;
import lt.evtaro.productlib.BR;
import lt.evtaro.productlib.R;

public class ItemPlGroupBindingImpl extends ItemPlGroupBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 3 is reserved for the container found by id. Slots 0 to 2 are the views tagged by the
    // layout itself.
    sViewsWithIds.put(R.id.ll_infos_container, 3);
  }
  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public ItemPlGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the card root at 0, the ConstraintLayout at 1, txtValue at 2 and
    // llInfosContainer at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemPlGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class receives the container from slot 3 and txtValue from slot 2. If the layout
    // changes, these indices must match the order mapBindings fills.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // All three tagged views have their binding tags cleared. llInfosContainer had no tag to
    // clear.
    this.txtValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 forces a full pass on the first executeBindings, even with a null group.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.group returns false. A value of the wrong type for BR.group would fail
    // the cast with ClassCastException.
    if (BR.group == variableId) {
      setGroup((InfoGroup) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGroup(@Nullable InfoGroup Group) {
    this.mGroup = Group;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.group);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String groupStyleBack = null;
    java.lang.String groupName = null;
    java.lang.String groupStyleFore = null;
    lt.evtaro.datalib.models.dgs.products.InfoGroup group = mGroup;

    // Mask 0x3 combines the group bit and the invalidate-all bit. With a null group, all three
    // strings stay null and are passed on as null.
    if ((dirtyFlags & 0x3L) != 0) {

      if (group != null) {
        // read group.styleBack
        groupStyleBack = group.getStyleBack();
        // read group.name
        groupName = group.getName();
        // read group.styleFore
        groupStyleFore = group.getStyleFore();
      }
    }
    // Both helpers always run together, so a change to any of the group's three values re-applies
    // all of them.
    if ((dirtyFlags & 0x3L) != 0) {

      lt.evtaro.productlib.utils.InfosBindingUtilsKt.setBackStyle(this.mboundView1, groupStyleBack);
      lt.evtaro.productlib.utils.InfosBindingUtilsKt.setForeStyle(this.txtValue, groupName, groupStyleFore);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): group
      flag 1 (0x2L): null
    flag mapping end*/
}
