/*
 * Draws a page counter such as "1/3" in white, centred text, sized from the text width and the
 * text size.
 */
package com.example.common.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zhpan.indicator.base.BaseIndicatorView;

/**
 * 数字指示器："1/3"
 */
public class FigureIndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FigureIndicatorView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        // requestLayout lets onMeasure run again, since the measured size depends on the text
        // size.
        requestLayout();
    }

    private String getText() {
        // Positions start at 0, so the first of three pages reads "1/3".
        return (getCurrentPosition() + 1) + "/" + getPageSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is twice the text size, and the same amount is added to the text width as side
        // room; at size 30, "1/3" gets height 60 and a width of its text width plus 60.
        int height = (int) (paint.getTextSize() * 2);
        setMeasuredDimension((int) paint.measureText(getText()) + height, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so taking half of ascent plus descent from the centre line centres
        // the glyphs vertically.
        canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
