// Stand-in for the GridColorPicker view: a grid of colours; a tap picks one, which it marks and
// hands to its listeners as #RRGGBB.
package com.panshen.gridcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

public class GridColorPicker extends View {
    private static final int COLUMNS = 8;
    private static final int ROWS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private Function1<String, ?> onColor;
    private Function1<String, ?> onPreview;

    public GridColorPicker(Context context) {
        this(context, null);
    }

    public GridColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of cell i: eight hues in four shades. */
    public static int colorAt(int i) {
        return Color.HSVToColor(new float[]{(i % COLUMNS) * 360f / COLUMNS, 1f, 1f - (i / COLUMNS) * 0.2f});
    }

    public void setListeners(Function1<String, ?> onColor, Function1<String, ?> onPreview) {
        this.onColor = onColor;
        this.onPreview = onPreview;
    }

    /** Marks the cell of that colour, if the grid has it. */
    public void setSelectedColor(String hex) {
        int color = Color.parseColor(hex);
        selected = -1;
        for (int i = 0; i < COLUMNS * ROWS; i++) if ((colorAt(i) & 0xFFFFFF) == (color & 0xFFFFFF)) selected = i;
        invalidate();
    }

    /** Picks this colour as a tap would. */
    public void setSwitchView(int color) {
        String hex = String.format("#%06X", color & 0xFFFFFF);
        setSelectedColor(hex);
        if (onPreview != null) onPreview.invoke(hex);
        if (onColor != null) onColor.invoke(hex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
            int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
            setSwitchView(colorAt(row * COLUMNS + column));
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) COLUMNS, h = getHeight() / (float) ROWS;
        for (int i = 0; i < COLUMNS * ROWS; i++) {
            float x = (i % COLUMNS) * w, y = (i / COLUMNS) * h;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorAt(i));
            canvas.drawRect(x + 2, y + 2, x + w - 2, y + h - 2, paint);
            if (i == selected) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(6);
                paint.setColor(Color.BLACK);
                canvas.drawRect(x + 4, y + 4, x + w - 4, y + h - 4, paint);
            }
        }
    }
}
