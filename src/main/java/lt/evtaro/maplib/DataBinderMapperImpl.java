/*
 * Lets data binding find the binding class for this module's only layout. getDataBinder turns the
 * app-wide layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds FragmentMapDialogBindingImpl. getLayoutId does the reverse lookup from a
 * tag. collectDependencies names the mappers of the modules this one builds on, so layouts outside
 * this module can be resolved there.
 */
package lt.evtaro.maplib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.maplib.databinding.FragmentMapDialogBindingImpl;

/**
 * Maps this module's one binding layout, fragment_map_dialog, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTMAPDIALOG = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_dialog, LAYOUT_FRAGMENTMAPDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0 here and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout that has a local id must have its root tagged, so a missing tag is an error
      // rather than a miss.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTMAPDIALOG) {
        // Only the tag ending in _0 is accepted; any other tag on this layout throws.
        if ("layout/fragment_map_dialog_0".equals(tag)) {
          return new FragmentMapDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_dialog is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // This module has no layout with several root views, so this method only checks the tag and
    // always returns null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives 0, meaning no layout.
    return "layout/fragment_map_dialog_0".equals(tag) ? R.layout.fragment_map_dialog : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lt.evtaro.datalib.DataBinderMapperImpl());
    result.add(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
