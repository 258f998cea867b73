/*
 * Tests how FieldsAI splits a GS1 element string into fields by application identifier, and when
 * it flags an error.
 */
package com.github.dranevia.libgs1

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FieldsAITest {

    @Test
    fun unknownAiStopsTheParseAndSetsTheError() {
        val fields = FieldsAI.from("0105901234123457" + "98ABC")
        assertEquals(listOf("01"), fields.list.map { it.textAi })
        assertTrue(fields.hasError)
    }

    @Test
    fun variableFieldEndsAtSeparatorOrAtItsMaximum() {
        val fields = FieldsAI.from("10AB\u001D" + "21" + "X".repeat(20) + "3005")
        assertFalse(fields.hasError)
        assertEquals(listOf("AB", "X".repeat(20), "05"), fields.list.map { it.textBody })
        // Each position is where that field's identifier starts. 10 is at 0. 21 is at 5, after
        // "10AB" and the separator. 30 is at 27, because 21 takes its 20-character maximum with no
        // separator.
        assertEquals(listOf(0, 5, 27), fields.list.map { it.referencePos })
    }

    @Test
    fun fixedFieldTooShortIsAnError() {
        // Identifier 01 needs 14 digits but gets three.
        assertTrue(FieldsAI.from("01123").hasError)
    }
}
