/*
 * Shared BigDecimal settings: four decimal places, half-up rounding for division, and a 0.001
 * tolerance value.
 */
package lt.renbevan.pickerWHM.constants;

import java.math.RoundingMode;

public class BigDecConst {
    public static final int SCALE = 4;
    public static final RoundingMode BD_DIVIDE_ROUND_MODE = RoundingMode.HALF_UP;
    public static final double TOLERANCE_RANGE = 0.001;
}
