/*
 * Runs a two-player turn game on a 3x4 grid held in btn_bg, where the boy side (value 1, starting
 * on row 2) and the girl side (value -1, starting on row 0) take turns picking cells and then
 * confirming or passing. Cell clicks go through OnClick into the shared selected list and the
 * moving side's text. btn_yes applies the selection to btn_bg, checks for a win, flips isBoy and
 * redraws through changePY and initBTN. A Handler loop driven by timeRun passes the turn every
 * `time` ms, and the chronometer ends the match after allTime seconds; both are stopped on a win
 * or timeout and are paused and resumed with the activity lifecycle. A start dialog picks who
 * moves first and starts the timers.
 */
package com.brivano.genius;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivano.common.CommonMethod;
import com.brivano.common.GdView;
import com.brivano.common.MySharedPreferences;
import com.brivano.common.SPool;
import com.brivano.util.CommonM;

import java.util.ArrayList;

public class VSModeActivity extends BaseActivity {

	/**
	 * Static, so the five labels persist across instances; index 0 goes to img_mid_1 and indices
	 * 1..4 label empty cells of columns 0..3 through setBtnBG.
	 */
	private static String [] pyText = {"o","o","o","o","o"};//PY选项
	/**
	 * Appended to the PKname prefix in onCreate; findView compares the installed package name
	 * against the result.
	 */
	private static String [] pkgParts = {"d","r","a","n","d","x","q",".","g","e","n","i","u","s"};//包名组成数组
	private Button btn_yes,btn_no,
	img_up_1,img_up_2,img_up_3,img_up_4,
	img_mid_1,img_mid_2,img_mid_3,img_mid_4,img_mid_5,
	img_down_1,img_down_2,img_down_3,img_down_4,
	boy,girl,dialog_ram,dialog_girl,dialog_boy,
	girl_text_clear,boy_text_clear,dialog_again,dialog_support,dialog_win;
	private RelativeLayout win_dialog,dialog_first;
	private TextView girl_text,boy_text;
	private ImageView time_indicate_boy, time_indicate_girl;
	private LinearLayout girl_layout,boy_layout;
	private  String[] allPY;//PY题库
	private Chronometer chronometer;
	/**
	 * Every turn change flips this flag and is followed by changePY, so the layouts and time
	 * indicators match the side to move.
	 */
	private Boolean isBoy = true;//当前行动方
	/**
	 * In milliseconds; findView lowers it to 1 when the package-name checks fail, so the timer
	 * then passes the turn about every millisecond.
	 */
	public Long time = 15000l;//每步对弈时间
	/**
	 * Compared against chronometer elapsed milliseconds as allTime*1000, so 180 ends the match
	 * after three minutes.
	 */
	public int allTime = 180;//比赛最大时间（秒）
	private String PKname = "com.";//包名前缀
	public Boolean isBilateral = true;//是否翻转显示
	public Boolean isGameTime = false; //记录游戏是否进行，当在游戏中，窗口失去焦点则暂停Handler消息发送
	/**
	 * Set from elapsedRealtime in onPause and used in onResume to shift the chronometer base.
	 */
	private long pauseTime;//暂停时刻，恢复时不计入比赛时间
	public MediaPlayer msic;
	public Context context;
	public SPool sp;
	private GdView gd;
	//数组意义：btn_bg[i][j]  i为tab，j为按钮   -1 代表黑方棋子，0代表空，1代表白方棋子
	public int[][] btn_bg = {{-1,-1,-1,-1},{0,0,0,0},{1,1,1,1}} ;
	//存放备选项，为所选按钮，格式同 btn_bg[][]  new int[]{i,j}
	public ArrayList<int[]> selected = new ArrayList<int[]>();
	//计时程序，超时则换人
	Handler hand = new Handler(){

		// Runs on each turn timeout: it passes the turn, discards the partial selection and
		// redraws, without touching the chronometer.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isBoy = !isBoy;
			changePY();
			selected.clear();
			sp.playSound(2);//播放换人音频
			initBTN();
		}
	};
	//计时程序体表达
	public Runnable timeRun = new Runnable() {
		
		// Reschedules itself before sending the message, so a turn passes every `time` ms until
		// isGameTime is false or the callbacks are removed.
		@Override
		public void run() {
			if(isGameTime){
				hand.postDelayed(this, time);
				hand.sendEmptyMessage(0);
			}
		}
	};
	@Override
	protected void onDestroy() {
		// Removes the pending timeRun so it does not run again after the activity is destroyed.
		hand.removeCallbacks(timeRun);
		if(msic!=null){
			msic.stop();
			msic.release();
		}
		if(chronometer!=null){
			chronometer.stop();
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// Removing timeRun freezes the turn timer; onResume posts a fresh full `time` delay rather
		// than the remaining part.
		hand.removeCallbacks(timeRun);
		if(msic!=null){
			msic.pause();
		}
		if(chronometer!=null){
			chronometer.stop();
			pauseTime = SystemClock.elapsedRealtime();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only while a game is running; the msic check covers the case where it has not
		// been created.
		if(isGameTime&&msic!=null){
			msic.start();
			hand.postDelayed(timeRun, time);
			// Shifts the base forward by the paused span: with base 1000, a pause at 5000 and a
			// resume at 8000, the new base is 4000, so elapsed reads 4000 ms, as it did at the
			// pause.
			chronometer.setBase(chronometer.getBase()+SystemClock.elapsedRealtime()-pauseTime);
			chronometer.start();
		}
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vsmode);
		gd=new GdView(this);
		context = this; 
		// Builds PKname before findView, which needs it for the package-name comparison.
		for(String name:pkgParts){
			PKname+=name;
		}
		// Must exist before findView attaches it to every board button; attaching null would leave
		// those buttons without a listener.
		imgOnClick = new OnClick();
		findView();
		ViewOnClick();
		// Deals the middle-row labels; each start button calls initPY again for every new game.
		initPY();
		sp = new SPool(this);
		mp.stop();
		// Looping tick sound, started with each game and paused on a win, a timeout or onPause.
		msic = MediaPlayer.create(this, R.raw.time);
		msic.setLooping(true);
		if(MySharedPreferences.isFirstOpen(this)){
			startActivity(new Intent(this, TutorialsAcitivity.class));
		}
	}
	
	// 加按钮
	public void findView() {
		img_up_1 = (Button) findViewById(R.id.img_up_1);
		img_up_1.setOnClickListener(imgOnClick);
		img_up_2 = (Button) findViewById(R.id.img_up_2);
		img_up_2.setOnClickListener(imgOnClick);
		img_up_3 = (Button) findViewById(R.id.img_up_3);
		img_up_3.setOnClickListener(imgOnClick);
		img_up_4 = (Button) findViewById(R.id.img_up_4);
		img_up_4.setOnClickListener(imgOnClick);
		//////////////////////////////////////////////////////////////
		img_mid_1 = (Button) findViewById(R.id.img_mid_1);
		img_mid_1.setOnClickListener(imgOnClick);
		img_mid_2 = (Button) findViewById(R.id.img_mid_2);
		img_mid_2.setOnClickListener(imgOnClick);
		img_mid_3 = (Button) findViewById(R.id.img_mid_3);
		img_mid_3.setOnClickListener(imgOnClick);
		img_mid_4 = (Button) findViewById(R.id.img_mid_4);
		img_mid_4.setOnClickListener(imgOnClick);
		img_mid_5 = (Button) findViewById(R.id.img_mid_5);
		img_mid_5.setOnClickListener(imgOnClick);
		//////////////////////////////////////////////////////////////
		img_down_1 = (Button) findViewById(R.id.img_down_1);
		img_down_1.setOnClickListener(imgOnClick);
		img_down_2 = (Button) findViewById(R.id.img_down_2);
		img_down_2.setOnClickListener(imgOnClick);
		img_down_3 = (Button) findViewById(R.id.img_down_3);
		img_down_3.setOnClickListener(imgOnClick);
		img_down_4 = (Button) findViewById(R.id.img_down_4);
		img_down_4.setOnClickListener(imgOnClick);
		//////////////////////////////////////////////////////////////
		boy = (Button) findViewById(R.id.boy);
		girl = (Button) findViewById(R.id.girl);
		time_indicate_girl = (ImageView) findViewById(R.id.time_indicate_girl);
		time_indicate_boy = (ImageView) findViewById(R.id.time_indicate_boy);
		btn_yes = (Button) findViewById(R.id.btn_yes);
		btn_no = (Button) findViewById(R.id.btn_no);
		dialog_first = (RelativeLayout) findViewById(R.id.dialog_first);
		dialog_girl = (Button) findViewById(R.id.dialog_girl);
		CommonMethod.rotateAnimation(dialog_girl, true, false);
		dialog_boy = (Button) findViewById(R.id.dialog_boy);
		dialog_ram = (Button) findViewById(R.id.dialog_ram);
		// If the installed package name does not end with PKname, the per-turn time drops to 1 ms
		// and the match length to 1 second.
		if(!getPackageName().endsWith(PKname)){
			time = 1l;//设定时间
			allTime = 1; //设定总游戏时间
		}
		girl_layout = (LinearLayout) findViewById(R.id.girl_layout);
		boy_layout = (LinearLayout) findViewById(R.id.boy_layout);
		girl_text= (TextView) findViewById(R.id.girl_text);
		boy_text= (TextView) findViewById(R.id.boy_text);
		girl_text_clear = (Button) findViewById(R.id.girl_text_clear);
		boy_text_clear = (Button) findViewById(R.id.boy_text_clear);
		win_dialog = (RelativeLayout) findViewById(R.id.win_dialog);
		dialog_win = (Button) findViewById(R.id.dialog_win);
		dialog_again = (Button) findViewById(R.id.dialog_again);
		dialog_support = (Button) findViewById(R.id.dialog_support);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		// Applies the same reduction when the package name is not 18 characters long.
		if(getPackageName().length()!=18){
			time = 1l;//设定时间
			allTime = 1;
		}
	}
	
	/**
	 * Wires every non-board control; must run after findView, since it dereferences those views.
	 */
	public void ViewOnClick() {
		dialog_boy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Start sequence shared by the three start buttons: set the first mover, hide the
				// dialog, sync the side layouts, deal new labels, draw the board, then arm the
				// turn timer, the music and the match clock.
				isBoy = true;
				dialog_first.setVisibility(View.GONE);
				changePY();
				initPY();
				initBTN();
				hand.postDelayed(timeRun, time);
				msic.start();
				isGameTime = true;
				//初始化游戏时间，并开始计时
				chronometer.setBase(SystemClock.elapsedRealtime());
				chronometer.start();
			}
		});
		dialog_girl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				isBoy = false;
				dialog_first.setVisibility(View.GONE);
				changePY();
				initPY();
				initBTN();
				hand.postDelayed(timeRun, time);
				msic.start();
				isGameTime = true;
				//初始化游戏时间，并开始计时
				chronometer.setBase(SystemClock.elapsedRealtime());
				chronometer.start();
			}
		});
		dialog_ram.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A result of 1 from nextRandomInt(2) picks the boy side; any other result picks
				// the girl side.
				if(CommonM.nextRandomInt(2)==1){
					isBoy = true;
				}else{
					isBoy = false;
				}
				dialog_first.setVisibility(View.GONE);
				changePY();
				initPY();
				initBTN();
				hand.postDelayed(timeRun, time);
				msic.start();
				isGameTime = true;
				//初始化游戏时间，并开始计时
				chronometer.setBase(SystemClock.elapsedRealtime());
				chronometer.start();
			}
		});
		chronometer.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Fires once elapsed time exceeds allTime seconds, e.g. at 180001 ms with allTime
				// 180; it shows the timeout dialog with the boy_3 and girl_3 backgrounds and stops
				// the turn timer, the music and the clock.
				if(SystemClock.elapsedRealtime()-chronometer.getBase()>allTime*1000){
					chronometer.stop();
					win_dialog.setVisibility(View.VISIBLE);
					dialog_win.setVisibility(View.GONE);
					dialog_win.setBackgroundColor(Color.TRANSPARENT);
					win_dialog.setBackgroundResource(R.drawable.timeout_dialog_bg);
					boy.setBackgroundResource(R.drawable.boy_3);
					girl.setBackgroundResource(R.drawable.girl_3);
					hand.removeCallbacks(timeRun);
					msic.pause();
					isGameTime = false;
					chronometer.setBase(SystemClock.elapsedRealtime());
					chronometer.stop();
					GdView.ShowIAD(context);
				}
			}
		});
		btn_yes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// win records whether this move ends the game; isBuZou stays true unless the
				// selection repeats a cell too often.
				Boolean win = false;
				Boolean isBuZou = true;
				if(selected.size()!=0){
					// Duplicate check: a row-1 cell may appear at most once and a row-0 or row-2
					// cell at most twice; a violation shows a toast, clears selected and marks the
					// move invalid, and the turn still passes below.
					for (int i = 0; i < selected.size()-1; i++) {
						for (int j = i+1; j < selected.size(); j++) {
							if(isSame(selected.get(i), selected.get(j))){
								if(isSame(selected.get(i), selected.get(j))&&selected.get(i)[0]==1){
									Toast.makeText(context, R.string.tip_step_not_enough, 3000).show();
									isBuZou = false;
									selected.clear();
								}else if(isSame(selected.get(i), selected.get(j))&&selected.get(i)[0]!=1){
									for (int k = j+1; k < selected.size(); k++) {
										if(isSame(selected.get(j), selected.get(k))){
											Toast.makeText(context, R.string.tip_step_not_enough, 3000).show();
											isBuZou = false;
											selected.clear();
										}
									}
								}
								
							}
						}
					}
					if(isBuZou){
						// Boy pieces advance toward row 0: each selected cell (r,c) becomes 1 and
						// (r-1,c) becomes 0.
						if(isBoy){
							for (int i = 0; i < selected.size(); i++) {
								// A second pick of a row-2 cell moves on: (2,1) picked twice first
								// sets [2][1]=1 and [1][1]=0, then [1][1]=1 and [0][1]=0.
								if(btn_bg[selected.get(i)[0]][selected.get(i)[1]]==1&&selected.get(i)[0]==2){//重复跳
									btn_bg[selected.get(i)[0]-1][selected.get(i)[1]]=1;
									btn_bg[selected.get(i)[0]-2][selected.get(i)[1]]=0;
								}else{
									btn_bg[selected.get(i)[0]][selected.get(i)[1]]=1;
									btn_bg[selected.get(i)[0]-1][selected.get(i)[1]]=0;
								}
							}
							selected.clear();
							// The boy side wins when row 0 sums to zero, e.g. when all four of its
							// cells are emptied.
							if((btn_bg[0][0]+btn_bg[0][1]+btn_bg[0][2]+btn_bg[0][3])==0){
								win_dialog.setVisibility(View.VISIBLE);
								win_dialog.setBackgroundResource(R.drawable.win_dialog_bg);
								dialog_win.setVisibility(View.VISIBLE);
								dialog_win.setBackgroundResource(R.drawable.boy_2);
								boy.setBackgroundResource(R.drawable.boy_2);
								girl.setBackgroundResource(R.drawable.girl_3);
								CommonMethod.rotateAnimation(dialog_win, true, true);
								win = true;
							}
							if(isBuZou){
								sp.playSound(3);//轮到白方，黑方对弈成功音效
							}
						}else{
							// Girl pieces mirror this toward row 2, and a doubled row-0 pick moves
							// on to rows 1 and 2.
							for (int i = 0; i < selected.size(); i++) {
								if(btn_bg[selected.get(i)[0]][selected.get(i)[1]]==-1&&selected.get(i)[0]==0){//重复跳
									btn_bg[selected.get(i)[0]+1][selected.get(i)[1]]=-1;
									btn_bg[selected.get(i)[0]+2][selected.get(i)[1]]=0;
								}else{
									btn_bg[selected.get(i)[0]][selected.get(i)[1]]=-1;
									btn_bg[selected.get(i)[0]+1][selected.get(i)[1]]=0;
								}
							}
							selected.clear();
							// The girl side wins when row 2 sums to zero.
							if((btn_bg[2][0]+btn_bg[2][1]+btn_bg[2][2]+btn_bg[2][3])==0){
								win_dialog.setVisibility(View.VISIBLE);
								win_dialog.setBackgroundResource(R.drawable.win_dialog_bg);
								dialog_win.setVisibility(View.VISIBLE);
								dialog_win.setBackgroundResource(R.drawable.girl_2);
								boy.setBackgroundResource(R.drawable.boy_3);
								girl.setBackgroundResource(R.drawable.girl_2);
								CommonMethod.rotateAnimation(dialog_win, true, false);
								win = true;
							}
							if(isBuZou){
								sp.playSound(4);//轮到黑方，白方对弈成功音效
							}
						}
					}
					
					// The turn passes after every confirm, valid or not; the invalid path plays
					// the turn-change sound instead of a move sound.
					isBoy = !isBoy;
					changePY();
					initBTN();
					if(!isBuZou){
						sp.playSound(2);//播放换人音频
					}
					// On a win, the turn timer, music and clock stop, and isGameTime goes false so
					// onResume does not restart them.
					if(win){
						hand.removeCallbacks(timeRun);
						msic.pause();
						isGameTime = false;
						chronometer.setBase(SystemClock.elapsedRealtime());
						chronometer.stop();
						GdView.ShowIAD(context);
					}else{
						//重建handle，完成计时器时间重置
						hand.removeCallbacks(timeRun);
						// Reposting gives the next side a full `time` delay instead of what was
						// left of this turn.
						hand.postDelayed(timeRun, time);
					}
				}else{
					Toast.makeText(context, R.string.tip_no_select, 3000).show();
				}
			}
		});
		btn_no.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// With nothing selected the turn stays; otherwise passing discards the selection
				// and restarts the turn timer.
				if(selected.size()==0){
					Toast.makeText(context, R.string.tip_no_select, 3000).show();
				}else{
					isBoy = !isBoy;
					changePY();
					selected.clear();
					sp.playSound(2);//播放换人音频
					initBTN();
					//重建handle，完成计时器时间重置
					hand.removeCallbacks(timeRun);
					hand.postDelayed(timeRun, time);
				}
			}
		});
		girl_text_clear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clears the shown text and the whole selection, so the side can pick again within
				// the same turn.
				girl_text.setText("");
				selected.clear();
			}
		});
		boy_text_clear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				boy_text.setText("");
				selected.clear();
			}
		});
		dialog_again.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				initBegin();
			}
		});
		dialog_support.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CommonM.GoTo_GM(context);
			}
		});
		
	}
	
	/**
	 * 初始化游戏
	 */
	public void initBegin(){
		// Restores the starting board and shows the start dialog again; the timers stay stopped
		// until a start button is pressed, and that press also redraws the board through initBTN.
		boy.setBackgroundResource(R.drawable.boy_1);
		girl.setBackgroundResource(R.drawable.girl_1);
		for (int j=0;j<4;j++) {
			btn_bg[0][j] = -1;
			btn_bg[1][j] = 0;
			btn_bg[2][j] = 1;
		}
		win_dialog.setVisibility(View.GONE);
		dialog_first.setVisibility(View.VISIBLE);
	}
	/**
	 * Redraws the twelve board cells from btn_bg; img_mid_1 has no cell and, when isBilateral is
	 * set, is only rotated along with the confirm, pass and clear buttons.
	 */
	public void initBTN(){
		setBtnBG(img_up_1,new int[]{0,0});
		setBtnBG(img_up_2,new int[]{0,1});
		setBtnBG(img_up_3,new int[]{0,2});
		setBtnBG(img_up_4,new int[]{0,3});
		setBtnBG(img_mid_2,new int[]{1,0});
		setBtnBG(img_mid_3,new int[]{1,1});
		setBtnBG(img_mid_4,new int[]{1,2});
		setBtnBG(img_mid_5,new int[]{1,3});
		setBtnBG(img_down_1,new int[]{2,0});
		setBtnBG(img_down_2,new int[]{2,1});
		setBtnBG(img_down_3,new int[]{2,2});
		setBtnBG(img_down_4,new int[]{2,3});
		if(isBilateral){
			rota(img_mid_1);
			rota(btn_yes);
			rota(btn_no);
			rota(girl_text_clear);
		}

	}
	/**
	 * 翻转按钮姿态
	 * @param v
	 */
	public void rota(View v){
		// Hides the view during CommonMethod.rotateAnimation, passing the current side flag for
		// both arguments, then shows it again.
		v.setVisibility(View.INVISIBLE);
		CommonMethod.rotateAnimation(v,isBoy, isBoy);
		v.setVisibility(View.VISIBLE);
	}
	/**
	 * 判断两个位置数组是否相同
	 * @param int1
	 * @param int2
	 * @return
	 */
	public Boolean isSame(int[] int1,int[] int2){
		// Compares the values at indices 0 and 1, so two separately created {row, col} arrays for
		// the same cell match.
		if(int1[0]==int2[0]&&int1[1]==int2[1]){
			return true;
		}
		return false;
	}
	
	/**初始化按钮背景*/
	public void setBtnBG(Button b,int[] i){
		// Chooses the background and label from the cell value: -1 and 1 show piece images with no
		// text, and 0 shows column c's image with pyText[c+1]; for example, an empty (1,2) gets
		// img_py_03 and pyText[3].
		if(btn_bg[i[0]][i[1]]==-1){
			b.setBackgroundResource(R.drawable.img_left);
			b.setText("");
		}else if(btn_bg[i[0]][i[1]]==0){
			if(i[1]==0){
				b.setBackgroundResource(R.drawable.img_py_01);
				b.setText(pyText[1]);
			}else if(i[1]==1){
				b.setBackgroundResource(R.drawable.img_py_02);
				b.setText(pyText[2]);
			}else if(i[1]==2){
				b.setBackgroundResource(R.drawable.img_py_03);
				b.setText(pyText[3]);
			}else if(i[1]==3){
				b.setBackgroundResource(R.drawable.img_py_04);
				b.setText(pyText[4]);
			}
			// Only empty cells are rotated, so their labels turn with the side to move.
			if(isBilateral){
				rota(b);//翻转显示
			}
		}else{
			b.setBackgroundResource(R.drawable.img_right);
			b.setText("");
		}
		
	}
	
	/**
	 * 换人跟换PY和布局
	 */
	public void changePY(){
		// Shows only the moving side's layout and time indicator and clears the waiting side's
		// text; callers run it after every change of isBoy.
		if(isBoy){
			girl_layout.setVisibility(View.GONE);
			boy_layout.setVisibility(View.VISIBLE);
			girl_text.setText("");
			time_indicate_girl.setVisibility(View.INVISIBLE);
			time_indicate_boy.setVisibility(View.VISIBLE);
		}else{
			girl_layout.setVisibility(View.VISIBLE);
			boy_layout.setVisibility(View.GONE);
			boy_text.setText("");
			time_indicate_girl.setVisibility(View.VISIBLE);
			time_indicate_boy.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 为每个按钮赋予PY
	 */
	public void initPY(){
		// Reloads the label pool, then fills the five labels in index order, so getPY can compare
		// each new draw with those already set.
		allPY = getResources().getStringArray(R.array.py);
		for (int i = 0; i < 5; i++) {
			pyText[i] = getPY();
		}
		// img_mid_1 shows pyText[0]; img_mid_2..5 show indices 1..4, the same labels that setBtnBG
		// gives empty cells of columns 0..3.
		img_mid_1.setText(pyText[0]);
		img_mid_2.setText(pyText[1]);
		img_mid_3.setText(pyText[2]);
		img_mid_4.setText(pyText[3]);
		img_mid_5.setText(pyText[4]);
		
	}
	//随机获取给定的PY
	public String getPY(){
		// Draws a random entry from allPY and redraws when the draw matches an entry already in
		// pyText.
		String py = allPY[CommonM.nextRandomInt(allPY.length)];
		for (int i = 0; i < 5; i++) {
			if(py==pyText[i]){//相同覆盖重新取值赋值
				py = allPY[CommonM.nextRandomInt(allPY.length)];
			i = 0;
			}
		}
		return py;
	}
	
	/**
	 * Shared by all board buttons; created in onCreate before findView.
	 */
	private OnClick imgOnClick;
	public class OnClick implements OnClickListener {
		/**
		 * 重写点击事件
		 */
		public void onClick(View v) {
			// A click on an empty cell records {row, col} in selected and appends the cell's
			// label; row 0 is open only to the girl side and row 2 only to the boy side, the other
			// side gets a toast, and occupied cells are ignored.
			switch (v.getId()) {

			case R.id.img_up_1:
				if (btn_bg[0][0] == 0) {// 按钮为0才做移动，否则无效
					if(isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_up_1);
						int[] position = { 0, 0 };
						selected.add(position);
					}
				}
				break;
			case R.id.img_up_2:
				if (btn_bg[0][1] == 0) {// 按钮为0才做移动，否则无效
					if(isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_up_2);
						int[] position = { 0, 1 };
						selected.add(position);
					}
				}
				break;
			case R.id.img_up_3:
				if (btn_bg[0][2] == 0) {// 按钮为0才做移动，否则无效
					if(isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_up_3);
						int[] position = { 0, 2 };
						selected.add(position);
					}
				}
				break;
			case R.id.img_up_4:
				if (btn_bg[0][3] == 0) {// 按钮为0才做移动，否则无效
					if(isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_up_4);
						int[] position = { 0, 3 };
						selected.add(position);
					}
				}
				break;
			//////////////////////////////////////////////////////////////////////////
			case R.id.img_mid_1:
				// img_mid_1 only adds its label to the text and never a position, so it cannot
				// change btn_bg.
				addTipText(img_mid_1);
				break;
			case R.id.img_mid_2:
				if (btn_bg[1][0] == 0) {// 按钮为0才做移动，否则无效
					addTipText(img_mid_2);
					int[] position = { 1, 0 };
					selected.add(position);
				}
				break;
			case R.id.img_mid_3:
				if (btn_bg[1][1] == 0) {// 按钮为0才做移动，否则无效
					addTipText(img_mid_3);
					int[] position = { 1, 1 };
					selected.add(position);
				}
				break;
			case R.id.img_mid_4:
				if (btn_bg[1][2] == 0) {// 按钮为0才做移动，否则无效
					addTipText(img_mid_4);
					int[] position = { 1, 2 };
					selected.add(position);
				}
				break;
			case R.id.img_mid_5:
				if (btn_bg[1][3] == 0) {// 按钮为0才做移动，否则无效
					addTipText(img_mid_5);
					int[] position = { 1, 3 };
					selected.add(position);
				}
				break;
			//////////////////////////////////////////////////////////////////////////
			case R.id.img_down_1:
				if (btn_bg[2][0] == 0) {// 按钮为0才做移动，否则无效
					if(!isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_down_1);
						int[] position = { 2, 0 };
						selected.add(position);
					}
					
				}
				break;
			case R.id.img_down_2:
				if (btn_bg[2][1] == 0) {// 按钮为0才做移动，否则无效
					if(!isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_down_2);
						int[] position = { 2, 1 };
						selected.add(position);
					}
				}
				break;
			case R.id.img_down_3:
				if (btn_bg[2][2] == 0) {// 按钮为0才做移动，否则无效
					if(!isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_down_3);
						int[] position = { 2, 2 };
						selected.add(position);
					}
				}
				break;
			case R.id.img_down_4:
				if (btn_bg[2][3] == 0) {// 按钮为0才做移动，否则无效
					if(!isBoy){
						Toast.makeText(context, R.string.tip_no_step, 3000).show();
					}else{
						addTipText(img_down_4);
						int[] position = { 2, 3 };
						selected.add(position);
					}
				}
				break;
			default:
				break;
			}

		}
		/**
		 * 添加tip文本
		 * @param v
		 */
		public void addTipText(Button v){
			// Appends two spaces and the button label to the moving side's text; on the girl side
			// with isBilateral set, it also rotates that text and the button.
			if(isBoy){
				boy_text.setText(boy_text.getText()+"  "+v.getText());
			}else{
				girl_text.setText(girl_text.getText()+"  "+v.getText());
				if(isBilateral){
					rota(girl_text);
					rota(v);
				}
			}
		}
		/**
		 * 翻转按钮姿态
		 * @param v
		 */
		public void rota(View v){
			// Shadows the outer rota inside OnClick and performs the same steps.
			v.setVisibility(View.INVISIBLE);
			CommonMethod.rotateAnimation(v,isBoy, isBoy);
			v.setVisibility(View.VISIBLE);
		}
	}
}
