/*
 * Shows a contact avatar across an image view and a text view. If the item has a uri, Picasso
 * loads the photo; otherwise a coloured oval placeholder with an icon and text is shown. A failed
 * load falls back to the placeholder, and a successful one undoes the placeholder's background,
 * scale type and text.
 */
package com.dorrarex.whocalls.feature.contactinfo.view

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import unnamed.CallImage
import unnamed.CircleTransformation

/**
 * Utility class for binding data to avatar views.
 */
class ContactAvatarBinder(val photoView: ImageView, val nameView: TextView) {

    fun bind(item: CallImage) {
        // The error callback closes over item, so the placeholder shown after a failed load comes
        // from the same item that started it.
        if (item.uri != null) loadPhoto(item.uri, onError = { showPlaceholder(item) })
        else {
            // Cancels any load still pending for this view, so an earlier photo request cannot
            // land on top of the placeholder.
            Picasso.get().cancelRequest(photoView)
            showPlaceholder(item)
        }
    }

    fun clear() {
        photoView.setBackgroundResource(0)
        photoView.setImageResource(0)
        nameView.text = ""
    }

    private fun showPlaceholder(item: CallImage) {
        val background = ShapeDrawable(OvalShape()).apply {
            // The intrinsic size is copied from the view's current size, which is zero before the
            // view has been laid out.
            intrinsicHeight = photoView.height
            intrinsicWidth = photoView.width
            paint.color = ContextCompat.getColor(photoView.context, item.placeholder.colorRes)
        }
        photoView.background = background
        // A null icon gives resource 0, which leaves the view with no image.
        photoView.setImageResource(item.placeholder.iconRes ?: 0)
        photoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        nameView.text = item.placeholder.text
    }

    private fun loadPhoto(uri: Uri, onError: () -> Unit) {
        Picasso.get().load(uri)
                .transform(CircleTransformation())
                .into(photoView, object : Callback {
                    override fun onSuccess() {
                        photoView.background = null
                        photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                        nameView.text = ""
                    }

                    override fun onError(e: Exception) = onError.invoke()
                })
    }
}
