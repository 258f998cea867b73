package lt.evtaro.datalib;

/**
 * Ids of the bindable variables; datalib has no binding layouts, only _all.
 */
public class BR {
  public static final int _all = 0;
}
