/*
 * Normalizes an activation code as it is typed: drops everything except ASCII letters and digits,
 * uppercases the rest, and inserts separators. The result is written back only if it differs from
 * the current text, and the Editable is then handed to onFormatted.
 */
package com.dorrarex.whocalls.feature.activationcode.view

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

/**
 * Strips non-alphanumeric characters, uppercases the text and inserts the separator
 * after every (groupSize - 1) characters.
 */
internal class CodeFormattingWatcher(
        private val locale: Locale,
        private val groupSize: Int,
        private val separator: String,
        private val onFormatted: (Editable) -> Unit
) : TextWatcher {

    private var isFormatting: Boolean = false

    override fun beforeTextChanged(sequence: CharSequence, start: Int, removeCount: Int, addCount: Int) = Unit
    override fun onTextChanged(sequence: CharSequence, start: Int, removeCount: Int, addCount: Int) = Unit

    override fun afterTextChanged(editable: Editable) {

        // The replace call below re-enters this method, and the flag makes that nested call return
        // without reformatting or calling onFormatted twice.
        if (isFormatting) {
            isFormatting = false
            return
        }

        val text = editable.toString().replace("[^a-zA-Z0-9]|\\s".toRegex(), "")
        val textFormatted = StringBuilder(text.toUpperCase(locale))

        // With groupSize 6 and "-", ABCDEFGHIJ becomes ABCDE-FGHIJ: inserts land at 5, then 11,
        // each index counting the separators already added.
        var i = groupSize - 1
        while (i < textFormatted.length) {
            textFormatted.insert(i, separator)
            i += groupSize
        }

        val textFormattedString = textFormatted.toString()

        if (textFormattedString != editable.toString()) {
            isFormatting = true
            editable.replace(0, editable.length, textFormatted.toString())
        }

        onFormatted(editable)
    }
}
