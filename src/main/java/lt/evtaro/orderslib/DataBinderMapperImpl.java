/*
 * Turns a view inflated from one of this module's ten layouts into that layout's binding object
 * for the data binding runtime. A resource id is first folded to a local number from 1 to 10 by
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal the layout's "layout/<name>_0" string
 * before the matching binding is built. InnerLayoutIdLookup answers the reverse question, from tag
 * to resource id, and InnerBrLookup turns BR ids back into names. collectDependencies hands over
 * the mappers of five other modules alongside this one.
 */
package lt.evtaro.orderslib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lt.evtaro.orderslib.databinding.ControlsOlOrderInfoBindingImpl;
import lt.evtaro.orderslib.databinding.DialogSaleOrderQuantityBindingImpl;
import lt.evtaro.orderslib.databinding.FragmentSaleOrderItemRegistrationBindingImpl;
import lt.evtaro.orderslib.databinding.ItemOlCustomerInfoBindingImpl;
import lt.evtaro.orderslib.databinding.ItemOlOrderItemBindingImpl;
import lt.evtaro.orderslib.databinding.ItemOlSaleBindingImpl;
import lt.evtaro.orderslib.databinding.ItemOlSaleInfoBindingImpl;
import lt.evtaro.orderslib.databinding.ItemOlSaleItemBindingImpl;
import lt.evtaro.orderslib.databinding.ItemOlSaleOrderBindingImpl;
import lt.evtaro.orderslib.databinding.ItemOlSaleOrderInfoBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_CONTROLSOLORDERINFO = 1;

  private static final int LAYOUT_DIALOGSALEORDERQUANTITY = 2;

  private static final int LAYOUT_FRAGMENTSALEORDERITEMREGISTRATION = 3;

  private static final int LAYOUT_ITEMOLCUSTOMERINFO = 4;

  private static final int LAYOUT_ITEMOLORDERITEM = 5;

  private static final int LAYOUT_ITEMOLSALE = 6;

  private static final int LAYOUT_ITEMOLSALEINFO = 7;

  private static final int LAYOUT_ITEMOLSALEITEM = 8;

  private static final int LAYOUT_ITEMOLSALEORDER = 9;

  private static final int LAYOUT_ITEMOLSALEORDERINFO = 10;

  /**
   * Maps R.layout ids to the local numbers above and is sized for the ten entries the static block
   * puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Runs once when the class loads, so every getDataBinder call sees all ten entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controls_ol_order_info, LAYOUT_CONTROLSOLORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sale_order_quantity, LAYOUT_DIALOGSALEORDERQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sale_order_item_registration, LAYOUT_FRAGMENTSALEORDERITEMREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ol_customer_info, LAYOUT_ITEMOLCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ol_order_item, LAYOUT_ITEMOLORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ol_sale, LAYOUT_ITEMOLSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ol_sale_info, LAYOUT_ITEMOLSALEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ol_sale_item, LAYOUT_ITEMOLSALEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ol_sale_order, LAYOUT_ITEMOLSALEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ol_sale_order_info, LAYOUT_ITEMOLSALEORDERINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module, get yields 0 and the method falls through to return
    // null. For example, R.layout.item_ol_sale gives 6 and selects the LAYOUT_ITEMOLSALE case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view really came from the layout named by layoutId. A
      // known layout with an untagged view fails with a RuntimeException instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTROLSOLORDERINFO: {
          // Only the exact string is accepted. Any other tag, such as one belonging to a different
          // layout, throws IllegalArgumentException with the received tag in the message. Every
          // case below follows this same pattern.
          if ("layout/controls_ol_order_info_0".equals(tag)) {
            return new ControlsOlOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controls_ol_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSALEORDERQUANTITY: {
          if ("layout/dialog_sale_order_quantity_0".equals(tag)) {
            return new DialogSaleOrderQuantityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sale_order_quantity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALEORDERITEMREGISTRATION: {
          if ("layout/fragment_sale_order_item_registration_0".equals(tag)) {
            return new FragmentSaleOrderItemRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sale_order_item_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLCUSTOMERINFO: {
          if ("layout/item_ol_customer_info_0".equals(tag)) {
            return new ItemOlCustomerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ol_customer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLORDERITEM: {
          if ("layout/item_ol_order_item_0".equals(tag)) {
            return new ItemOlOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ol_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLSALE: {
          if ("layout/item_ol_sale_0".equals(tag)) {
            return new ItemOlSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ol_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLSALEINFO: {
          if ("layout/item_ol_sale_info_0".equals(tag)) {
            return new ItemOlSaleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ol_sale_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLSALEITEM: {
          if ("layout/item_ol_sale_item_0".equals(tag)) {
            return new ItemOlSaleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ol_sale_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLSALEORDER: {
          if ("layout/item_ol_sale_order_0".equals(tag)) {
            return new ItemOlSaleOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ol_sale_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLSALEORDERINFO: {
          if ("layout/item_ol_sale_order_info_0".equals(tag)) {
            return new ItemOlSaleOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ol_sale_order_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this module's ten layouts, because every case above
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before any lookup, so views[0] below is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Apart from the exception for a known layout whose
      // first view has no tag, every path ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a tag that is not listed, such as "layout/item_ol_sale_1". The
    // next line turns that null into 0, since unboxing null directly would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added. Each call builds a new list with fresh mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base adapters mapper is added first, then the four sibling library modules, and
    // the returned list keeps this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lt.evtaro.customerlib.DataBinderMapperImpl());
    result.add(new lt.evtaro.datalib.DataBinderMapperImpl());
    result.add(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    result.add(new lt.evtaro.productlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its table is built only when convertBrIdToString first touches it. Ids that
   * were never put, such as 20 or -1, give null.
   */
  private static class InnerBrLookup {
    /**
     * Numbered as BR, so each id gives the name BR gives it.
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

  /**
   * Keyed by the same tag strings getDataBinder compares against, each mapped to its R.layout id.
   * Adding a layout means updating this table, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/controls_ol_order_info_0", R.layout.controls_ol_order_info);
      sKeys.put("layout/dialog_sale_order_quantity_0", R.layout.dialog_sale_order_quantity);
      sKeys.put("layout/fragment_sale_order_item_registration_0", R.layout.fragment_sale_order_item_registration);
      sKeys.put("layout/item_ol_customer_info_0", R.layout.item_ol_customer_info);
      sKeys.put("layout/item_ol_order_item_0", R.layout.item_ol_order_item);
      sKeys.put("layout/item_ol_sale_0", R.layout.item_ol_sale);
      sKeys.put("layout/item_ol_sale_info_0", R.layout.item_ol_sale_info);
      sKeys.put("layout/item_ol_sale_item_0", R.layout.item_ol_sale_item);
      sKeys.put("layout/item_ol_sale_order_0", R.layout.item_ol_sale_order);
      sKeys.put("layout/item_ol_sale_order_info_0", R.layout.item_ol_sale_order_info);
    }
  }
}
