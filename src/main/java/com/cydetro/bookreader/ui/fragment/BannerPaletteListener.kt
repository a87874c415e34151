/*
 * Picks a banner's main colour from a generated Palette and, in mode 0, paints the fragment's
 * banner background with it. The first swatch found sets mainColor; if there is none, mainColor
 * keeps its old value. Colours that are too light are swapped for colorPrimary. The parent
 * fragment's scroll alpha is then recomputed from the current scroll position.
 */
package com.cydetro.bookreader.ui.fragment

import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.bean.Banner

class BannerPaletteListener(private val fragment: MainChildFragment, private val banner: Banner?, private val mode: Int) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        palette?.run {
            val vibrantSwatch = vibrantSwatch
            val darkVibrantSwatch = darkVibrantSwatch
            val lightVibrantSwatch = lightVibrantSwatch
            val mutedSwatch = mutedSwatch
            val darkMutedSwatch = darkMutedSwatch
            val lightMutedSwatch = lightMutedSwatch
            // Muted swatches are tried before vibrant ones, in the order dark, light, then plain.
            when {
                darkMutedSwatch != null -> banner!!.mainColor = darkMutedSwatch.rgb
                lightMutedSwatch != null -> banner!!.mainColor = lightMutedSwatch.rgb
                mutedSwatch != null -> banner!!.mainColor = mutedSwatch.rgb
                lightVibrantSwatch != null -> banner!!.mainColor = lightVibrantSwatch.rgb
                darkVibrantSwatch != null -> banner!!.mainColor = darkVibrantSwatch.rgb
                vibrantSwatch != null -> banner!!.mainColor = vibrantSwatch.rgb
                else -> Unit
            }
            if (mode == 0) {
                fragment.apply {
                    // A luminance of 0.5 or more counts as too light. For example, white has
                    // luminance 1.0 and falls back to colorPrimary, while a dark grey such as
                    // 0x333333 is kept.
                    if (ColorUtils.calculateLuminance(banner!!.mainColor) >= 0.5)
                        bgColor = App.instance!!.resources.getColor(R.color.colorPrimary)
                    else
                        bgColor = banner!!.mainColor
                    bannerBg.setBackgroundColor(bgColor)
                    parentFragment?.applyScrollAlpha(scrollView.scrollY, bgColor, pageIndex)
                }
            }
        }
    }
}
