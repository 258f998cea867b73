/*
 * Connects this module's Android layouts to their data-binding classes, and maps tag strings back
 * to layout ids. getDataBinder turns an R.layout resource id into a local number through a sparse
 * table. It then checks the root view's tag against the one string that layout accepts and
 * constructs the matching binding class. getLayoutId goes the other way, from tag string to
 * resource id, through a nested hash table, and convertBrIdToString turns bindable property ids
 * into names. collectDependencies returns the mappers of two other modules, for layouts and
 * property ids not listed here. All tables are static, filled once when their class is initialised
 * and only read after that.
 */
package lt.evtaro.presentationlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lt.evtaro.presentationlib.databinding.ActivityLicenseBubbleNotificationBindingImpl;
import lt.evtaro.presentationlib.databinding.ActivityMainBaseBindingImpl;
import lt.evtaro.presentationlib.databinding.DialogBarcodeInputBindingImpl;
import lt.evtaro.presentationlib.databinding.DialogDateFilterBindingImpl;
import lt.evtaro.presentationlib.databinding.DialogInputBindingImpl;
import lt.evtaro.presentationlib.databinding.DialogLocationInfoBindingImpl;
import lt.evtaro.presentationlib.databinding.DialogSyncConflitBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentAboutBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentFormBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentFormGroupedBaseBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentInfoBaseBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentListBaseBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentMainBaseBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentNavbarBaseBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentPingBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentSettingsBindingImpl;
import lt.evtaro.presentationlib.databinding.FragmentSyncBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemDifferencesBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemFormInputCheckboxBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemFormInputDateTimeBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemFormInputGpsBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemFormInputGroupBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemFormInputListBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemFormInputTextBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemInputCheckBoxBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemInputGpsBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemInputListSelectionBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemInputNoteBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemInputTextInputBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemListGroupBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemMainMenuBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemModelBaseBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemSyncMessageBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemWifiInfoBindingImpl;
import lt.evtaro.presentationlib.databinding.ItemWifiLogBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewChipFilterBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewFormContainerBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewFormInputListBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewIconedTextBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewLabelValueBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewNavHeaderBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewProgressFrameBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewQuantityControlsBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewSelectionBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewSyncStatusBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewTextInputBindingImpl;
import lt.evtaro.presentationlib.databinding.ViewToolbarBindingImpl;

/**
 * Implements the androidx DataBinderMapper contract for 47 layouts. It keeps no instance state:
 * every method reads the static tables, so any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 47 with no gaps and no repeats. Numbering starts at 1
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout
   * that does not belong here; a constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYLICENSEBUBBLENOTIFICATION = 1;

  private static final int LAYOUT_ACTIVITYMAINBASE = 2;

  private static final int LAYOUT_DIALOGBARCODEINPUT = 3;

  private static final int LAYOUT_DIALOGDATEFILTER = 4;

  private static final int LAYOUT_DIALOGINPUT = 5;

  private static final int LAYOUT_DIALOGLOCATIONINFO = 6;

  private static final int LAYOUT_DIALOGSYNCCONFLIT = 7;

  private static final int LAYOUT_FRAGMENTABOUT = 8;

  private static final int LAYOUT_FRAGMENTFORM = 9;

  private static final int LAYOUT_FRAGMENTFORMGROUPEDBASE = 10;

  private static final int LAYOUT_FRAGMENTINFOBASE = 11;

  private static final int LAYOUT_FRAGMENTLISTBASE = 12;

  private static final int LAYOUT_FRAGMENTMAINBASE = 13;

  private static final int LAYOUT_FRAGMENTNAVBARBASE = 14;

  private static final int LAYOUT_FRAGMENTPING = 15;

  private static final int LAYOUT_FRAGMENTSETTINGS = 16;

  private static final int LAYOUT_FRAGMENTSYNC = 17;

  private static final int LAYOUT_ITEMDIFFERENCES = 18;

  /**
   * This constant and LAYOUT_ITEMINPUTCHECKBOX (25) name two separate layouts,
   * item_form_input_checkbox and item_input_check_box. Each has its own tag string and its own
   * binding class, so the two cannot be swapped.
   */
  private static final int LAYOUT_ITEMFORMINPUTCHECKBOX = 19;

  private static final int LAYOUT_ITEMFORMINPUTDATETIME = 20;

  private static final int LAYOUT_ITEMFORMINPUTGPS = 21;

  private static final int LAYOUT_ITEMFORMINPUTGROUP = 22;

  private static final int LAYOUT_ITEMFORMINPUTLIST = 23;

  private static final int LAYOUT_ITEMFORMINPUTTEXT = 24;

  private static final int LAYOUT_ITEMINPUTCHECKBOX = 25;

  private static final int LAYOUT_ITEMINPUTGPS = 26;

  private static final int LAYOUT_ITEMINPUTLISTSELECTION = 27;

  private static final int LAYOUT_ITEMINPUTNOTE = 28;

  private static final int LAYOUT_ITEMINPUTTEXTINPUT = 29;

  private static final int LAYOUT_ITEMLISTGROUP = 30;

  private static final int LAYOUT_ITEMMAINMENU = 31;

  private static final int LAYOUT_ITEMMODELBASE = 32;

  private static final int LAYOUT_ITEMSYNCMESSAGE = 33;

  private static final int LAYOUT_ITEMWIFIINFO = 34;

  private static final int LAYOUT_ITEMWIFILOG = 35;

  private static final int LAYOUT_VIEWCHIPFILTER = 36;

  private static final int LAYOUT_VIEWFORMCONTAINER = 37;

  private static final int LAYOUT_VIEWFORMINPUTLIST = 38;

  private static final int LAYOUT_VIEWICONEDTEXT = 39;

  private static final int LAYOUT_VIEWLABELVALUE = 40;

  private static final int LAYOUT_VIEWNAVHEADER = 41;

  private static final int LAYOUT_VIEWPROGRESSFRAME = 42;

  private static final int LAYOUT_VIEWQUANTITYCONTROLS = 43;

  private static final int LAYOUT_VIEWSELECTION = 44;

  private static final int LAYOUT_VIEWSYNCSTATUS = 45;

  private static final int LAYOUT_VIEWTEXTINPUT = 46;

  /**
   * The highest number, 47, equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup. Adding a layout needs a constant here, a put in both tables and a case in
   * getDataBinder, or one of the lookups will miss it.
   */
  private static final int LAYOUT_VIEWTOOLBAR = 47;

  /**
   * Maps a resource id to its local number. A capacity of 47 holds all the puts below without
   * growing. Lookups binary-search the sorted keys, so the order of the puts does not matter.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Keys are R.layout resource ids and values are the local numbers above. Each resource id is
    // put once; a second put with the same key would replace the first value rather than add an
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license_bubble_notification, LAYOUT_ACTIVITYLICENSEBUBBLENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_base, LAYOUT_ACTIVITYMAINBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_barcode_input, LAYOUT_DIALOGBARCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_filter, LAYOUT_DIALOGDATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_info, LAYOUT_DIALOGLOCATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sync_conflit, LAYOUT_DIALOGSYNCCONFLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form, LAYOUT_FRAGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_grouped_base, LAYOUT_FRAGMENTFORMGROUPEDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_base, LAYOUT_FRAGMENTINFOBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_base, LAYOUT_FRAGMENTLISTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_base, LAYOUT_FRAGMENTMAINBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navbar_base, LAYOUT_FRAGMENTNAVBARBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ping, LAYOUT_FRAGMENTPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync, LAYOUT_FRAGMENTSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_differences, LAYOUT_ITEMDIFFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_input_checkbox, LAYOUT_ITEMFORMINPUTCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_input_date_time, LAYOUT_ITEMFORMINPUTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_input_gps, LAYOUT_ITEMFORMINPUTGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_input_group, LAYOUT_ITEMFORMINPUTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_input_list, LAYOUT_ITEMFORMINPUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_input_text, LAYOUT_ITEMFORMINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_check_box, LAYOUT_ITEMINPUTCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_gps, LAYOUT_ITEMINPUTGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_list_selection, LAYOUT_ITEMINPUTLISTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_note, LAYOUT_ITEMINPUTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_text_input, LAYOUT_ITEMINPUTTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_group, LAYOUT_ITEMLISTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_menu, LAYOUT_ITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_base, LAYOUT_ITEMMODELBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sync_message, LAYOUT_ITEMSYNCMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_info, LAYOUT_ITEMWIFIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_log, LAYOUT_ITEMWIFILOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chip_filter, LAYOUT_VIEWCHIPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_container, LAYOUT_VIEWFORMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_input_list, LAYOUT_VIEWFORMINPUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_iconed_text, LAYOUT_VIEWICONEDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_label_value, LAYOUT_VIEWLABELVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_nav_header, LAYOUT_VIEWNAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_frame, LAYOUT_VIEWPROGRESSFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quantity_controls, LAYOUT_VIEWQUANTITYCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_selection, LAYOUT_VIEWSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sync_status, LAYOUT_VIEWSYNCSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_text_input, LAYOUT_VIEWTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  /**
   * Builds the binding for a layout with a single root view. A layout id not listed here returns
   * null instead of throwing, which leaves the id to other mappers such as those from
   * collectDependencies. A listed id with a missing or mismatched root tag throws, so a wrong
   * pairing of layout and view fails at once rather than producing a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId = R.layout.fragment_ping gives 15 (LAYOUT_FRAGMENTPING). Any id that was
    // not put in the static block gives 0, skips the whole block and reaches the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so this method never asks views
      // of other layouts for a tag.
      final Object tag = view.getTag();
      // A null tag gets its own RuntimeException. This is separate from each case's
      // IllegalArgumentException, which is for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It compares the tag with the one string its layout accepts,
      // constructs that layout's binding class from the component and view on a match, and throws
      // otherwise. No case falls through, because each block ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLICENSEBUBBLENOTIFICATION: {
          // The constant string is on the left of equals. A tag that is not a String, such as an
          // Integer, therefore just compares false and reaches the throw below instead of failing
          // inside equals.
          if ("layout/activity_license_bubble_notification_0".equals(tag)) {
            return new ActivityLicenseBubbleNotificationBindingImpl(component, view);
          }
          // The message appends the received tag through its toString, so a log shows what the
          // view carried instead of the expected string.
          throw new IllegalArgumentException("The tag for activity_license_bubble_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINBASE: {
          if ("layout/activity_main_base_0".equals(tag)) {
            return new ActivityMainBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBARCODEINPUT: {
          if ("layout/dialog_barcode_input_0".equals(tag)) {
            return new DialogBarcodeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_barcode_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATEFILTER: {
          if ("layout/dialog_date_filter_0".equals(tag)) {
            return new DialogDateFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONINFO: {
          if ("layout/dialog_location_info_0".equals(tag)) {
            return new DialogLocationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSYNCCONFLIT: {
          if ("layout/dialog_sync_conflit_0".equals(tag)) {
            return new DialogSyncConflitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sync_conflit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORM: {
          if ("layout/fragment_form_0".equals(tag)) {
            return new FragmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMGROUPEDBASE: {
          if ("layout/fragment_form_grouped_base_0".equals(tag)) {
            return new FragmentFormGroupedBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_grouped_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOBASE: {
          if ("layout/fragment_info_base_0".equals(tag)) {
            return new FragmentInfoBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTBASE: {
          if ("layout/fragment_list_base_0".equals(tag)) {
            return new FragmentListBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINBASE: {
          if ("layout/fragment_main_base_0".equals(tag)) {
            return new FragmentMainBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVBARBASE: {
          if ("layout/fragment_navbar_base_0".equals(tag)) {
            return new FragmentNavbarBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navbar_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPING: {
          if ("layout/fragment_ping_0".equals(tag)) {
            return new FragmentPingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ping is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYNC: {
          if ("layout/fragment_sync_0".equals(tag)) {
            return new FragmentSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIFFERENCES: {
          if ("layout/item_differences_0".equals(tag)) {
            return new ItemDifferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_differences is invalid. Received: " + tag);
        }
        // Only "layout/item_form_input_checkbox_0" passes here. The similar
        // "layout/item_input_check_box_0" belongs to case 25, and passing it with this layout id
        // throws.
        case  LAYOUT_ITEMFORMINPUTCHECKBOX: {
          if ("layout/item_form_input_checkbox_0".equals(tag)) {
            return new ItemFormInputCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_input_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMINPUTDATETIME: {
          if ("layout/item_form_input_date_time_0".equals(tag)) {
            return new ItemFormInputDateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_input_date_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMINPUTGPS: {
          if ("layout/item_form_input_gps_0".equals(tag)) {
            return new ItemFormInputGpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_input_gps is invalid. Received: " + tag);
        }
        // item_form_input_group (22) and item_list_group (30) are separate layouts. A view from
        // one, passed with the other's id, fails the tag comparison and throws.
        case  LAYOUT_ITEMFORMINPUTGROUP: {
          if ("layout/item_form_input_group_0".equals(tag)) {
            return new ItemFormInputGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_input_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMINPUTLIST: {
          if ("layout/item_form_input_list_0".equals(tag)) {
            return new ItemFormInputListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_input_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMINPUTTEXT: {
          if ("layout/item_form_input_text_0".equals(tag)) {
            return new ItemFormInputTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTCHECKBOX: {
          if ("layout/item_input_check_box_0".equals(tag)) {
            return new ItemInputCheckBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_check_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTGPS: {
          if ("layout/item_input_gps_0".equals(tag)) {
            return new ItemInputGpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTLISTSELECTION: {
          if ("layout/item_input_list_selection_0".equals(tag)) {
            return new ItemInputListSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_list_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTNOTE: {
          if ("layout/item_input_note_0".equals(tag)) {
            return new ItemInputNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTTEXTINPUT: {
          if ("layout/item_input_text_input_0".equals(tag)) {
            return new ItemInputTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTGROUP: {
          if ("layout/item_list_group_0".equals(tag)) {
            return new ItemListGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMENU: {
          if ("layout/item_main_menu_0".equals(tag)) {
            return new ItemMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELBASE: {
          if ("layout/item_model_base_0".equals(tag)) {
            return new ItemModelBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYNCMESSAGE: {
          if ("layout/item_sync_message_0".equals(tag)) {
            return new ItemSyncMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sync_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFIINFO: {
          if ("layout/item_wifi_info_0".equals(tag)) {
            return new ItemWifiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFILOG: {
          if ("layout/item_wifi_log_0".equals(tag)) {
            return new ItemWifiLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_log is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHIPFILTER: {
          if ("layout/view_chip_filter_0".equals(tag)) {
            return new ViewChipFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chip_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMCONTAINER: {
          if ("layout/view_form_container_0".equals(tag)) {
            return new ViewFormContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFORMINPUTLIST: {
          if ("layout/view_form_input_list_0".equals(tag)) {
            return new ViewFormInputListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_form_input_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWICONEDTEXT: {
          if ("layout/view_iconed_text_0".equals(tag)) {
            return new ViewIconedTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_iconed_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLABELVALUE: {
          if ("layout/view_label_value_0".equals(tag)) {
            return new ViewLabelValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_label_value is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVHEADER: {
          if ("layout/view_nav_header_0".equals(tag)) {
            return new ViewNavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESSFRAME: {
          if ("layout/view_progress_frame_0".equals(tag)) {
            return new ViewProgressFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_progress_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUANTITYCONTROLS: {
          if ("layout/view_quantity_controls_0".equals(tag)) {
            return new ViewQuantityControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_quantity_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTION: {
          if ("layout/view_selection_0".equals(tag)) {
            return new ViewSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSYNCSTATUS: {
          if ("layout/view_sync_status_0".equals(tag)) {
            return new ViewSyncStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sync_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTINPUT: {
          if ("layout/view_text_input_0".equals(tag)) {
            return new ViewTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_text_input is invalid. Received: " + tag);
        }
        // This is the last case, number 47. The switch has no default branch, so any local number
        // without a case would leave the switch and return null, the same as an unknown layout id.
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because each of the 47
    // local numbers has a case that returns or throws.
    return null;
  }

  /**
   * Variant for a layout built from several root views. Null or empty input returns null. For a
   * listed layout it only requires the first view to carry a tag, and then returns null in every
   * case, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below always names an element that exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id lookup as the single-view method. An id that is not listed skips
    // the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for listed and unlisted layouts alike once the tag check has passed.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id, using the same strings getDataBinder
   * accepts. Example: "layout/view_toolbar_0" returns R.layout.view_toolbar, while
   * "layout/view_toolbar_1" or any other unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means a null tag never touches InnerLayoutIdLookup, whose
    // table is built only on the first access to its sKeys.
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for a missing key. The ternary turns that into 0 first, because
    // unboxing null to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name through InnerBrLookup. Example: 9 gives
   * "isLoading". An id outside 0 to 19 returns null, because SparseArray.get returns null for a
   * missing key, so callers must allow for a null result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the two modules this one builds on, the androidx base adapters and
   * lt.evtaro.datalib, so they can resolve layouts and property ids not listed here. Each call
   * creates a new list and new mapper instances, and the capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lt.evtaro.datalib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property id to name table. Ids run from 0 to 19 with no gaps, numbered as BR, and the
   * names are in alphabetical order.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 20 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // "_all" at id 0 is the data binding library's id for every property of an observable at
      // once, as opposed to one named property.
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
      // "loading" (12) and "isLoading" (9) are distinct property names with distinct ids, and a
      // lookup of one never returns the other.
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
   * Maps tag strings to R.layout ids and is read only by getLayoutId. Because it is a nested
   * class, its table is filled on first access, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 47 gives HashMap 64 buckets and a resize threshold of 48 at the default 0.75
     * load factor, so the 47 entries below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key is the exact string that one case of getDataBinder accepts. Each value is the
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same layout, so the id from
      // getLayoutId leads getDataBinder to the case that accepts that same tag. Keys are unique; a
      // repeated key would replace the earlier value without any error.
      sKeys.put("layout/activity_license_bubble_notification_0", R.layout.activity_license_bubble_notification);
      sKeys.put("layout/activity_main_base_0", R.layout.activity_main_base);
      sKeys.put("layout/dialog_barcode_input_0", R.layout.dialog_barcode_input);
      sKeys.put("layout/dialog_date_filter_0", R.layout.dialog_date_filter);
      sKeys.put("layout/dialog_input_0", R.layout.dialog_input);
      sKeys.put("layout/dialog_location_info_0", R.layout.dialog_location_info);
      sKeys.put("layout/dialog_sync_conflit_0", R.layout.dialog_sync_conflit);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_form_0", R.layout.fragment_form);
      sKeys.put("layout/fragment_form_grouped_base_0", R.layout.fragment_form_grouped_base);
      sKeys.put("layout/fragment_info_base_0", R.layout.fragment_info_base);
      sKeys.put("layout/fragment_list_base_0", R.layout.fragment_list_base);
      sKeys.put("layout/fragment_main_base_0", R.layout.fragment_main_base);
      sKeys.put("layout/fragment_navbar_base_0", R.layout.fragment_navbar_base);
      sKeys.put("layout/fragment_ping_0", R.layout.fragment_ping);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sync_0", R.layout.fragment_sync);
      sKeys.put("layout/item_differences_0", R.layout.item_differences);
      sKeys.put("layout/item_form_input_checkbox_0", R.layout.item_form_input_checkbox);
      sKeys.put("layout/item_form_input_date_time_0", R.layout.item_form_input_date_time);
      sKeys.put("layout/item_form_input_gps_0", R.layout.item_form_input_gps);
      sKeys.put("layout/item_form_input_group_0", R.layout.item_form_input_group);
      sKeys.put("layout/item_form_input_list_0", R.layout.item_form_input_list);
      sKeys.put("layout/item_form_input_text_0", R.layout.item_form_input_text);
      sKeys.put("layout/item_input_check_box_0", R.layout.item_input_check_box);
      sKeys.put("layout/item_input_gps_0", R.layout.item_input_gps);
      sKeys.put("layout/item_input_list_selection_0", R.layout.item_input_list_selection);
      sKeys.put("layout/item_input_note_0", R.layout.item_input_note);
      sKeys.put("layout/item_input_text_input_0", R.layout.item_input_text_input);
      sKeys.put("layout/item_list_group_0", R.layout.item_list_group);
      sKeys.put("layout/item_main_menu_0", R.layout.item_main_menu);
      sKeys.put("layout/item_model_base_0", R.layout.item_model_base);
      sKeys.put("layout/item_sync_message_0", R.layout.item_sync_message);
      sKeys.put("layout/item_wifi_info_0", R.layout.item_wifi_info);
      sKeys.put("layout/item_wifi_log_0", R.layout.item_wifi_log);
      sKeys.put("layout/view_chip_filter_0", R.layout.view_chip_filter);
      sKeys.put("layout/view_form_container_0", R.layout.view_form_container);
      sKeys.put("layout/view_form_input_list_0", R.layout.view_form_input_list);
      sKeys.put("layout/view_iconed_text_0", R.layout.view_iconed_text);
      sKeys.put("layout/view_label_value_0", R.layout.view_label_value);
      sKeys.put("layout/view_nav_header_0", R.layout.view_nav_header);
      sKeys.put("layout/view_progress_frame_0", R.layout.view_progress_frame);
      sKeys.put("layout/view_quantity_controls_0", R.layout.view_quantity_controls);
      sKeys.put("layout/view_selection_0", R.layout.view_selection);
      sKeys.put("layout/view_sync_status_0", R.layout.view_sync_status);
      sKeys.put("layout/view_text_input_0", R.layout.view_text_input);
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
  }
}
