/*
 * Resolves this module's five layouts to their binding classes in both directions. getDataBinder
 * turns an incoming layout id into a local code from 1 to 5, checks the root view's tag against
 * the one string expected for that layout, and builds the matching binding; layouts not listed
 * here give null. getLayoutId goes from a tag string back to a layout id, and convertBrIdToString
 * goes from a BR id to its name. The static tables are filled when the class loads, and
 * collectDependencies names the other mappers that cover layouts outside this module.
 */
package lt.evtaro.loginlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lt.evtaro.loginlib.databinding.ActivityLlLicenseBindingImpl;
import lt.evtaro.loginlib.databinding.ActivityLlLoginBindingImpl;
import lt.evtaro.loginlib.databinding.DialogAdminLicenseBindingImpl;
import lt.evtaro.loginlib.databinding.ItemLlAdminOrganizationBindingImpl;
import lt.evtaro.loginlib.databinding.ItemLlAdminUserBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYLLLICENSE = 1;

  private static final int LAYOUT_ACTIVITYLLLOGIN = 2;

  private static final int LAYOUT_DIALOGADMINLICENSE = 3;

  private static final int LAYOUT_ITEMLLADMINORGANIZATION = 4;

  private static final int LAYOUT_ITEMLLADMINUSER = 5;

  /**
   * Sized for the five layouts registered just below; layout ids not put here read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.loginlib.R.layout.activity_ll_license, LAYOUT_ACTIVITYLLLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.loginlib.R.layout.activity_ll_login, LAYOUT_ACTIVITYLLLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.loginlib.R.layout.dialog_admin_license, LAYOUT_DIALOGADMINLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.loginlib.R.layout.item_ll_admin_organization, LAYOUT_ITEMLLADMINORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lt.evtaro.loginlib.R.layout.item_ll_admin_user, LAYOUT_ITEMLLADMINUSER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered id gives 0, skips the switch and falls through to return null, so the caller
    // can try another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is an error, not a miss: it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLLLICENSE: {
          // The layout id alone is not enough: the tag must equal this exact string, and any other
          // tag throws IllegalArgumentException naming what was received.
          if ("layout/activity_ll_license_0".equals(tag)) {
            return new ActivityLlLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ll_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLLLOGIN: {
          if ("layout/activity_ll_login_0".equals(tag)) {
            return new ActivityLlLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ll_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADMINLICENSE: {
          if ("layout/dialog_admin_license_0".equals(tag)) {
            return new DialogAdminLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_admin_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLLADMINORGANIZATION: {
          if ("layout/item_ll_admin_organization_0".equals(tag)) {
            return new ItemLlAdminOrganizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ll_admin_organization is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLLADMINUSER: {
          if ("layout/item_ll_admin_user_0".equals(tag)) {
            return new ItemLlAdminUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ll_admin_user is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For these layouts only the first view's tag is checked; past that check the method returns
    // null in every case.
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
    // Both a null tag and a tag missing from the table give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, so 15 gives "result" while 20 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added, covering the base adapters and the two other
    // modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lt.evtaro.datalib.DataBinderMapperImpl());
    result.add(new lt.evtaro.presentationlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numbered as BR, so each id gives the name BR gives it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 holds ids 0 to 19; as a nested class, its table is filled only on first use.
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
   * Inverse of the tag check in getDataBinder: keys must equal those tag strings exactly, or
   * getLayoutId returns 0 for them.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_ll_license_0", lt.evtaro.loginlib.R.layout.activity_ll_license);
      sKeys.put("layout/activity_ll_login_0", lt.evtaro.loginlib.R.layout.activity_ll_login);
      sKeys.put("layout/dialog_admin_license_0", lt.evtaro.loginlib.R.layout.dialog_admin_license);
      sKeys.put("layout/item_ll_admin_organization_0", lt.evtaro.loginlib.R.layout.item_ll_admin_organization);
      sKeys.put("layout/item_ll_admin_user_0", lt.evtaro.loginlib.R.layout.item_ll_admin_user);
    }
  }
}
