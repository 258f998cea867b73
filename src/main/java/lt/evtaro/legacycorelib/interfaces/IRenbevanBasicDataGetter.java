/*
 * Contract exposing an id, a code and a name, all as strings.
 */
package lt.evtaro.legacycorelib.interfaces;

public interface IRenbevanBasicDataGetter {
    String getId();

    String getCode();

    String getName();
}
