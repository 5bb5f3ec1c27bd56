/*
 * The radius and colours come from styled attributes once. setDotsNumAndFocus changes the count
 * and the focus and requests a layout, because the width depends on the count. Until it is called
 * the count is 0, so the view measures zero wide and draws nothing.
 */
package com.evrebex.tv.hotkey.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrebex.tv.hotkey.R;

/**
 * A row of dots, one per option, with the focused one in the on colour. Dots are one diameter
 * apart.
 */
public class DotsView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mOnColor;
    private int mOffColor;
    private float mRadius;
    private int mDotsNum = 0;
    private int mFocus = 0;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotsView, 0, R.style.DotsView_Default);
        mOnColor = a.getColor(R.styleable.DotsView_DotsOnColor, Color.WHITE);
        mOffColor = a.getColor(R.styleable.DotsView_DotsOffColor, Color.GRAY);
        mRadius = a.getDimension(R.styleable.DotsView_DotsRadius, 4);
        a.recycle();
    }

    /**
     * focus is 1-based; 0 or a value above num lights no dot.
     */
    public void setDotsNumAndFocus(int num, int focus) {
        mDotsNum = num;
        mFocus = focus;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width covers num dots and num-1 gaps of one diameter each: radius 4 with 3 dots
        // gives 8 * 5 = 40 px. The height is one diameter.
        int diameter = (int) Math.ceil(mRadius * 2);
        setMeasuredDimension(mDotsNum > 0 ? diameter * (2 * mDotsNum - 1) : 0, diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mDotsNum; i++) {
            mPaint.setColor(i + 1 == mFocus ? mOnColor : mOffColor);
            // Dot centres step by 4 radii, one dot plus one gap: radius 4 puts them at x = 4, 20
            // and 36.
            canvas.drawCircle(mRadius + i * 4 * mRadius, mRadius, mRadius, mPaint);
        }
    }
}
