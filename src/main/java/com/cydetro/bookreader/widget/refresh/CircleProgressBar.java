/*
 * Shows a circular progress spinner by owning a CircleDrawable and setting it as this ImageView's
 * image. initAttributes reads styled attributes into fields and installs the drawable. onLayout
 * then copies those fields (colors, sizes, arrow, trim) into the drawable's CircleDrawableState.
 * Setters that only change a field therefore take effect at the next layout, while setters that
 * write the state directly invalidate it themselves. onDraw can overlay a percent text, and the
 * public image setters are no-ops so only the internal drawable is shown.
 */
package com.cydetro.bookreader.widget.refresh;

import drawable.CircleDrawable;
import drawable.CircleDrawableState;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.concurrent.futures.a_2;
import androidx.core.view.ViewCompat;

import com.cydetro.bookreader.R;

public class CircleProgressBar extends AppCompatImageView {
  /**
   * Receives onAnimationStart and onAnimationEnd together with the view's current animation.
   */
  public Animation.AnimationListener animationListener;
  /**
   * Holds a single black entry until initAttributes replaces it with the styled color.
   */
  public int[] colorSchemeColors = new int[] {Color.BLACK};
  public CircleDrawable circleDrawable;
  public boolean circleBackgroundEnabled;
  public ShapeDrawable circleBackground;
  public int progressBackgroundColor;
  /**
   * Recomputed on every onLayout from the measured size.
   */
  public int diameter;
  /**
   * -1 means unset, and onLayout then derives a radius from diameter and strokeWidth.
   */
  public int radius;
  public int strokeWidth;
  /**
   * -1 means unset; onLayout then uses 4 × strokeWidth for the width and 2 × strokeWidth for the
   * height.
   */
  public int arrowWidth;
  public int arrowHeight;
  public boolean showArrow;
  public int max;
  public int progress;
  public boolean showProgressText;
  public int textSize;
  public int textColor;
  public Paint textPaint;

  public CircleProgressBar(Context context) {
    super(context);
    initAttributes(context, null, 0);
  }

  public CircleProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
    // Attributes are read by raw index into R.styleable.CircleProgressBar, so each index must
    // match the declared attribute order.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyle, 0);

    final float density = getContext().getResources().getDisplayMetrics().density;
    this.circleBackgroundEnabled = a.getBoolean(3, true);
    int defaultCircleBackgroundColor = 0xFFFAFAFA;
    this.progressBackgroundColor = a.getColor(2, defaultCircleBackgroundColor);
    this.colorSchemeColors = new int[]{a.getColor(7, 0xFFF00000)};
    this.radius = a.getDimensionPixelOffset(4, -1);
    // The default stroke is 3dp, so at density 2 it is 6px.
    this.strokeWidth = a.getDimensionPixelOffset(8, (int) (density * 3f));
    this.arrowWidth = a.getDimensionPixelOffset(1, -1);
    this.arrowHeight = a.getDimensionPixelOffset(0, -1);
    this.showArrow = a.getBoolean(12, true);
    this.progress = a.getInt(6, 0);
    this.max = a.getInt(5, 100);
    // Text is hidden only when the type equals 1, which is also the default, so the percent text
    // is off unless set otherwise.
    final int progressShowType = a.getInt(11, 1);
    this.showProgressText = progressShowType != 1;
    this.textSize = a.getDimensionPixelOffset(10, (int) (9 * density));
    this.textColor = a.getColor(9, Color.BLACK);
    this.textPaint = new Paint();
    this.textPaint.setStyle(Paint.Style.FILL);
    this.textPaint.setColor(textColor);
    this.textPaint.setTextSize(textSize);
    this.textPaint.setAntiAlias(true);

    // Recycled only after the last read, because the TypedArray must not be used after recycle.
    a.recycle();

    final CircleDrawable circleDrawable = new CircleDrawable(getContext(), this);
    this.circleDrawable = circleDrawable;
    // Calls super because this class's own setImageDrawable ignores its argument.
    super.setImageDrawable(this.circleDrawable);
  }


  public int getMax() {
    return max;
  }

  public int getProgress() {
    return progress;
  }

  public int getProgressStokeWidth() {
    return strokeWidth;
  }

  @Override
  public int getVisibility() {
    return super.getVisibility();
  }

  @Override
  public final void onAnimationEnd() {
    super.onAnimationEnd();
    if (animationListener != null) {
      animationListener.onAnimationEnd(getAnimation());
    }
  }

  @Override
  public final void onAnimationStart() {
    super.onAnimationStart();
    if (animationListener != null) {
      animationListener.onAnimationStart(getAnimation());
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Stops the drawable on attach and matches its visibility to the view's.
    if (circleDrawable != null) {
      circleDrawable.stop();
      circleDrawable.setVisible(getVisibility() == VISIBLE, false);
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (circleDrawable != null) {
      final CircleDrawable progressDrawable = circleDrawable;
      progressDrawable.stop();
      progressDrawable.setVisible(false, false);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (showProgressText) {
      // The length of this string drives the horizontal centering below.
      final String percentString = a_2.h(progress, "%");
      int widthSpec = getWidth() / 2;
      // Estimates half the text width as length × textSize / 4. For width 200, "50%" and textSize
      // 24, x = 100 − 18 = 82, and the baseline is height/2 + 6.
      int width = widthSpec - percentString.length() * textSize / 4;
      int height = getHeight() / 2;
      canvas.drawText(percentString, width, height + textSize / 4, textPaint);
    }
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    final float density = getContext().getResources().getDisplayMetrics().density;
    // Uses the smaller measured side. The fallback casts density before multiplying, so density
    // 1.5 gives 1 × 40 = 40px.
    diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
    if (diameter <= 0) { diameter = (int) density * 40; }

    // The oval background with 4dp elevation is created only when no background exists, so later
    // layouts keep the first one.
    if (getBackground() == null && circleBackgroundEnabled) {
      this.circleBackground = new ShapeDrawable(new OvalShape());
      ViewCompat.setElevation(this, density * 4f);
      circleBackground.getPaint().setColor(progressBackgroundColor);
      setBackgroundDrawable(circleBackground);
    }

    final CircleDrawableState state = circleDrawable.state;
    state.backgroundColor = progressBackgroundColor;
    state.colors = colorSchemeColors;
    state.colorIndex = 0;

    // The default is integer division: a diameter of 120 with stroke 6 gives (120 − 12) / 4 = 27.
    double innerRadius = radius > 0 ? radius : ((diameter - strokeWidth * 2) / 4);
    float arrowWidth = this.arrowWidth >= 0 ? this.arrowWidth : strokeWidth * 4f;
    float arrowHeight = this.arrowHeight >= 0 ? this.arrowHeight : strokeWidth * 2f;
    circleDrawable.setup(diameter, diameter, innerRadius, strokeWidth, arrowWidth, arrowHeight);

    // showArrow true only turns the arrow on; when it is false, this block leaves any earlier
    // arrow state unchanged.
    if (showArrow) {
      circleDrawable.arrowVisible = true;
      final CircleDrawableState scaleState = circleDrawable.state;
      if (1f != scaleState.arrowScale) {
        scaleState.arrowScale = 1f;
        scaleState.invalidate();
      }
      final CircleDrawableState arrowState = circleDrawable.state;
      if (!arrowState.showArrow) {
        arrowState.showArrow = true;
        arrowState.invalidate();
      }
    }

    // Setting null first makes ImageView treat the same drawable as a new image.
    super.setImageDrawable(null);
    super.setImageDrawable(circleDrawable);
    circleDrawable.state.alpha = 255;

    final int visibility = getVisibility();
    final boolean visible = visibility == VISIBLE;
    // When visible, the arc is trimmed to span 0 to 0.8 of the circle.
    if (visible) {
      final CircleDrawableState trimState = circleDrawable.state;
      trimState.startTrim = 0f;
      trimState.invalidate();
      trimState.endTrim = 0.8f;
      trimState.invalidate();
    }
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
  }

  public void setAnimationListener(Animation.AnimationListener listener) {
    this.animationListener = listener;
  }

  /**
   * Set the background color of the progress spinner disc.
   *
   * @param color The color value.
   */
  @Override
  public void setBackgroundColor(int color) {
    // Only recolors the ShapeDrawable background made in onLayout; any other background is left
    // untouched.
    if (getBackground() instanceof ShapeDrawable) {
      getResources();
      ((ShapeDrawable) getBackground()).getPaint().setColor(color);
    }
  }

  public void setBackgroundColorResource(int resId) {
    if (getBackground() instanceof ShapeDrawable) {
      final Resources resources = getResources();
      final int color = resources.getColor(resId);
      ((ShapeDrawable) getBackground()).getPaint().setColor(color);
    }
  }

  public void setCircleBackgroundEnabled(boolean enabled) {
    this.circleBackgroundEnabled = enabled;
  }

  /**
   * Set the progress color scheme.
   *
   * @param colors Color values.
   */
  public void setColorSchemeColors(int... colors) {
    // The array is stored as given, not copied, and the color cycle restarts at index 0.
    this.colorSchemeColors = colors;
    if (circleDrawable != null) {
      final CircleDrawableState state = circleDrawable.state;
      state.colors = colors;
      state.colorIndex = 0;
    }
  }

  /**
   * Set the progress color scheme.
   *
   * @param colorResIds Must be resource ids.
   */
  public void setColorSchemeResources(int... colorResIds){
    // Resolves each resource id to a color in order, then delegates to setColorSchemeColors.
    final Resources res = getResources();
    final int[] colorRes = new int[colorResIds.length];

    for (int i = 0; i < colorResIds.length; i++) {
      colorRes[i] = res.getColor(colorResIds[i]);
    }
    setColorSchemeColors(colorRes);
  }

  @Override
  public final void setImageURI(Uri uri) {
    super.setImageURI(uri);
  }

  // The progress drawable is managed internally; external images are ignored.
  @Override
  public final void setImageDrawable(Drawable drawable) {}

  @Override
  public final void setImageResource(int resId) {}

  /**
   * Set the max value of progress
   */
  public void setMax(int max) {
    this.max = max;
  }

  /**
   * Set the current progress of the refresh.
   *
   * @param progress The progress to match.
   */
  public void setProgress(int progress) {
    // Progress is kept only when max is positive and is not clamped to max. invalidate redraws the
    // percent text.
    if (this.getMax() > 0) { this.progress = progress; }
    invalidate();
    Log.i("refresh_log", "progress------->>>>" + progress);
  }

  /**
   * Set the background color of the progress spinner disc.
   *
   * @param color The color value.
   */
  public void setProgressBackGroundColor(int color) {
    // Reaches the drawable state and the new background only at the next onLayout.
    this.progressBackgroundColor = color;
  }

  /**
   * Set the rotation of the progress.
   *
   * @param rotation The rotation to match.
   */
  public void setProgressRotation(float rotation) {
    // circleDrawable is always set during construction, so the state exists here.
    final CircleDrawableState state = circleDrawable.state;
    state.rotation = rotation;
    state.invalidate();
  }

  public void setProgressStokeWidth(int width) {
    final float density = getContext().getResources().getDisplayMetrics().density;
    // The width is taken as dp, so 3 at density 2 stores 6px; it is applied at the next layout.
    this.strokeWidth = (int) (width * density);
  }

  public void setShowArrow(boolean show) {
    this.showArrow = show;
  }

  /**
   * 是否显示进度文字
   */
  public void setShowProgressText(boolean show) {
    this.showProgressText = show;
  }

  /**
   * Set the start and end trim for the progress.
   *
   * @param startTrim The start trim.
   * @param endTrim   The end trim.
   */
  public void setStartEndTrim(float startTrim, float endTrim) {
    // Each trim write is followed by an invalidate on the state, so the arc redraws with the new
    // range.
    final CircleDrawableState state = circleDrawable.state;
    state.startTrim = startTrim;
    state.invalidate();
    state.endTrim = endTrim;
    state.invalidate();
  }

  public void setTextColor(int color) {
    // The paint is updated too, so the next onDraw uses the new color without a layout pass.
    this.textColor = color;
    this.textPaint.setColor(color);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
  }
}
