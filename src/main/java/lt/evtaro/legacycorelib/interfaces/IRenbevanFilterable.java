package lt.evtaro.legacycorelib.interfaces;

/**
 * Contract letting an object report whether it matches a filter string.
 */
public interface IRenbevanFilterable {
    boolean containsFilter(String filter);
}
