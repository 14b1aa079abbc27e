/*
 * Draws a circular progress gauge: a ring of tick marks that changes colour past the progress
 * angle, three thin inner circles, the percentage in large digits with a smaller percent sign, and
 * optional lines of text above and below. onLayout fixes the radius, tick length, stroke width and
 * centre once, from the first non-zero size, and onDraw reads them on every pass. setProgressSync
 * sets progress and redraws directly, while setProgress hands the new value to a
 * ProgressBarAnimator run on a new thread. max starts at 100.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarView extends View {

	private float max = 100;
	float progress;
	private int viewWidth;
	private int viewHeight;
	private int radius;
	private Paint ringPaint;
	private Paint textPaint;
	private Paint circlePaint;

	private Rect textBounds = new Rect();

	private int centerX;
	private int centerY;
	private String topText;
	private String bottomText;
	private int strokeWidth;
	private int tickLength;

	public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public ProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public ProgressBarView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
	}

	public void setTopText(String text) {
		topText = text;
	}

	public void setBottomText(String text) {
		bottomText = text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Progress as a sweep angle in degrees: 25 of a max of 100 gives 90, so ticks up to 90
		// degrees keep the first colour.
		float rProgress = 360 * (progress / max);
		int r = radius;
		int r2 = tickLength;

		// Reset on every draw because the loop below leaves the paint in the second colour once it
		// passes the progress angle.
		ringPaint.setColor(Color.parseColor("#2fbdff"));
		ringPaint.setStrokeWidth(strokeWidth);

		// tick marks around the ring; ticks past the progress angle are grey
		float degree = 1.6f;
		// Steps by 360/79 (about 4.56) degrees starting at 1.6, which gives 79 ticks before
		// passing 360. Angle 0 is at the top and angles grow clockwise: at 90 degrees the radians
		// are 1.5π, so x0 = centerX + r, on the right. Each tick runs from radius r inward by
		// tickLength.
		for (; degree <= 360f; degree += (360f / 79f)) {
			final double degree2 = degree;
			final double radians = ((180 + degree2) / 180) * Math.PI;

			float x0 = 0f;
			float y0 = 0f;
			float x1 = 0f;
			float y1 = 0f;

			x0 = centerX - (float) (r * Math.sin(radians));
			y0 = centerY + (float) (r * Math.cos(radians));
			x1 = x0 + (float) (r2 * Math.sin(radians));
			y1 = y0 - (float) (r2 * Math.cos(radians));

			if (degree > rProgress) {
				ringPaint.setColor(Color.parseColor("#d9d8d8"));
				ringPaint.setStrokeWidth(strokeWidth);
			}

			canvas.drawLine(x0, y0, x1, y1, ringPaint);
		}
		circlePaint.setStyle(Style.STROKE);
		circlePaint.setStrokeWidth(1f);
		circlePaint.setColor(Color.parseColor("#d8d8d8"));
		canvas.drawCircle(centerX, centerY, (r - r2) * 0.92f, circlePaint);

		circlePaint.setStyle(Style.STROKE);
		circlePaint.setStrokeWidth(1f);
		circlePaint.setColor(Color.parseColor("#efeded"));
		canvas.drawCircle(centerX, centerY, (r - r2) * 0.57f, circlePaint);

		circlePaint.setStyle(Style.STROKE);
		circlePaint.setStrokeWidth(1f);
		circlePaint.setColor(Color.parseColor("#505050"));
		canvas.drawCircle(centerX, centerY, (r - r2) * 0.52f, circlePaint);

		// draw text
		textPaint.setTextSize(r / 2.5f);
		// Truncated to a whole percent, so a progress of 33.7 out of 100 shows 33.
		String text = "" + (int) ((progress * 100) / max);
		float digitWidth = textPaint.measureText(text);
		float textWidth = textPaint.measureText("%");
		// The height of "8" stands in as the digit height and is used to centre the digits
		// vertically on centerY.
		textPaint.getTextBounds("8", 0, 1, textBounds);
		float digitHeight = textBounds.height();
		textPaint.setColor(Color.parseColor("#505050"));
		// The digits plus a half-size percent sign (about textWidth/2 wide) are centred together
		// on centerX.
		canvas.drawText(text, centerX
				- ((digitWidth + textWidth / 2f) / 2f), centerY + digitHeight
				/ 2f, textPaint);

		textPaint.setTextSize(r / 5f);
		text = "%";
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		float textHeight = textBounds.height();
		textPaint.setColor(Color.parseColor("#505050"));
		// Places the percent sign at the digits' right edge, centerX + digitWidth/2 - textWidth/4,
		// and raises it a quarter of its height above the digits' baseline.
		canvas.drawText(text, digitWidth / 2f + centerX - textWidth / 4f,
				centerY - textHeight / 4f + digitHeight / 2f, textPaint);

		// r / 11 is integer division, so a radius of 100 gives a text size of 9.
		textPaint.setTextSize(r / 11);
		text = topText;
		if (null != topText) {
			textWidth = textPaint.measureText(text);
			textPaint.setColor(Color.parseColor("#2fbdff"));
			canvas.drawText(text, centerX - (textWidth / 2f), centerY - r
					/ 1.9f, textPaint);
		}

		if (null != bottomText) {
			textPaint.setTextSize(r / 10);
			text = bottomText;
			textWidth = textPaint.measureText(text);
			textPaint.setColor(Color.parseColor("#8e8e8e"));
			canvas.drawText(text, centerX - (textWidth / 2f), centerY + r
					/ 1.68f, textPaint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The block runs once, and later size changes keep the first values. A 300 by 200 view
		// gives radius 100, tickLength 20, strokeWidth 4 and centre 150,100.
		if ((viewWidth == 0) || (viewHeight == 0)) {
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();

			radius = Math.min(viewWidth, viewHeight) / 2;
			tickLength = radius / 5;
			strokeWidth = tickLength / 5;
			centerX = viewWidth / 2;
			centerY = viewHeight / 2;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(float newProgress) {
		ProgressBarAnimator animator = new ProgressBarAnimator(this, newProgress);
		new Thread(animator).start();
	}

	public void setProgressSync(float newProgress) {
		progress = newProgress;
		invalidate();
	}
}
