/*
 * Draws a ring chart in which each entry takes a share of the circle in proportion to its count.
 * setup turns the entries into angular segments. It then folds them into arcs laid end to end,
 * starting at the left side of the ring, and into one tail per arc at that arc's end angle. onDraw
 * strokes the arcs and then caps each arc end with a small half circle. setup must run before
 * anything can be drawn, and hasData records that it has.
 */
package com.dorrarex.whocalls.core.widget.roundedchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import unnamed.ResourceIds2

class RoundedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One segment: its sweep in degrees (angleOffset) and its color, before it is given a position
     * on the ring.
     */
    private data class Data(
        val angleOffset: Float,
        @ColorInt val color: Int
    )

    /**
     * Ring thickness in pixels, read once in init; it also sizes the tails, which use a quarter of
     * it as their box half-width.
     */
    private val strokeWidth: Float

    /**
     * Guards onDraw, because the lateinit lists below throw if they are read before setup has
     * assigned them.
     */
    private var hasData = false
    private lateinit var arcs: List<Arc>
    private lateinit var tails: List<Tail>
    private lateinit var segments: List<Data>

    init {
        // In the layout editor, sample entries are shown so the preview has something to draw.
        if (isInEditMode) {
            setup(
                listOf(
                    RoundedChartEntry(34, Color.parseColor("#23d1ae")),
                    RoundedChartEntry(4, Color.parseColor("#b30059")),
                    RoundedChartEntry(7, Color.parseColor("#ff4968"))
                )
            )
        }

        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.RoundedChart)
        // Falls back to 16dp, converted to pixels, when the attribute is not set.
        strokeWidth = typedArray.getDimension(
            ResourceIds2.RoundedChart_rcStrokeWidth, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.resources
                    .displayMetrics
            )
        )
        typedArray.recycle()
    }

    private val paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
        strokeWidth = this@RoundedChart.strokeWidth
        isAntiAlias = true
    }

    private fun buildSegments(entries: List<RoundedChartEntry>): List<Data> {
        // Sweep = count * 360 / total; e.g. counts 34, 4 and 7 (total 45) give 272, 32 and 56
        // degrees. Zero counts are dropped, so they get no arc or tail. A total of zero filters
        // out every entry, so the map never divides.
        val totalCount = entries.sumBy { it.count }

        return entries
            .filter { it.count != 0 }
            .map { Data(it.count * CIRCLE_ANGLE / totalCount, it.color) }
    }

    private fun getArcRect(): RectF {
        // Insets by half the stroke, because strokes are centred on the path; e.g. width 200 and
        // stroke 16 give a rect from 8 to 192, so the ring is not clipped.
        val padding = strokeWidth / 2
        return RectF(
            padding + 0,
            padding + 0,
            width - padding,
            height - padding
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (!hasData) return

        canvas?.apply {
            // Paint main line
            paint.color = segments.first().color
            // Reset because the tail pass below halves the width on the shared paint, and the next
            // frame would otherwise draw thin arcs.
            paint.strokeWidth = strokeWidth

            arcs.forEach { arc ->
                paint.color = arc.color
                drawArc(
                    getArcRect(), arc.angle, arc.angleOffset, false, paint
                )
            }

            // Paint tails
            paint.strokeWidth = strokeWidth / 2f
            // Draw tails from last to first
            tails.reversed().forEach { tail ->
                paint.color = tail.color
                // Point on the ring's centre line one degree before the arc end, so the cap
                // overlaps the arc. Tails are drawn in reverse order, so earlier tails paint over
                // later ones.
                val x =
                    (width / 2 + (width / 2 - strokeWidth / 2) * cos((toRadians(tail.startAngle - 1f)))).toFloat()
                val y =
                    (height / 2 + (height / 2 - strokeWidth / 2) * sin((toRadians(tail.startAngle - 1f)))).toFloat()

                // A stroke strokeWidth/2 wide on a box strokeWidth/2 across reaches strokeWidth/2
                // from its centre, matching half the ring thickness. Sweeping 180 degrees
                // clockwise from the arc's end angle makes it bulge forward like a rounded cap.
                drawArc(
                    x - strokeWidth / 4, y - strokeWidth / 4,
                    x + strokeWidth / 4, y + strokeWidth / 4,
                    tail.startAngle, tail.sweepAngle, false, paint
                )
            }
        }
    }

    fun setup(entries: List<RoundedChartEntry>) {
        segments = buildSegments(entries)

        // The fold carries the running angle: with the 272/32/56 example, the arcs start at 180,
        // 452 and 484 degrees.
        arcs = segments
            .fold(Pair(START_ANGLE, arrayListOf<Arc>())) { (currentAngle, arcs), (angleOffset, color) ->
                Pair(
                    currentAngle + angleOffset,
                    arcs.apply { add(Arc(currentAngle, angleOffset, color)) })
            }.second

        // Each tail starts where its arc ends (452, 484 and 540 in the example) and always sweeps
        // 180 degrees, reusing START_ANGLE as the sweep.
        tails = segments
            .fold(Pair(START_ANGLE, arrayListOf<Tail>())) { (currentAngle, arcs), (angleOffset, color) ->
                Pair(
                    currentAngle + angleOffset,
                    arcs.apply { add(Tail(currentAngle + angleOffset, START_ANGLE, color)) })
            }.second

        hasData = true
        invalidate()
    }

    data class Arc(val angle: Float, val angleOffset: Float, @ColorInt val color: Int)

    data class Tail(val startAngle: Float, val sweepAngle: Float, @ColorInt val color: Int)
}

/**
 * Converts degrees for cos and sin, which take radians.
 */
private fun toRadians(degrees: Float): Double {
    return degrees * PI / 180.toFloat()
}

/**
 * Canvas angles run clockwise from 3 o'clock, so 180 starts the first arc at 9 o'clock.
 */
private const val START_ANGLE = 180f
private const val CIRCLE_ANGLE = 360f
