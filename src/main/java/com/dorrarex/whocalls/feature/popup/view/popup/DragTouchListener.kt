/*
 * Drags a window-attached view vertically. DOWN records the raw Y; each MOVE adds the change since
 * the previous event to the view's WindowManager y and re-lays it out. Every event is consumed.
 */
package com.dorrarex.whocalls.feature.popup.view.popup

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

class DragTouchListener(
    private val draggedView: View,
    private val windowManager: WindowManager
) : View.OnTouchListener {

    private var lastRawY: Int = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                lastRawY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val pressedX = event.rawY.toInt()
                // For example, a previous Y of 500 and a current Y of 530 give deltaY 30, so y
                // grows by 30.
                val deltaY = pressedX - lastRawY
                lastRawY = event.rawY.toInt()
                // Throws ClassCastException unless the view was added with
                // WindowManager.LayoutParams.
                val layoutParams = draggedView.layoutParams as WindowManager.LayoutParams
                layoutParams.y += deltaY
                windowManager.updateViewLayout(draggedView, layoutParams)
            }
        }

        return true
    }
}
