package com.github.dranevia.libgs1

/** The group separator that ends a variable-length field. */
const val ASCII_GS = '\u001D'

/**
 * A GS1 Application Identifier: its code, the length of AI and shortest body (fieldLen), and for
 * variable-length AIs the length of AI and longest body (maxFieldLenOptional, 0 when fixed).
 * For the measure AIs (31nn..36nn) the last digit of the code gives the decimals of the body.
 */
class AI private constructor(
    val ai: String,
    val fieldLen: Int,
    val maxFieldLenOptional: Int = 0,
    val decimals: Int? = null,
) {
    companion object {
        private fun fixed(ai: String, bodyLen: Int) = AI(ai, ai.length + bodyLen)

        private fun variable(ai: String, maxBodyLen: Int) = AI(ai, ai.length + 1, ai.length + maxBodyLen)

        /** The six AIs nnn0..nnn5 of a measure with 0 to 5 decimals. */
        private fun measure(prefix: String) = (0..5).map { AI("$prefix$it", 10, 0, it) }

        private val all: List<AI> = listOf(
            fixed("00", 18), fixed("01", 14), fixed("02", 14),
            variable("10", 20), fixed("11", 6), fixed("12", 6), fixed("13", 6),
            fixed("15", 6), fixed("16", 6), fixed("17", 6), fixed("20", 2),
            variable("21", 20), variable("22", 20), variable("240", 30), variable("241", 30),
            variable("250", 30), variable("251", 30), variable("30", 8), variable("37", 8),
            variable("400", 30), variable("401", 30), fixed("402", 17), variable("403", 30),
            fixed("410", 13), fixed("411", 13), fixed("412", 13), fixed("413", 13),
            fixed("414", 13), fixed("415", 13), variable("420", 20), variable("90", 30),
        ) + listOf("310", "311", "312", "313", "314", "315", "316", "320", "330", "331", "332",
            "333", "334", "335", "336", "337").flatMap { measure(it) }

        /** The AI that the stream starts with, or null when it starts with no known AI. */
        fun from(stream: CharSequence): AI? = all.firstOrNull { stream.startsWith(it.ai) }
    }
}
