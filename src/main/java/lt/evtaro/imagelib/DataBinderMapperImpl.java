/*
 * Resolves this module's layout resource ids and view tags to concrete generated binding classes
 * for the data-binding runtime. INTERNAL_LAYOUT_ID_LOOKUP turns a layout id into a small local
 * number. The root view's tag is then checked against the expected tag string, and only a match
 * builds the binding. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString turns a BR number into a property name. collectDependencies returns the
 * mappers of the libraries this module builds on, for layouts not listed here.
 */
package lt.evtaro.imagelib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lt.evtaro.imagelib.databinding.FragmentCameraBindingImpl;
import lt.evtaro.imagelib.databinding.FragmentImagePreviewBindingImpl;
import lt.evtaro.imagelib.databinding.FragmentIolImageDetailsBindingImpl;
import lt.evtaro.imagelib.databinding.FragmentIolImageGridBindingImpl;
import lt.evtaro.imagelib.databinding.FragmentScannerBindingImpl;
import lt.evtaro.imagelib.databinding.ItemIolImageBindingImpl;
import lt.evtaro.imagelib.databinding.ItemIolImageForInfoBindingImpl;
import lt.evtaro.imagelib.databinding.ItemIolImageForListBindingImpl;
import lt.evtaro.imagelib.databinding.ViewIolGalleryContainerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because a SparseIntArray lookup miss yields 0, which getDataBinder
   * reads as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTCAMERA = 1;

  private static final int LAYOUT_FRAGMENTIMAGEPREVIEW = 2;

  private static final int LAYOUT_FRAGMENTIOLIMAGEDETAILS = 3;

  private static final int LAYOUT_FRAGMENTIOLIMAGEGRID = 4;

  private static final int LAYOUT_FRAGMENTSCANNER = 5;

  private static final int LAYOUT_ITEMIOLIMAGE = 6;

  private static final int LAYOUT_ITEMIOLIMAGEFORINFO = 7;

  private static final int LAYOUT_ITEMIOLIMAGEFORLIST = 8;

  private static final int LAYOUT_VIEWIOLGALLERYCONTAINER = 9;

  /**
   * Maps each of the nine R.layout ids to its local number, and is filled once in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.fragment_image_preview, LAYOUT_FRAGMENTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.fragment_iol_image_details, LAYOUT_FRAGMENTIOLIMAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.fragment_iol_image_grid, LAYOUT_FRAGMENTIOLIMAGEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.fragment_scanner, LAYOUT_FRAGMENTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.item_iol_image, LAYOUT_ITEMIOLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.item_iol_image_for_info, LAYOUT_ITEMIOLIMAGEFORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.item_iol_image_for_list, LAYOUT_ITEMIOLIMAGEFORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.imagelib.R.layout.view_iol_gallery_container, LAYOUT_VIEWIOLGALLERYCONTAINER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Returns 0 for a layout id not in the table, such as one from a dependency module, and the
    // method then falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout file and variant, for example "layout/fragment_camera_0". An
      // untagged root cannot be checked, so the call throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCAMERA: {
          // Each case accepts exactly one tag string. A known layout whose root carries any other
          // tag throws IllegalArgumentException rather than building a binding over unexpected
          // views.
          if("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEPREVIEW: {
          if("layout/fragment_image_preview_0".equals(tag)) {
            return new FragmentImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIOLIMAGEDETAILS: {
          if("layout/fragment_iol_image_details_0".equals(tag)) {
            return new FragmentIolImageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iol_image_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIOLIMAGEGRID: {
          if("layout/fragment_iol_image_grid_0".equals(tag)) {
            return new FragmentIolImageGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iol_image_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNER: {
          if("layout/fragment_scanner_0".equals(tag)) {
            return new FragmentScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIOLIMAGE: {
          if("layout/item_iol_image_0".equals(tag)) {
            return new ItemIolImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iol_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIOLIMAGEFORINFO: {
          if("layout/item_iol_image_for_info_0".equals(tag)) {
            return new ItemIolImageForInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iol_image_for_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIOLIMAGEFORLIST: {
          if("layout/item_iol_image_for_list_0".equals(tag)) {
            return new ItemIolImageForListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iol_image_for_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIOLGALLERYCONTAINER: {
          if("layout/view_iol_gallery_container_0".equals(tag)) {
            return new ViewIolGalleryContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_iol_gallery_container is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, and null signals that this mapper cannot
    // build the binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // In the multi-root form, null or empty input returns null before any lookup, so views[0]
    // below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked. Every path through this method ends
    // in null or the missing-tag exception, because no case here builds a multi-root binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null yields 0, the same result as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Matches the exact string against the nine tags below; for example "layout/item_iol_image_0"
    // gives R.layout.item_iol_image. Unboxing is guarded because HashMap.get returns null on a
    // miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0..19, so an unknown BR id maps to null rather
    // than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added, and each call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lt.evtaro.datalib.DataBinderMapperImpl());
    result.add(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Local id to property name table, numbered as BR.
   */
  private static class InnerBrLookup {
    /**
     * Index i holds the name of the BR constant with value i. This table and BR must change
     * together, or names and ids will disagree.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appVersion");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "currentColor");
      sKeys.put(4, "diffs");
      sKeys.put(5, "group");
      sKeys.put(6, "hasMultiWSModule");
      sKeys.put(7, "holder");
      sKeys.put(8, "info");
      sKeys.put(9, "isLoading");
      sKeys.put(10, "item");
      sKeys.put(11, "licenseInfo");
      sKeys.put(12, "loading");
      sKeys.put(13, "note");
      sKeys.put(14, "organization");
      sKeys.put(15, "result");
      sKeys.put(16, "showDivider");
      sKeys.put(17, "title");
      sKeys.put(18, "user");
      sKeys.put(19, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse direction of INTERNAL_LAYOUT_ID_LOOKUP's keys, mapping each tag string to its
     * R.layout id, with one entry per layout that getDataBinder handles.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_camera_0", lt.evtaro.imagelib.R.layout.fragment_camera);
      sKeys.put("layout/fragment_image_preview_0", lt.evtaro.imagelib.R.layout.fragment_image_preview);
      sKeys.put("layout/fragment_iol_image_details_0", lt.evtaro.imagelib.R.layout.fragment_iol_image_details);
      sKeys.put("layout/fragment_iol_image_grid_0", lt.evtaro.imagelib.R.layout.fragment_iol_image_grid);
      sKeys.put("layout/fragment_scanner_0", lt.evtaro.imagelib.R.layout.fragment_scanner);
      sKeys.put("layout/item_iol_image_0", lt.evtaro.imagelib.R.layout.item_iol_image);
      sKeys.put("layout/item_iol_image_for_info_0", lt.evtaro.imagelib.R.layout.item_iol_image_for_info);
      sKeys.put("layout/item_iol_image_for_list_0", lt.evtaro.imagelib.R.layout.item_iol_image_for_list);
      sKeys.put("layout/view_iol_gallery_container_0", lt.evtaro.imagelib.R.layout.view_iol_gallery_container);
    }
  }
}
