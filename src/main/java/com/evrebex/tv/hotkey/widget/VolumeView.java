/*
 * Draws a round volume gauge from the bottom up: a bar bitmap, a grey wedge covering the part of a
 * 300-degree sweep above the current level, a background bitmap, the level number coloured by
 * range and a mute or unmute icon below the centre. The view's size is fixed to the background
 * bitmap, which only the single-argument constructor loads. The other two constructors leave width
 * and height at 0, so onMeasure reports 0 by 0 and onDraw returns at once. Callers set the level
 * and mute state through the two setters, which only store the values.
 */
package com.evrebex.tv.hotkey.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrebex.tv.hotkey.R;

public class VolumeView extends View {

    private static final String TAG = "VolumeArcView";
    private Context mcontext;
    private Paint mPaint;

    /**
     * The level is read on a 0 to 100 scale, because onDraw maps 100 to the full 300-degree sweep.
     */
    private int mVolume = 20;
    private int mWidth, mHeight;
    private final int mStartAngle = 120;
    private final int mEndAngle = 60;

    private float mOnDegrees;
    private float mOffDegrees;

    private Bitmap mBitmap;
    private Bitmap mBarBitmap,mIconBitmap;

    private boolean isMute = false;

    // Text color for volume up to 70
    private final int defOnColor = Color.rgb(0, 255, 0);
    private int mOnColor;

    private final int defMidColor = Color.rgb(255, 174, 0);
    private int mMidColor;

    private final int defOffColor = Color.rgb(0x80, 0x80, 0x80);
    private int mOffColor;

    public VolumeView(Context context) {
        super(context);
        this.mcontext = context;

        mOnColor = defOnColor;
        mMidColor = defMidColor;
        mOffColor = defOffColor;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shortcut_volume_bg);
        mWidth = mBitmap.getWidth();
        mHeight = mBitmap.getHeight();
        mBarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shortcut_volume_bar);

        // isMute is still false at this point, so this loads the unmute icon. onDraw reloads the
        // icon to follow later mute changes.
        if(isMute){
       	 mIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shortcut_vol_mute);
       }else{
       	 mIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shortcut_vol_unmute);
       }
        
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mWidth <= 0 || mHeight <=0){
            return;
        }

        // Example: volume 40 gives 120 degrees on and 180 degrees off. The grey wedge then starts
        // at 240 degrees and sweeps 180 degrees, ending at 60 degrees.
        mOnDegrees = mVolume * 300.0f / 100;
        mOffDegrees = 300.0f - mOnDegrees;
        
        // The bar goes down first so that the grey wedge paints over its unfilled part. The
        // background bitmap is then drawn over both.
        canvas.drawBitmap(mBarBitmap, 0.0f, 0.0f, mPaint);

        RectF oval = new RectF(5.0f, 5.0f, mWidth - 5.0f, mHeight - 5.0f);

        //  Off
        mPaint.setColor(mOffColor);
        canvas.drawArc(oval, mStartAngle + mOnDegrees, mOffDegrees, true,
                mPaint);

        //  Background
        canvas.drawBitmap(mBitmap, 0.0f, 0.0f, mPaint);

        Rect targetRect = new Rect(0, 0, mWidth, mHeight);
        mPaint.setTextSize(45);
        // Levels from 71 to 90 use the amber colour, and anything above 90 is red.
        if (mVolume <= 70) {
            mPaint.setColor(mOnColor);
        } else if (mVolume <= 90) {
            mPaint.setColor(mMidColor);
        } else {
            mPaint.setColor(Color.RED);
        }

        FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Centres the text vertically. Example: with a height of 200, top of -42 and bottom of 11,
        // (200 - 11 - 42) / 2 is 73, and 73 + 42 gives a baseline of 115.
        int baseline = targetRect.top
                + (targetRect.bottom - targetRect.top - fontMetrics.bottom + fontMetrics.top)
                / 2 - fontMetrics.top;
        mPaint.setTextAlign(Align.CENTER);
        mPaint.setFakeBoldText(true);
        canvas.drawText(String.valueOf(mVolume), targetRect.centerX(), baseline,
                mPaint);

        if (isMute) {
        	mIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shortcut_vol_mute);
        } else {
        	mIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shortcut_vol_unmute);
        }
        
        // The icon is centred horizontally, with its top edge 40 pixels below the vertical centre.
        canvas.drawBitmap(mIconBitmap, targetRect.centerX() - mIconBitmap.getWidth() / 2.0f,
                targetRect.centerY() + 40, mPaint);

    }

    /**
     * set current Volume value
     */
    public void setCurrentVolume(int curVolume) {
        // The new level appears on the next onDraw. This method does not request a redraw itself.
        mVolume = curVolume;
    }

    /**
     * set current Mute Status
     */
    public void setCurrentMuteStatus(boolean muteStat) {
        isMute = muteStat;
    }

}
