/*
 * Holds the short whp type code string for a departure zone.
 */
package lt.renbevan.pickerWHM.constants;

public class WhpTypeConstants {

    public static final String DEPARTURE_ZONE = "dz";

}
