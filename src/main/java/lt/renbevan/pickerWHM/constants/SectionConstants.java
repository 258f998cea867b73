/*
 * Section id constants; only CORE is defined, set to -1.
 */
package lt.renbevan.pickerWHM.constants;

public class SectionConstants {

    //Core section
    public static final int CORE = -1;
}
