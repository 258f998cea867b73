/*
 * Binding for view_progress_frame that exposes a ContentLoadingProgressBar and carries a DgsResult
 * variable whose value a concrete subclass applies to it. Instances come from an inflate overload
 * or from bind on an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which end in inflateInternal or
 * the inherited bind with R.layout.view_progress_frame. The result is read through getResult and
 * written through the abstract setResult.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.results.DgsResult;
import lt.evtaro.presentationlib.R;

public abstract class ViewProgressFrameBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar pbProgress;

  @Bindable
  protected DgsResult mResult;

  protected ViewProgressFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar pbProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
  }

  @Nullable
  public DgsResult getResult() {
    return mResult;
  }

  /**
   * The implementation in this package stores the value, marks it dirty and requests a rebind;
   * assigning mResult directly does not refresh the progress bar.
   */
  public abstract void setResult(@Nullable DgsResult result);

  @NonNull
  public static ViewProgressFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the hierarchy is returned unattached and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_progress_frame, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewProgressFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewProgressFrameBinding>inflateInternal(inflater, R.layout.view_progress_frame, root, attachToRoot, component);
  }

  @NonNull
  public static ViewProgressFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_progress_frame, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewProgressFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewProgressFrameBinding>inflateInternal(inflater, R.layout.view_progress_frame, null, false, component);
  }

  public static ViewProgressFrameBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewProgressFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind keyed by the layout id and casts the result.
    return (ViewProgressFrameBinding)bind(component, view, R.layout.view_progress_frame);
  }
}
