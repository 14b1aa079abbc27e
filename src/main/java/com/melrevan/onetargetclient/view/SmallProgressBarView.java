/*
 * Draws a circular progress gauge as a ring of tick marks with a centered percentage number.
 * onLayout captures the size, center, radius and tick dimensions once. onDraw then combines them
 * with progress and maxValue to decide which ticks get the first color and to print the number.
 * Progress changes go through SmallProgressAnimator or SmallProgressSetter, each run on a new
 * thread.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SmallProgressBarView extends View {
	// 画笔
	private Paint arcPaint, ringPaint, textPaint;
	// 宽
	private int viewWidth;
	// 高
	private int viewHeight;
	// 控件中心点
	private int centerX, centerY;
	// 过程值
	float progress;
	// 最大值
	private float maxValue = 100;
	// 外环半径
	private int radius;
	// 表针长度
	private int ruleSize;
	// 表针宽度
	private int ruleWidth;
	// 中间数字的范围
	private Rect textBounds = new Rect();

	/**
	 * Constructor
	 */
	public SmallProgressBarView(Context context) {
		super(context);
		initPaints();
	}

	public SmallProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public SmallProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * 初始化各画笔
	 */
	private void initPaints() {
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Degrees of the ring that count as done; for example, progress 25 with max 100 gives 90.
		float sweepAngle = (progress / maxValue) * 360;
		// 绘制刻度线
		arcPaint.setColor(Color.parseColor("#2fbdff"));
		arcPaint.setStrokeWidth(ruleWidth);
		// Starting at 1.6 with a step of 13.846154, the loop draws 26 ticks, the last at about
		// 347.75, before i passes 360.
		for (float i = 1.6F; i <= 360; i += 13.846154F) {
			// Adding 180 before converting to radians, together with the sin and cos signs below,
			// puts i = 0 at the top of the ring and moves ticks clockwise; each end point lies
			// ruleSize closer to the center than its start.
			double angle = (i + 180) / 180F * Math.PI;
			// 刻度线外端的X
			float startX = centerX - radius * (float) Math.sin(angle);
			// 刻度线外端的Y
			float startY = centerY + radius * (float) Math.cos(angle);
			// 刻度线内端的X
			float endX = startX + ruleSize * (float) Math.sin(angle);
			// 刻度线内端的Y
			float endY = startY - ruleSize * (float) Math.cos(angle);
			// Once a tick passes the swept angle, the paint switches to the second color and keeps
			// it for every later tick; the first color is set again at the top of the next onDraw.
			if (i > sweepAngle) {
				arcPaint.setColor(Color.parseColor("#d9d8d8"));
				arcPaint.setStrokeWidth(ruleWidth);
			}
			canvas.drawLine(startX, startY, endX, endY, arcPaint);
		}

		// 绘制中间内容
		textPaint.setTextSize(radius / 1.8F);
		// Truncated percentage: progress 33.7 of 100 shows 33.
		String text = "" + ((int) (progress * 100 / maxValue));
		// 获取文本的宽度和高度
		float textWidth = textPaint.measureText(text);
		float textWidthSign = textPaint.measureText("%");
		// The height of the digit 8 drives vertical centering, so the baseline sits half that
		// height below centerY.
		textPaint.getTextBounds("8", 0, 1, textBounds);
		float textHeight = textBounds.height();
		textPaint.setColor(Color.parseColor("#505050"));
		// Shifts the number left by half of its width plus half a % width, so the number and the
		// smaller sign sit roughly centered together.
		canvas.drawText(text, (centerX - ((textWidth + textWidthSign / 2) / 2)), centerY + textHeight / 2, textPaint);

		// textWidthSign was measured above at the number's size, before this smaller size is set.
		textPaint.setTextSize(radius / 1.9F);
		String textSign = "%";
		// 获取文本的高度
		textPaint.getTextBounds("%", 0, 1, textBounds);
		float textHeightSign = textBounds.height();
		textPaint.setColor(Color.parseColor("#505050"));
		canvas.drawText(textSign, (centerX + textWidth / 2) - textWidthSign / 4, centerY + textHeight / 2, textPaint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs only while a stored dimension is still 0, so the sizes are fixed at the first
		// layout that has a nonzero width and height, and later size changes do not recompute
		// them.
		if (viewWidth == 0 || viewHeight == 0) {
			viewWidth = getWidth();
			viewHeight = getHeight();
			// For example, a 200x160 view gives radius 80, ruleSize 17 and ruleWidth 12.
			radius = Math.min(viewWidth, viewHeight) / 2;
			ruleSize = (int) (radius / 4.5);
			ruleWidth = (int) (ruleSize / 1.4);
			centerX = viewWidth / 2;
			centerY = viewHeight / 2;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置最大值
	 */
	public void setMax(int maxValue) {
		// maxValue is the divisor in onDraw for both the angle and the percentage.
		this.maxValue = maxValue;
		invalidate();
	}

	/**
	 * 通过线程的方式更新进度条
	 */
	public void setProgress(float progress) {
		// Does not touch the field here; each call hands the value to a new SmallProgressAnimator
		// on its own thread.
		new Thread(new SmallProgressAnimator(this, progress)).start();
	}
	
	public void setProgressSync(float progress){
		// Each call runs a new SmallProgressSetter on its own thread with the given value.
		new Thread(new SmallProgressSetter(this, progress)).start();
	}
}
