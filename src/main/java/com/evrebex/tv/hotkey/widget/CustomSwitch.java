/*
 * The constructor reads the sizes, colours and text style once from styled attributes. setChecked
 * flips the state and redraws, and onDraw paints the whole switch from those fields.
 */
package com.evrebex.tv.hotkey.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrebex.tv.hotkey.R;

/**
 * On/off switch: a rounded track in the on or off colour, the mask (knob) on the right half when
 * on and on the left half when off, and the state's text on the other half.
 */
public class CustomSwitch extends View {

    /**
     * Both paints and the rect are reused on every draw, so onDraw allocates nothing; mPaint
     * paints the track and then the mask.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mWidth;
    private int mHeight;
    private float mRadius;
    private float mMaskPadding;
    private int mOnColor;
    private int mOffColor;
    private int mMaskColor;
    private boolean mChecked = false;

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes missing from the layout fall back to the customSwitch_Default style, then to
        // the literal defaults below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch, 0, R.style.customSwitch_Default);
        mWidth = a.getDimensionPixelSize(R.styleable.CustomSwitch_switchWidth, 80);
        mHeight = a.getDimensionPixelSize(R.styleable.CustomSwitch_switchHeight, 30);
        mRadius = a.getDimension(R.styleable.CustomSwitch_switchRadius, mHeight / 2f);
        mMaskPadding = a.getDimension(R.styleable.CustomSwitch_switchMaskPadding, 2);
        mOnColor = a.getColor(R.styleable.CustomSwitch_switchOnColor, Color.GREEN);
        mOffColor = a.getColor(R.styleable.CustomSwitch_switchOffColor, Color.GRAY);
        mMaskColor = a.getColor(R.styleable.CustomSwitch_switchMaskColor, Color.WHITE);
        mTextPaint.setColor(a.getColor(R.styleable.CustomSwitch_switchTextColor, Color.WHITE));
        mTextPaint.setTextSize(a.getDimension(R.styleable.CustomSwitch_switchTextSize, 14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        a.recycle();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: the view is always mWidth by mHeight, which is 80 by 30 px
        // with the fallback values.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mWidth / 2f;
        mRect.set(0, 0, mWidth, mHeight);
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);

        // The mask fills one half, inset by mMaskPadding on each side. At 80x30 with padding 2,
        // off spans x 2..38 and on spans x 42..78, both at y 2..28.
        float maskLeft = mChecked ? half : 0;
        mRect.set(maskLeft + mMaskPadding, mMaskPadding, maskLeft + half - mMaskPadding, mHeight - mMaskPadding);
        mPaint.setColor(mMaskColor);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);

        String text = getResources().getString(mChecked ? R.string.on : R.string.off);
        // Centres the text vertically: ascent is negative, so subtracting the mean of descent and
        // ascent moves the baseline below mid-height by half the glyph height.
        float baseline = mHeight / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // The text sits at the centre of the half the mask leaves free: x = 20 when on and x = 60
        // when off, for an 80 px width.
        canvas.drawText(text, (mChecked ? 0 : half) + half / 2, baseline, mTextPaint);
    }
}
