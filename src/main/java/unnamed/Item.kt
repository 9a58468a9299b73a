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
             * The categories that put a global spammer among the fraud calls of the detection
             * statistics: fraud, both versions (a user's own entry counts by id 21 alone).
             */
            @JvmField
            val spamCategoryIds = CategoryIds(setOf(13, 21))
        }
    }

    class CategoryIds(private val ids: Set<Int>) {
        fun values(): Set<Int> = ids
    }
}
