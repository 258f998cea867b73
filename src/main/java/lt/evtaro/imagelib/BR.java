/*
 * Assigns each data-binding property name a fixed int id. Generated bindings pass these ids to
 * setVariable and notifyPropertyChanged, and DataBinderMapperImpl maps the same numbers back to
 * names.
 */
package lt.evtaro.imagelib;

public class BR {
  /**
   * Id 0 means all properties at once, and it is the only id the LiveData change handler in this
   * module reacts to.
   */
  public static final int _all = 0;

  public static final int appVersion = 1;

  public static final int clickListener = 2;

  public static final int currentColor = 3;

  public static final int diffs = 4;

  public static final int group = 5;

  public static final int hasMultiWSModule = 6;

  public static final int holder = 7;

  public static final int info = 8;

  public static final int isLoading = 9;

  public static final int item = 10;

  public static final int licenseInfo = 11;

  public static final int loading = 12;

  public static final int note = 13;

  public static final int organization = 14;

  public static final int result = 15;

  public static final int showDivider = 16;

  public static final int title = 17;

  public static final int user = 18;

  public static final int viewModel = 19;
}
