/*
 * Persists a list of phone numbers in SharedPreferences under a single key, serialized with Gson;
 * every add or remove reads the whole list back and rewrites it.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.data

import android.content.SharedPreferences
import com.google.gson.Gson
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.CommentedPhoneNumbersStorage

private const val COMMENTED_PHONE_NUMBERS_KEY = "commented_phone_numbers"

class CommentedNumbersRepository(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : CommentedPhoneNumbersStorage {

    // Numbers are kept as a JSON array of strings
    private fun saveNumbers(list: List<String>) {
        val editor = preferences.edit()
        editor.putString(COMMENTED_PHONE_NUMBERS_KEY, gson.toJson(list.toTypedArray()))
        editor.apply()
    }

    override fun add(phoneNumber: String) {
        // Duplicates are not filtered, so adding the same number twice stores it twice.
        saveNumbers(getPhoneNumbers().toMutableList().apply { add(phoneNumber) })
    }

    override fun remove(phoneNumber: String) {
        // Removes only the first match; an absent number leaves the list unchanged but still
        // triggers a rewrite.
        saveNumbers(getPhoneNumbers().toMutableList().apply { remove(phoneNumber) })
    }

    /**
     * With nothing stored, the default "[]" gives an empty list.
     */
    override fun getPhoneNumbers(): List<String> = gson.fromJson(
        preferences.getString(COMMENTED_PHONE_NUMBERS_KEY, "[]"),
        Array<String>::class.java
    ).toList()
}
