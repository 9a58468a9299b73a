package unnamed

import android.net.Uri

/**
 * A caller's avatar: the contact photo when there is one, otherwise the placeholder.
 */
data class CallImage(val uri: Uri?, val placeholder: SearchPattern)
