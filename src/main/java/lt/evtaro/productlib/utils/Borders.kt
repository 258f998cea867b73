/*
 * Mutable per-side border widths (top, bottom, left, right), later used as layer insets.
 */
package lt.evtaro.productlib.utils

data class Borders(var bt: Int, var bb: Int, var bl: Int, var br: Int)
