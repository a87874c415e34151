/*
 * Draws a filled rounded rectangle with an optional stroke and an optional soft shadow. Fill and
 * stroke colours come from state lists that track the drawable's state. Callers set the public
 * fields, and draw reads them on every pass, so changes show on the next redraw. onStateChange
 * passes each new state to updateColors, whose result tells the framework whether to redraw.
 */
package ui.shadow

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import common.AppContextProvider
import kotlin.math.min

class RoundedShadowDrawable : Drawable() {

    @JvmField
    var fillColor: ColorStateList? = null
    @JvmField
    var strokeColor: ColorStateList? = null
    @JvmField
    var shadowColor = Color.TRANSPARENT
    /**
     * -1 means use half the width, which gives fully rounded ends. Any other value is capped at
     * half the width.
     */
    @JvmField
    var cornerRadius = -1f
    @JvmField
    var strokeWidth = 0f
    @JvmField
    var shadowRadius = 0f

    @JvmField
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { style = Paint.Style.FILL }

    @JvmField
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { style = Paint.Style.STROKE }

    @JvmField
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    @JvmField
    val bounds = Rect()

    @JvmField
    val boundsF = RectF()

    init {
        // Field initialisers run before this block, so both colour lists are still null here and
        // this call changes no paint.
        updateColors(state)
    }

    /**
     * getColorForState takes the current colour as its default, so a state missing from the list
     * keeps the colour. The method returns true only if at least one paint changed.
     */
    fun updateColors(state: IntArray): Boolean {
        var invalidate = false
        fillColor?.let { colors ->
            val oldFillColor = fillPaint.color
            val newFillColor = colors.getColorForState(state, oldFillColor)
            if (oldFillColor != newFillColor) {
                fillPaint.color = newFillColor
                invalidate = true
            }
        }
        strokeColor?.let { colors ->
            val oldStrokeColor = strokePaint.color
            val newStrokeColor = colors.getColorForState(state, oldStrokeColor)
            if (oldStrokeColor != newStrokeColor) {
                strokePaint.color = newStrokeColor
                invalidate = true
            }
        }
        return invalidate
    }

    override fun draw(canvas: Canvas) {
        copyBounds(bounds)
        boundsF.set(bounds)
        // With 100×40 bounds, -1 gives 50. A radius of 12 stays 12, and a radius of 80 is capped
        // at 50.
        val realCornerRadius = if (cornerRadius == -1f) boundsF.width() / 2f else min(cornerRadius, boundsF.width() / 2f)
        // The shadow offset is 1dp in pixels, passed through adjustDimension.
        val shadowOffset = AppContextProvider.adjustDimension(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
        )
        // The shadow is drawn only when both the radius is positive and the colour is not
        // transparent.
        if (shadowRadius > 0f && shadowColor != Color.TRANSPARENT) {
            shadowPaint.color = shadowColor
            val maxShadowSize = shadowOffset + shadowRadius
            // The blur is capped at the corner radius. For example, an offset of 3, a shadowRadius
            // of 10 and a corner radius of 8 give a blur of 8.
            shadowPaint.setShadowLayer(min(maxShadowSize, realCornerRadius), 0f, 0f, shadowColor)
            // The rectangle is shrunk by the offset for the shadow pass and then restored, so the
            // fill and stroke use the full bounds.
            boundsF.inset(shadowOffset, shadowOffset)
            canvas.drawRoundRect(boundsF, realCornerRadius, realCornerRadius, shadowPaint)
            boundsF.inset(-shadowOffset, -shadowOffset)
        }
        canvas.drawRoundRect(boundsF, realCornerRadius, realCornerRadius, fillPaint)
        if (strokeWidth > 0f) {
            strokePaint.strokeWidth = strokeWidth
            // A stroke is centred on the edge, so half its width falls outside the fill.
            canvas.drawRoundRect(boundsF, realCornerRadius, realCornerRadius, strokePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(filter: ColorFilter?) {
    }

    @Deprecated("aaaa")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Reporting stateful when either list is stateful makes the framework deliver state changes to
     * onStateChange.
     */
    override fun isStateful() = super.isStateful() || fillColor?.isStateful == true || strokeColor?.isStateful == true

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    public override fun onStateChange(state: IntArray): Boolean {
        return updateColors(state)
    }
}
