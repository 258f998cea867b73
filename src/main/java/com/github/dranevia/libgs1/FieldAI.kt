package com.github.dranevia.libgs1

/**
 * One AI field of a GS1 element string: its AI and body as read, and where it stood in the input.
 */
class FieldAI(
    val ai: AI,
    val rawAi: String,
    val rawBody: String,
    val referencePos: Int,
    val referenceLen: Int,
) {
    val textAi: String
        get() = rawAi

    val textBody: String?
        get() = rawBody.ifEmpty { null }

    /**
     * The body with its implied decimal point, e.g. 3102 "001250" gives "0012.50"; other AIs give
     * the body as it is.
     */
    fun formatBody(): String? {
        val body = textBody ?: return null
        val decimals = ai.decimals ?: return body
        if (decimals == 0 || !body.all { it.isDigit() } || body.length <= decimals) return body
        return body.substring(0, body.length - decimals) + "." + body.substring(body.length - decimals)
    }
}
