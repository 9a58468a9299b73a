/*
 * Shared stateless listener that dismisses the clicked dialog whatever the button index.
 */
package com.dorrarex.whocalls.feature.checking.view

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
