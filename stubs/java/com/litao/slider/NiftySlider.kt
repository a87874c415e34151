// Stand-in for the NiftySlider library (com.litao.slider, not served by the registry): a horizontal
// slider between valueFrom and valueTo in whole steps, dragged by touch, with the members that
// HearingClickHandler and SpeedChangeListener call.
package com.litao.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

open class NiftySlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var valueFrom = 0f
    private var valueTo = 100f
    var value = 0f
        private set
    private val intListeners = mutableListOf<(NiftySlider, Int, Boolean) -> Any?>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setValueFrom(from: Float) { valueFrom = from; update(value, false) }

    fun setValueTo(to: Float) { valueTo = to; update(value, false) }

    /**
     * The animated argument is ignored in this stub, so the thumb jumps straight to the new value,
     * while the NiftySlider library can animate the move; listeners are still told with fromUser
     * false.
     */
    fun setValue(value: Float, animated: Boolean) = update(value, false)

    /** [listener] gets the slider, the whole-step value and whether the user moved it. */
    fun addOnIntValueChangeListener(listener: (NiftySlider, Int, Boolean) -> Any?) { intListeners.add(listener) }

    private fun update(newValue: Float, fromUser: Boolean) {
        val v = newValue.coerceIn(valueFrom, maxOf(valueFrom, valueTo)).roundToInt().toFloat()
        if (v == value) return
        value = v
        invalidate()
        intListeners.toList().forEach { it(this, v.toInt(), fromUser) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val track = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val fraction = ((event.x - paddingLeft) / track).coerceIn(0f, 1f)
        update(valueFrom + fraction * (valueTo - valueFrom), true)
        if (event.action == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val range = (valueTo - valueFrom).takeIf { it > 0 } ?: 1f
        val x = left + (value - valueFrom) / range * (right - left)
        paint.strokeWidth = height / 8f
        paint.color = Color.LTGRAY
        canvas.drawLine(left, y, right, y, paint)
        paint.color = Color.rgb(0xF0, 0x8A, 0x24)
        canvas.drawLine(left, y, x, y, paint)
        canvas.drawCircle(x, y, height / 4f, paint)
    }
}
