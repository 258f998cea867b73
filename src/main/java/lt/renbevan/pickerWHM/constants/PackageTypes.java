/*
 * Package kinds as ints: -1 for unpackaged, 0 for not returning, 1 for returning.
 */
package lt.renbevan.pickerWHM.constants;

public class PackageTypes {

    public static final int UNPACKAGED = -1;
    public static final int NOT_RETURNING = 0;
    public static final int RETURNING = 1;
}
