/*
 * Shows a seven-page tutorial that is paged by horizontal swipes. Each page change sets the
 * background and the position-indicator image together from two parallel arrays. A swipe past
 * either end closes the activity.
 */
package com.brivano.genius;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivano.common.CommonMethod;

public class TutorialsAcitivity extends BaseActivity{
	/**
	 * Current page index into both bg and loc, kept within 0 to 6.
	 */
	private int i = 0;
	private RelativeLayout bg_layout;
	private TextView text_loc;
	private float x1;
	private float x2;
	/**
	 * loc and bg must stay the same length and order, because one index selects both images.
	 */
	private int loc[] = {R.drawable.jc_loc_01,R.drawable.jc_loc_02,R.drawable.jc_loc_03,
			R.drawable.jc_loc_04,R.drawable.jc_loc_05,R.drawable.jc_loc_06,R.drawable.jc_loc_07};
	private int bg[] = {R.drawable.jc_01,R.drawable.jc_02,R.drawable.jc_03,R.drawable.jc_04,R.drawable.jc_05,
			R.drawable.jc_06,R.drawable.jc_07};
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) //判断是否按下
		{
			x1 = event.getX(); //按下时按钮的水平坐标
		} else if (event.getAction() == MotionEvent.ACTION_UP) //鼠标是否抬起
		{
			x2 = event.getX(); //x2时鼠标抬起时的水平坐标
			// A left swipe is one where the finger moves right to left by more than
			// CommonMethod.getW(this) / 10; it advances one page.
			if (x1 - x2 > CommonMethod.getW(this) / 10)  //向左滑动
			{
				// From page 5 the swipe moves to page 6; on page 6 (i > 5), a further left swipe
				// finishes the activity.
				if (i>5) {
					this.finish();
				} else {
					i++;
					bg_layout.setBackgroundResource(bg[i]);
					text_loc.setBackgroundResource(loc[i]);
				}
			} else if (x2 - x1 > CommonMethod.getW(this) / 10)
			{

				// A right swipe goes back one page. On the first page it only shows a tip, and on
				// the last page it also closes the activity.
				if (i>5) {
					this.finish();
				} else if (i < 1) {
					Toast.makeText(this, R.string.tip_jc, 3000).show();
				} else {
					i--;
					bg_layout.setBackgroundResource(bg[i]);
					text_loc.setBackgroundResource(loc[i]);
				}
			}
		}
		return super.onTouchEvent(event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorials);
		bg_layout = (RelativeLayout)findViewById(R.id.bg_layout);
		text_loc = (TextView)findViewById(R.id.text_loc);
		Toast.makeText(this, R.string.tip_f, 3000).show();
	}
}
