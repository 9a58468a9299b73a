package unnamed

/**
 * A found entry; categories are the reputation categories a number can carry.
 */
open class Item {

    data class Category(val id: Int, val name: String?) : Item() {
        /** The category id as the reputation cloud names it. */
        val ksnId: Int get() = id

        companion object {
            /**
             * The categories that mark a caller as spam: advertising, debt collectors, fraud
             * (both versions), annoying ads and robocalls.
             */
            @JvmField
            val spamCategoryIds = CategoryIds(setOf(1, 2, 13, 21, 22, 23, 28))
        }
    }

    class CategoryIds(private val ids: Set<Int>) {
        fun values(): Set<Int> = ids
    }
}
