// Stand-in for the QuadFlask colour picker's ColorPickerView (com.flask.colorpicker, not served
// here). A small working wheel: rings of dots from white in the middle to full hues at the edge,
// with one dot more per ring for every step of the density. Touching a dot picks its colour (the
// change listeners hear each new colour, the selected listeners hear the colour when the finger
// lifts); a colour typed into the optional edit box as #AARRGGBB is taken as well.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private EditText colorEdit;
    private boolean updatingColorEdit;

    public ColorPickerView(Context context) {
        super(context);
    }

    /**
     * Layout attributes are ignored here, unlike the library's view, which reads density and wheel
     * type from them.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        updateColorEdit();
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Returns only the selected colour; the library's view returns its array of slot colours.
     */
    public Integer[] getAllColors() {
        return new Integer[]{selectedColor};
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
        updateColorEdit();
        colorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingColorEdit) {
                    return;
                }
                try {
                    changeColor(Color.parseColor(s.toString().trim()), false);
                } catch (IllegalArgumentException e) {
                    // not a colour (yet): keep the current one
                }
            }
        });
    }

    public void setColorEditTextColor(int argb) {
        if (colorEdit != null) {
            colorEdit.setTextColor(argb);
        }
    }

    private void changeColor(int color, boolean fromWheel) {
        if (color == selectedColor) {
            return;
        }
        selectedColor = color;
        if (fromWheel) {
            updateColorEdit();
        }
        invalidate();
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
    }

    private void updateColorEdit() {
        if (colorEdit != null) {
            updatingColorEdit = true;
            colorEdit.setText(String.format("#%08X", selectedColor));
            updatingColorEdit = false;
        }
    }

    private float ringStep() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    private int dotsOnRing(int ring) {
        return ring == 0 ? 1 : Math.max(6, Math.round((float) (2 * Math.PI * ring)));
    }

    private int dotColor(int ring, int dot) {
        return Color.HSVToColor(new float[]{360f * dot / dotsOnRing(ring), ring / (float) (density - 1), 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = ringStep();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            int dots = dotsOnRing(ring);
            for (int dot = 0; dot < dots; dot++) {
                double angle = 2 * Math.PI * dot / dots;
                int color = dotColor(ring, dot);
                paint.setColor(color);
                float x = cx + (float) (ring * step * Math.cos(angle));
                float y = cy + (float) (ring * step * Math.sin(angle));
                canvas.drawCircle(x, y, step * 0.45f, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.BLACK);
                    canvas.drawCircle(x, y, step * 0.5f, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = ringStep();
        if (step <= 0) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        double angle = Math.atan2(dy, dx);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        int dots = dotsOnRing(ring);
        int dot = (int) Math.round(angle / (2 * Math.PI) * dots) % dots;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                changeColor(dotColor(ring, dot), true);
                return true;
            case MotionEvent.ACTION_UP:
                changeColor(dotColor(ring, dot), true);
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(selectedColor);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
