package com.dorrarex.whocalls.feature.license

import java.util.Currency
import java.util.Locale
import javax.inject.Inject

/**
 * Shortens store price strings such as "1 290,00 RUB" or "US$12.99" for the price tiles: the
 * currency is kept, dropped, or replaced by its symbol.
 */
class PriceCutter @Inject constructor() {

    fun cut(price: String?, mode: CutMode): String {
        val text = price.orEmpty().trim()
        val currency = extractCurrency(text)
        if (currency.isEmpty()) {
            return text
        }
        return when (mode) {
            CutMode.NO_CUT -> text
            CutMode.REMOVE -> text.replace(currency, "").trim()
            CutMode.REPLACE_BY_SYMBOL -> text.replace(currency, symbolOf(currency)).trim()
        }
    }

    /**
     * Everything of the price that is not the amount, e.g. "RUB" of "1 290,00 RUB".
     */
    fun extractCurrency(price: String?): String =
        price.orEmpty().filterNot { it.isDigit() || it.isWhitespace() || it == '.' || it == ',' }

    private fun symbolOf(currency: String): String =
        try {
            Currency.getInstance(currency.uppercase(Locale.ROOT)).getSymbol(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            currency
        }
}
