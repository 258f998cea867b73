/*
 * Splits a GS1 element string into consecutive AI fields: from takes one field at a time off the
 * front, parseField reads its AI and body, and copyGs1Body measures the body and any trailing
 * separators. Parsing stops at the first chunk that cannot be read.
 */
package com.github.dranevia.libgs1

/**
 * GS1 ApplicationIdentifiers (AI) elements within an AI stream
 *
 * ASCII_GS = '\u001D'
 */

class FieldsAI private constructor(

    val list: List<FieldAI>,

    /**
     * there is valid GS1 sequence appended with braking sequence
     */
    val hasError: Boolean

) {
    companion object {

        fun from(gs1Stream: CharSequence): FieldsAI {

            val result = mutableListOf<FieldAI>()
            var currentStream = gs1Stream
            var referencePos = 0

            while (currentStream.isNotEmpty()) {
                val one = parseField(currentStream, referencePos) ?: break
                result.add(one)
                // referenceLen covers the AI, the body text and any trailing separators, so each
                // referencePos stays an offset into the original stream.
                referencePos += one.referenceLen
                currentStream = currentStream.drop(one.referenceLen)
            }

            // True when parsing stopped before the end, which happens when AI.from or copyGs1Body
            // returned null for the remaining text.
            val hasError = currentStream.isNotEmpty()
            return FieldsAI(result, hasError)
        }

        private fun parseField(field: CharSequence, referencePos: Int): FieldAI? {

            val ai = AI.from(field) ?: return null
            val aiLen = ai.ai.length

            val body = copyGs1Body(ai, field.drop(aiLen)) ?: return null

            return FieldAI(
                ai = ai,
                rawAi = field.take(aiLen).toString(),
                rawBody = body.text,
                referencePos = referencePos,
                referenceLen = aiLen + body.len,
            )
        }

        private data class FieldAIBody(
            val text: String,
            val len: Int,
        )

        private fun copyGs1Body(ai: AI, body: CharSequence): FieldAIBody? {

            val minLen = ai.fieldLen - ai.ai.length
            if (body.length < minLen) return null

            val maxLen = body.length.coerceAtMost(
                if (ai.maxFieldLenOptional > 0) ai.maxFieldLenOptional - ai.ai.length else minLen
            )

            var len = 0
            /**
             * For example, minLen 14 with no optional maximum gives maxLen 14, and a separator at
             * index 5 leaves len at 6 after the next loop, below minLen, so the result is null.
             */
            while (len < maxLen && body[len] != ASCII_GS) len++

            val textLen = len

            /**
             * Separators after the text count toward len and the consumed length but are left out
             * of text.
             */
            while (len < maxLen && body[len] == ASCII_GS) len++

            return if (len >= minLen) FieldAIBody(body.take(textLen).toString(), len) else null
        }
    }
}
