/*
 * Binds an ImagePreviewViewModel to the preview screen. The image URI string held in the model's
 * LiveData drives the image view and decides which controls are shown. invalidateAll, setViewModel
 * and the LiveData callback each record a change as a bit in mDirtyFlags and request a rebind.
 * executeBindings later consumes those bits and writes to the views, observing the LiveData under
 * local field id 0 and re-registering it on every pass.
 */
package lt.evtaro.imagelib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.imagelib.BR;

public class FragmentImagePreviewBindingImpl extends FragmentImagePreviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView1;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView mboundView2;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentImagePreviewBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout numbers five views from 0 to 4, and mapBindings collects them into the array that
    // the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentImagePreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one observed field, the imageUriString LiveData. bindings[4] becomes ibCancel and
    // bindings[3] becomes ibConfirm.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
        );
    // Clears the tags used for mapping once each view has been captured.
    this.ibCancel.setTag(null);
    this.ibConfirm.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces the first pass to bind every view, even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x4 alone already passes the 0x7 mask in executeBindings, so a
        // full pass follows.
        mDirtyFlags = 0x4L;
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
    if (BR.viewModel == variableId) {
      setViewModel((lt.evtaro.imagelib.camera.ImagePreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable lt.evtaro.imagelib.camera.ImagePreviewViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks the model as changed; the property notice and the rebind request happen
      // outside the lock.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field id 0 is the only one registered, namely the LiveData passed to
    // updateLiveDataRegistration(0, ...).
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelImageUriString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelImageUriString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImageUriString, int fieldId) {
    // A LiveData update arrives with BR._all. It sets bit 0x1, and returning true tells the
    // runtime that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot of the flags and clears them under the lock, so changes that arrive while
      // views are being written set fresh bits and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelImageUriStringNullViewVISIBLEViewGONE = 0;
    java.lang.String viewModelImageUriString = null;
    int viewModelImageUriStringNotNullViewVISIBLEViewGONE = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageUriString1 = null;
    lt.evtaro.imagelib.camera.ImagePreviewViewModel viewModel = mViewModel;
    boolean viewModelImageUriStringNull = false;
    boolean viewModelImageUriStringGetValueNull = false;

    // The mask 0x7 covers all three sources of change: 0x1 for the LiveData value, 0x2 for the
    // model and 0x4 for full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.imageUriString
          viewModelImageUriString1 = viewModel.getImageUriString();
        }
        // Re-registers field 0 on each pass so that a new model's LiveData is observed. With a
        // null model the LiveData passed here is null.
        updateLiveDataRegistration(0, viewModelImageUriString1);


        if (viewModelImageUriString1 != null) {
          // read viewModel.imageUriString.getValue()
          viewModelImageUriString = viewModelImageUriString1.getValue();
        }


        // read viewModel.imageUriString.getValue() != null
        viewModelImageUriStringNull = (viewModelImageUriString) != (null);
        // read viewModel.imageUriString.getValue() == null
        viewModelImageUriStringGetValueNull = (viewModelImageUriString) == (null);
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelImageUriStringNull) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelImageUriStringGetValueNull) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // read viewModel.imageUriString.getValue() != null ? View.VISIBLE : View.GONE
        viewModelImageUriStringNotNullViewVISIBLEViewGONE = ((viewModelImageUriStringNull) ? (View.VISIBLE) : (View.GONE));

        // read viewModel.imageUriString.getValue() == null ? View.VISIBLE : View.GONE
        viewModelImageUriStringNullViewVISIBLEViewGONE = ((viewModelImageUriStringGetValueNull) ? (View.VISIBLE) : (View.GONE));
    }
    // A null URI, or a null model, hides both buttons and shows mboundView2. A non-null URI shows
    // both buttons and hides mboundView2, and either way the string is handed to the image helper
    // for mboundView1.
    if ((dirtyFlags & 0x7L) != 0) {

      this.ibCancel.setVisibility(viewModelImageUriStringNotNullViewVISIBLEViewGONE);
      this.ibConfirm.setVisibility(viewModelImageUriStringNotNullViewVISIBLEViewGONE);
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsImageFromUriString(this.mboundView1, viewModelImageUriString);
      this.mboundView2.setVisibility(viewModelImageUriStringNullViewVISIBLEViewGONE);
    }
  }
}
