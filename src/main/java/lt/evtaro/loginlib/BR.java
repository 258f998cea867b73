/*
 * Gives each bindable variable name a fixed integer id: _all is 0 and the rest follow
 * alphabetically, from appVersion at 1 to viewModel at 19. Bindings compare against these ids in
 * setVariable and notifyPropertyChanged, and the mapper's id-to-name table repeats this numbering.
 */
package lt.evtaro.loginlib;

public class BR {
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
