/*
 * Resolves this module's data-binding layouts: given a layout resource id and an inflated root
 * view, it checks the view's tag and builds the matching binding class. Two tables work together:
 * INTERNAL_LAYOUT_ID_LOOKUP turns resource ids into small local case numbers for the switch, and
 * InnerLayoutIdLookup turns tag strings back into resource ids. InnerBrLookup names the variable
 * ids of BR, and collectDependencies supplies the mappers of other modules for layouts this one
 * does not own. A null or 0 result means the input is not handled here; it is not an error.
 */
package lt.evtaro.customerlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lt.evtaro.customerlib.databinding.ActivityCallFormBindingImpl;
import lt.evtaro.customerlib.databinding.FragmentClCallLogFormBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClCallContactBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClCallLogBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClContactBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClCustomerInfoBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClCustomerListBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClCustomerReminderBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClDebtBindingImpl;
import lt.evtaro.customerlib.databinding.ItemClFormListSelectionBindingImpl;
import lt.evtaro.customerlib.databinding.ViewCallLogListHeaderBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCALLFORM = 1;

  private static final int LAYOUT_FRAGMENTCLCALLLOGFORM = 2;

  private static final int LAYOUT_ITEMCLCALLCONTACT = 3;

  private static final int LAYOUT_ITEMCLCALLLOG = 4;

  private static final int LAYOUT_ITEMCLCONTACT = 5;

  private static final int LAYOUT_ITEMCLCUSTOMERINFO = 6;

  private static final int LAYOUT_ITEMCLCUSTOMERLIST = 7;

  private static final int LAYOUT_ITEMCLCUSTOMERREMINDER = 8;

  private static final int LAYOUT_ITEMCLDEBT = 9;

  private static final int LAYOUT_ITEMCLFORMLISTSELECTION = 10;

  private static final int LAYOUT_VIEWCALLLOGLISTHEADER = 11;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants; capacity 11 matches the eleven
   * entries put below. Adding a layout needs an entry here, a constant, a switch case and a tag in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.activity_call_form, LAYOUT_ACTIVITYCALLFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.fragment_cl_call_log_form, LAYOUT_FRAGMENTCLCALLLOGFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_call_contact, LAYOUT_ITEMCLCALLCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_call_log, LAYOUT_ITEMCLCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_contact, LAYOUT_ITEMCLCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_customer_info, LAYOUT_ITEMCLCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_customer_list, LAYOUT_ITEMCLCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_customer_reminder, LAYOUT_ITEMCLCUSTOMERREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_debt, LAYOUT_ITEMCLDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.item_cl_form_list_selection, LAYOUT_ITEMCLFORMLISTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.customerlib.R.layout.view_call_log_list_header, LAYOUT_VIEWCALLLOGLISTHEADER);
  }

  /**
   * Looks the layout id up locally, and unknown ids return null. For a known id the root view must
   * carry a tag equal to the exact string for that layout, else it throws. Example:
   * R.layout.item_cl_debt maps to 9, the switch reaches LAYOUT_ITEMCLDEBT, and a view tagged
   * "layout/item_cl_debt_0" yields an ItemClDebtBindingImpl, while a view tagged
   * "layout/item_cl_contact_0" throws IllegalArgumentException naming that tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids put in the static block give a value above 0.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag fails with a RuntimeException before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALLFORM: {
          // equals is called on the literal, so a tag that is not a String fails the check and
          // reaches the throw.
          if ("layout/activity_call_form_0".equals(tag)) {
            return new ActivityCallFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLCALLLOGFORM: {
          if ("layout/fragment_cl_call_log_form_0".equals(tag)) {
            return new FragmentClCallLogFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cl_call_log_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLCALLCONTACT: {
          if ("layout/item_cl_call_contact_0".equals(tag)) {
            return new ItemClCallContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_call_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLCALLLOG: {
          if ("layout/item_cl_call_log_0".equals(tag)) {
            return new ItemClCallLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_call_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLCONTACT: {
          if ("layout/item_cl_contact_0".equals(tag)) {
            return new ItemClContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLCUSTOMERINFO: {
          if ("layout/item_cl_customer_info_0".equals(tag)) {
            return new ItemClCustomerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_customer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLCUSTOMERLIST: {
          if ("layout/item_cl_customer_list_0".equals(tag)) {
            return new ItemClCustomerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_customer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLCUSTOMERREMINDER: {
          if ("layout/item_cl_customer_reminder_0".equals(tag)) {
            return new ItemClCustomerReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_customer_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLDEBT: {
          if ("layout/item_cl_debt_0".equals(tag)) {
            return new ItemClDebtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_debt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLFORMLISTSELECTION: {
          if ("layout/item_cl_form_list_selection_0".equals(tag)) {
            return new ItemClFormListSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cl_form_list_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALLLOGLISTHEADER: {
          if ("layout/view_call_log_list_header_0".equals(tag)) {
            return new ViewCallLogListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_call_log_list_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table; each matched case either returns or throws.
    return null;
  }

  /**
   * Variant for layouts that inflate into several root views, where only the first view's tag is
   * checked. The switch has no cases, so for a known id the result is null once the tag is
   * non-null, and a null tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/item_cl_debt_0" to its R.layout id; null and
   * unknown tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, which would throw for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, for example 10 gives "item"; ids outside 0 to 19 give
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of fresh mapper instances on each call: the library's base adapters plus the
   * datalib, maplib and presentationlib modules. Capacity 4 equals the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lt.evtaro.datalib.DataBinderMapperImpl());
    result.add(new lt.evtaro.maplib.DataBinderMapperImpl());
    result.add(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable id to name table for this library's own bindings, numbered as BR.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 equals the entries 0 to 19. Because it sits in a nested class, the table is
     * filled on first use of sKeys, not when the outer class loads.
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
   * Tag string to R.layout id table read by getLayoutId, also filled on first use. Its keys must
   * be the same strings getDataBinder compares against, or a tag could resolve to a layout whose
   * binding is then rejected.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_call_form_0", lt.evtaro.customerlib.R.layout.activity_call_form);
      sKeys.put("layout/fragment_cl_call_log_form_0", lt.evtaro.customerlib.R.layout.fragment_cl_call_log_form);
      sKeys.put("layout/item_cl_call_contact_0", lt.evtaro.customerlib.R.layout.item_cl_call_contact);
      sKeys.put("layout/item_cl_call_log_0", lt.evtaro.customerlib.R.layout.item_cl_call_log);
      sKeys.put("layout/item_cl_contact_0", lt.evtaro.customerlib.R.layout.item_cl_contact);
      sKeys.put("layout/item_cl_customer_info_0", lt.evtaro.customerlib.R.layout.item_cl_customer_info);
      sKeys.put("layout/item_cl_customer_list_0", lt.evtaro.customerlib.R.layout.item_cl_customer_list);
      sKeys.put("layout/item_cl_customer_reminder_0", lt.evtaro.customerlib.R.layout.item_cl_customer_reminder);
      sKeys.put("layout/item_cl_debt_0", lt.evtaro.customerlib.R.layout.item_cl_debt);
      sKeys.put("layout/item_cl_form_list_selection_0", lt.evtaro.customerlib.R.layout.item_cl_form_list_selection);
      sKeys.put("layout/view_call_log_list_header_0", lt.evtaro.customerlib.R.layout.view_call_log_list_header);
    }
  }
}
