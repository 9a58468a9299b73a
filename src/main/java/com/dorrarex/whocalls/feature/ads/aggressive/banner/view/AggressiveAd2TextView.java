/*
 * A text view that paints a solid block of a configurable color behind each laid-out line before
 * drawing the text, so the text sits on colored strips. The color comes from the lineColor styled
 * attribute, black by default, read in the constructor, which also turns on uniform auto-size
 * text. The left inset of each block comes from a dimension resource.
 */
package com.dorrarex.whocalls.feature.ads.aggressive.banner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import unnamed.DimenResources;
import unnamed.StyleableResources;

public final class AggressiveAd2TextView extends AppCompatTextView {
  private int lineColor = Color.BLACK;
  private final int textPadding;

  public AggressiveAd2TextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textPadding = (int) getContext().getResources()
        .getDimension(DimenResources.aggressive_ads_banner_3_text_padding);
    readAttributes(attrs);
  }

  // Paints a colored block behind each visible line of text.
  @Override
  public void draw(Canvas canvas) {
    if (getLayout() != null) {
      int lineCount = getLayout().getLineCount();
      int paddings = getPaddingStart() + getPaddingEnd();
      // Only lines up to maxLines are painted, so lines the layout holds but does not show get no
      // block.
      int count = Math.min(lineCount, getMaxLines());
      Rect bounds = new Rect();
      Paint paint = new Paint();
      paint.setColor(lineColor);
      for (int i = 0; i < count;) {
        getLineBounds(i, bounds);
        // The last painted line's block ends just past its text plus the horizontal padding, while
        // earlier lines span the full view width.
        if (i == count - 1) {
          bounds.right = (int) getLayout().getLineRight(i) + paddings;
        } else {
          bounds.right = getWidth();
        }
        i++;
        // i is already incremented here, so i == count marks the last line, which keeps its full
        // bottom; other lines lose half the extra line spacing, leaving a gap between stacked
        // blocks.
        float add = i == count ? 0 : getLayout().getSpacingAdd() / 2;
        bounds.bottom -= add;
        // Extending left by textPadding makes each block start before the text.
        bounds.left -= textPadding;
        canvas.drawRect(bounds, paint);
      }
    }
    super.draw(canvas);
  }

  public final void readAttributes(AttributeSet attrs) {
    // Auto-sizes from 1 to 20 in steps of 2; unit 2 is TypedValue.COMPLEX_UNIT_SP.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 1, 20, 2, 2);
    TypedArray typedArray = this.getContext().obtainStyledAttributes(
        attrs,
        StyleableResources.AggressiveAd2TextView,
        0, 0
    );

    try {
      lineColor = typedArray.getColor(StyleableResources.AggressiveAd2TextView_lineColor, Color.BLACK);
    } finally {
      // Recycling in finally returns the TypedArray even if reading the color throws.
      typedArray.recycle();
    }
  }
}
