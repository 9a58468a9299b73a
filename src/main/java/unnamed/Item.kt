package unnamed

/**
 * A found entry; categories are the reputation categories a number can carry.
 */
open class Item {

    data class Category(val id: Int, val name: String?) : Item() {
        companion object {
            /**
             * The categories that mark a caller as spam, by name: advertising, debt collectors,
             * fraud (both versions), annoying ads and robocalls.
             */
            @JvmField
            val spamCategoryIds: Map<String, Int> = mapOf(
                "advertising" to 1,
                "money_collectors" to 2,
                "fraud" to 13,
                "fraud_v2" to 21,
                "annoying_ad" to 22,
                "autocaller" to 23,
                "collector" to 28
            )
        }
    }
}
