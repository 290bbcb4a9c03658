/*
 * Animates a circle and then a check mark by redrawing itself. Each onDraw advances the progress
 * counters by step pixels and schedules another frame 6 ms later, until the long stroke has grown
 * past the circle's radius. Only the two-argument constructor sets size, from the digits of
 * layout_width converted from dp to pixels; the other constructors leave it at zero.
 */
package com.belririo.jd_smartbed.app.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrawCheckMarkView extends View {
	/**
	 * 弧形的当前进度
	 */
	private int arcProgress = 0;
	/**
	 * 长短划线的当前进度
	 */
	private int shortProgress = 0;
	/**
	 * Y轴当前进度
	 */
	private int markY = 0;
	/**
	 * 保存长短划线的进度，留作补量
	 */
	private int savedShortProgress = 0;
	/**
	 * 保存Y轴的进度，留作补量
	 */
	private int savedMarkY = 0;
	/**
	 * 步长，即绘制的间隔，单位px
	 */
	int step = 5;
	/**
	 * 画笔的宽度，单位像素px
	 */
	private int strokeWidth = 4;

	// 是否保存标记位
	boolean savedFlag = false;
	//约束值,即区域的大小
	float size;
	int arcRadius;
	int centerY;
	int checkX;
	Paint paint;
	RectF arcRect;

	public DrawCheckMarkView(Context context) {
		super(context);
		initMark();
	}

	/**
	 * 初始化画笔
	 */
	void initMark() {
		paint = new Paint();
		paint.setColor(getResources().getColor(2131099713));
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		// The area is treated as square, so centerY also serves as the x center. Example: size 100
		// gives centerY 50, arcRadius 46, checkX 30 and an arc rectangle from (4, 4) to (96, 96).
		centerY = (int) (size / 2);
		// 用绘制的总宽度来获取要绘制的半径
		arcRadius = (int) (size / 2) - strokeWidth;
		// 预留5分之1的距离，居中对称
		checkX = (int) (centerY - size / 5);
		//实例化区域矩形对象
		arcRect = new RectF(centerY - arcRadius, centerY - arcRadius, centerY + arcRadius, centerY + arcRadius);
	}

	/**
	 * 记住，画布是一直同一个，通过重绘整个完整的画布，实现部分动画的自定义
	 *
	 * @param canvas 对画布进行操作
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (arcProgress < 100) {
			arcProgress += step;
		}
		// The negative sweep runs counterclockwise from 235°; with step 5 the circle is complete
		// after 20 frames.
		canvas.drawArc(arcRect, 235, -360 * arcProgress / 100, false, paint);
		if (arcProgress >= 100) {
			// The short stroke grows by step down and to the right until it reaches a third of the
			// radius; with arcRadius 46 that takes three frames and ends at 15.
			if (shortProgress < arcRadius / 3) {
				shortProgress += step;
				markY += step;
			}
			// 开始画短的勾
			canvas.drawLine(checkX, centerY, checkX + shortProgress, centerY + markY, paint);
			// 当短勾的进度到了设定的长度，进度迁移，画长勾
			if (shortProgress >= arcRadius / 3) {
				// Captures the end of the short stroke once; the long stroke starts there and
				// grows up and to the right.
				if (!savedFlag) {
					savedShortProgress = shortProgress;
					savedMarkY = markY;
					savedFlag = true;
				}
				savedShortProgress += step;
				savedMarkY -= step;
				canvas.drawLine(shortProgress + checkX - strokeWidth / 2, markY + centerY, checkX + savedShortProgress,
						centerY + savedMarkY, paint);
			}
		}
		// 循环刷新画布
		if (savedShortProgress <= arcRadius) {
			postInvalidateDelayed(6);
		}
	}

	public DrawCheckMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Takes the leading digits of layout_width, such as 60 from "60dp". A value that does not
		// start with a digit gives an empty match, and Float.valueOf then throws
		// NumberFormatException.
		Pattern pattern = Pattern.compile("\\d*");
		Matcher matcher = pattern.matcher(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width"));
		if (matcher.find()) {
			size = Float.valueOf(matcher.group());
		}
		size = ConvertUtils.dp2px(size);
		initMark();
	}

	public DrawCheckMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initMark();
	}
}
