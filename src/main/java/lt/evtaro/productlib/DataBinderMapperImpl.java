/*
 * Maps this module's layout resource ids to concrete binding classes for the data binding runtime.
 * A layout id is first turned into a dense local constant. The view's tag is then checked against
 * the one tag that layout's root is expected to carry before the matching binding is built.
 * getLayoutId does the reverse lookup from tag to layout id, and convertBrIdToString turns BR
 * numbers back into names. collectDependencies hands the runtime the mappers of the libraries this
 * module binds against, so their layouts resolve too.
 */
package lt.evtaro.productlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lt.evtaro.productlib.databinding.ItemPlDefaultItemBindingImpl;
import lt.evtaro.productlib.databinding.ItemPlGroupBindingImpl;
import lt.evtaro.productlib.databinding.ItemPlInfoHorizontalBindingImpl;
import lt.evtaro.productlib.databinding.ItemPlInfoVerticalBindingImpl;
import lt.evtaro.productlib.databinding.ItemPlProductBindingImpl;
import lt.evtaro.productlib.databinding.ItemPlProductForApiListBindingImpl;
import lt.evtaro.productlib.databinding.ViewPlDescriptionBindingImpl;
import lt.evtaro.productlib.databinding.ViewPlImageGalleryBindingImpl;
import lt.evtaro.productlib.databinding.ViewPlInfosListBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "layout not owned by this module".
   */
  private static final int LAYOUT_ITEMPLDEFAULTITEM = 1;

  private static final int LAYOUT_ITEMPLGROUP = 2;

  private static final int LAYOUT_ITEMPLINFOHORIZONTAL = 3;

  private static final int LAYOUT_ITEMPLINFOVERTICAL = 4;

  private static final int LAYOUT_ITEMPLPRODUCT = 5;

  private static final int LAYOUT_ITEMPLPRODUCTFORAPILIST = 6;

  private static final int LAYOUT_VIEWPLDESCRIPTION = 7;

  private static final int LAYOUT_VIEWPLIMAGEGALLERY = 8;

  private static final int LAYOUT_VIEWPLINFOSLIST = 9;

  /**
   * Keyed by R.layout id, with the local constant as the value. The capacity of 9 matches the nine
   * layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pl_default_item, LAYOUT_ITEMPLDEFAULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pl_group, LAYOUT_ITEMPLGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pl_info_horizontal, LAYOUT_ITEMPLINFOHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pl_info_vertical, LAYOUT_ITEMPLINFOVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pl_product, LAYOUT_ITEMPLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pl_product_for_api_list, LAYOUT_ITEMPLPRODUCTFORAPILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pl_description, LAYOUT_VIEWPLDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pl_image_gallery, LAYOUT_VIEWPLIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pl_infos_list, LAYOUT_VIEWPLINFOSLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id outside this module, the lookup yields 0 and the method falls through to
    // return null, letting another mapper handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view of a known layout without a tag cannot be checked, so this fails hard instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMPLDEFAULTITEM: {
          // Only the exact tag ending in _0 is accepted. Any other tag on a known layout is an
          // IllegalArgumentException, never a null result.
          if ("layout/item_pl_default_item_0".equals(tag)) {
            return new ItemPlDefaultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pl_default_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLGROUP: {
          if ("layout/item_pl_group_0".equals(tag)) {
            return new ItemPlGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pl_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLINFOHORIZONTAL: {
          if ("layout/item_pl_info_horizontal_0".equals(tag)) {
            return new ItemPlInfoHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pl_info_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLINFOVERTICAL: {
          if ("layout/item_pl_info_vertical_0".equals(tag)) {
            return new ItemPlInfoVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pl_info_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLPRODUCT: {
          if ("layout/item_pl_product_0".equals(tag)) {
            return new ItemPlProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pl_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLPRODUCTFORAPILIST: {
          if ("layout/item_pl_product_for_api_list_0".equals(tag)) {
            return new ItemPlProductForApiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pl_product_for_api_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLDESCRIPTION: {
          if ("layout/view_pl_description_0".equals(tag)) {
            return new ViewPlDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pl_description is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLIMAGEGALLERY: {
          if ("layout/view_pl_image_gallery_0".equals(tag)) {
            return new ViewPlImageGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pl_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLINFOSLIST: {
          if ("layout/view_pl_infos_list_0".equals(tag)) {
            return new ViewPlInfosListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pl_infos_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this mapper does not list.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array yields null before any lookup, so views[0] below cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout it throws if the tag is missing;
      // otherwise this method returns null in every case.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means "unknown layout", the same sentinel getDataBinder relies on, and it is also what a
    // null tag maps to.
    if (tag == null) {
      return 0;
    }
    // The tag string must match exactly. For example, "layout/item_pl_group_0" gives
    // R.layout.item_pl_group, and any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not listed in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers are added, so the initial capacity of 4 holds them all without growth.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lt.evtaro.datalib.DataBinderMapperImpl());
    result.add(new lt.evtaro.imagelib.DataBinderMapperImpl());
    result.add(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table of BR. Each index here must stay equal to the constant of the same name in BR.
   */
  private static class InnerBrLookup {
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

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP's keys. Each tag string here must equal the one
   * getDataBinder checks for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/item_pl_default_item_0", R.layout.item_pl_default_item);
      sKeys.put("layout/item_pl_group_0", R.layout.item_pl_group);
      sKeys.put("layout/item_pl_info_horizontal_0", R.layout.item_pl_info_horizontal);
      sKeys.put("layout/item_pl_info_vertical_0", R.layout.item_pl_info_vertical);
      sKeys.put("layout/item_pl_product_0", R.layout.item_pl_product);
      sKeys.put("layout/item_pl_product_for_api_list_0", R.layout.item_pl_product_for_api_list);
      sKeys.put("layout/view_pl_description_0", R.layout.view_pl_description);
      sKeys.put("layout/view_pl_image_gallery_0", R.layout.view_pl_image_gallery);
      sKeys.put("layout/view_pl_infos_list_0", R.layout.view_pl_infos_list);
    }
  }
}
