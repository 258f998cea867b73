/*
 * Holds this module's only bindable id, _all = 0. DataBinderMapperImpl maps that id back to its
 * name.
 */
package lt.evtaro.maplib;

/**
 * Ids of the bindable variables; the map layout has none, only _all.
 */
public class BR {
  public static final int _all = 0;
}
