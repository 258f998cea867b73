/*
 * Contract for supplying a web service URL as a plain string.
 */
package lt.evtaro.legacycorelib.interfaces;

public interface IRenbevanWSUrlGetter {
    String getWSUrl();
}
