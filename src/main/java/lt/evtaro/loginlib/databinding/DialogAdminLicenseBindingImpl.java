/*
 * Fills the admin license dialog, whose root holds two included item layouts, one for an
 * organization and one for a user, each with its own binding. setOrganization and setUser store
 * values and set dirty bits. executeBindings hands each value to its item binding, and on full
 * invalidation also gives both item roots an outline. The item bindings are observed as local
 * fields 0 and 1, and each pass ends by running both item bindings so they show what they were
 * just given.
 */
package lt.evtaro.loginlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.loginlib.BR;

public class DialogAdminLicenseBindingImpl extends DialogAdminLicenseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root LinearLayoutCompat in slot 0 includes the organization item in slot
        // 1 and the user item in slot 2; the app bar has only an id and takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_ll_admin_organization", "item_ll_admin_user"},
            new int[] {1, 2},
            new int[] {lt.evtaro.loginlib.R.layout.item_ll_admin_organization, lt.evtaro.loginlib.R.layout.item_ll_admin_user});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lt.evtaro.loginlib.R.id.appbar, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public DialogAdminLicenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAdminLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included item binding; onFieldChange receives them as ids 0
        // and 1.
        super(bindingComponent, root, 2
            , (lt.evtaro.presentationlib.views.PickerAppBarView) bindings[3]
            , (lt.evtaro.loginlib.databinding.ItemLlAdminOrganizationBinding) bindings[1]
            , (lt.evtaro.loginlib.databinding.ItemLlAdminUserBinding) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Registers both item bindings as children of this binding.
        setContainedBinding(this.viewOrganization);
        setContainedBinding(this.viewUser);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask used in executeBindings, so the next pass
                // rebinds both items and their outlines.
                mDirtyFlags = 0x10L;
        }
        // Each item binding keeps its own dirty bits and is invalidated on its own.
        viewOrganization.invalidateAll();
        viewUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or either item binding has work pending.
        if (viewOrganization.hasPendingBindings()) {
            return true;
        }
        if (viewUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false without changing anything.
        if (BR.user == variableId) {
            setUser((lt.evtaro.datalib.models.other.adminlogin.AdminUser) variable);
        }
        else if (BR.organization == variableId) {
            setOrganization((lt.evtaro.datalib.models.other.adminlogin.AdminOrganization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable lt.evtaro.datalib.models.other.adminlogin.AdminUser User) {
        // Stores the user, sets bit 0x4 under the lock, notifies listeners and schedules a rebind;
        // setOrganization does the same with bit 0x8.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setOrganization(@Nullable lt.evtaro.datalib.models.other.adminlogin.AdminOrganization Organization) {
        this.mOrganization = Organization;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.organization);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewOrganization.setLifecycleOwner(lifecycleOwner);
        viewUser.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the organization item and field 1 the user item; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewOrganization((lt.evtaro.loginlib.databinding.ItemLlAdminOrganizationBinding) object, fieldId);
            case 1 :
                return onChangeViewUser((lt.evtaro.loginlib.databinding.ItemLlAdminUserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewOrganization(lt.evtaro.loginlib.databinding.ItemLlAdminOrganizationBinding ViewOrganization, int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty, and returning true tells the
        // base class the change was handled; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewUser(lt.evtaro.loginlib.databinding.ItemLlAdminUserBinding ViewUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter racing this pass keeps its bit for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lt.evtaro.datalib.models.other.adminlogin.AdminUser user = mUser;
        lt.evtaro.datalib.models.other.adminlogin.AdminOrganization organization = mOrganization;
        // Example: setOrganization alone sets 0x8, which matches 0x18 only, so just the
        // organization item gets a new value; 0x14 needs the user bit or full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            this.viewOrganization.setItem(organization);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Outlines are constant, so they are applied only on full invalidation.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerViewOutline(this.viewOrganization.getRoot(), 1);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerViewOutline(this.viewUser.getRoot(), 1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.viewUser.setItem(user);
        }
        // The item bindings run after receiving their values, so the same pass shows them.
        executeBindingsOn(viewOrganization);
        executeBindingsOn(viewUser);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewOrganization
        flag 1 (0x2L): viewUser
        flag 2 (0x4L): user
        flag 3 (0x8L): organization
        flag 4 (0x10L): null
    flag mapping end*/
}
