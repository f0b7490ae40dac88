/*
 * Lets the user choose which photos to scan for duplicates: camera folders, all images, or picked
 * folders. It also sets three criteria on seek bars: matching level, time interval and location
 * distance. It then runs a background scan and opens DuplicatesScreen. onCreate finds the views,
 * builds the folder picker, attaches listeners and restores saved positions from
 * MySharedPreference. OK or a folder pick starts a DuplicacyRefreshAsyncTask behind a progress
 * dialog whose maximum comes from a MediaStore count. Its onPostExecute copies the criteria into
 * GlobalData, converting time to seconds and distance to meters, before starting the results
 * screen. A battery receiver updates batterylevel while the activity is alive.
 */
package com.welnetix.lockersgha.duplicates;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.BaseActivity;
import com.welnetix.lockersgha.FreeAndroidCleaner;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.Util.Util;
import com.welnetix.lockersgha.filemanager.DialogProperties;
import com.welnetix.lockersgha.filemanager.DialogSelectionListener;
import com.welnetix.lockersgha.filemanager.FilePickerDialog;
import com.welnetix.lockersgha.filemanager.ListItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as the click listener for OK and the six plus/minus buttons; onClick dispatches on the
 * view id.
 */
public class DuplicateSetttings extends AppCompatActivity implements View.OnClickListener {

	private static final String TAG = "DuplicateSetttings";
	/**
	 * Holds only the scan started from OK with the camera source; the other scans are anonymous
	 * tasks that nothing keeps.
	 */
	private DuplicacyRefreshAsyncTask duplicacyRefreshAsyncTask;
	private SeekBar seekbar, seekBartime, seekBardist;
	private ImageButton plusbtn, minusBtn, plusbtntime, minusBtntime, plusbtndist, minusBtndist;
	private LinearLayout seebarLayout1, seebarLayout2, seebarLayout3;
	private TextView perText, perTextTime, perTextDist, hinttext;
	private Context context;
	/**
	 * Starts above any real percentage until the first battery broadcast. ACTION_BATTERY_CHANGED
	 * is sticky, so registering in onCreate delivers the current value.
	 */
	private int batterylevel = 101;
	private Button okbtn;
	private BatteryChangeReceiver breceiver;
	/**
	 * Shared by every scan path: each onPreExecute replaces it with a new dialog, and onDestroy
	 * dismisses whichever one is current.
	 */
	private ProgressDialog pdialog;
	private RadioButton rbtnCamera, rbtnAll, rbtnFolder;
	/**
	 * Replaced on every click of the folder radio button, because initFolderDialog builds a new
	 * picker each time.
	 */
	private FilePickerDialog dialog;

	/**
	 * Closes this screen whenever it resumes while GlobalData.proceededToAd is set, so it is not
	 * shown again after that flag is raised.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalData.proceededToAd) {
			finish();
		}
	}

	/**
	 * Order matters. init must find the views before initFolderDialog and setListners use them.
	 * setListners restores the seek bars and radio buttons from preferences before setText
	 * replaces the hint with the text chosen from the same DCAMERA flag.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duplicate_settings);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Util.appendLogcleanupmaster(TAG, "onCreate", "");
		context = this;
		breceiver = new BatteryChangeReceiver();
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(breceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		init();
		initFolderDialog();
		setListners();
		setText();
		setSeekbarLayoutSizes();
	}

	/**
	 * Builds a fresh FilePickerDialog that cannot be cancelled by touch or back. It runs once from
	 * onCreate and again on each folder radio click, so both listeners are attached anew to every
	 * instance.
	 */
	private void initFolderDialog() {
		DialogProperties properties = new DialogProperties();
		dialog = new FilePickerDialog(DuplicateSetttings.this, properties);
		dialog.setTitle("Select Folder");
		// Re-checks the camera radio button when the picker is cancelled, so the source falls back
		// to camera photos.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(final DialogInterface dialog) {
				rbtnCamera.setChecked(true);
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		properties.selection_mode = 1;
		properties.selection_type = 1;

		// Receives the chosen paths. A null array re-checks the camera radio button and returns.
		// Otherwise each path becomes one ListItem holding the File name and absolute path. An
		// empty array leaves the list empty and starts no scan.
		dialog.setDialogSelectionListener(new DialogSelectionListener() {
			@Override
			public void onSelectedFilePaths(String[] files) {
				if (files == null) {
					rbtnCamera.setChecked(true);
					return;
				}
				// Cleared first so folders from an earlier pick don't carry over;
				// getFolderCursorCount and the scan both read this shared list.
				DuplicacyMidSettings.listItem.clear();
				for(int i=0;i<files.length;i++){
					File file = new File(files[i]);
					ListItem listItem = new ListItem();
					listItem.setName(file.getName());
					listItem.setPath(file.getAbsolutePath());
					DuplicacyMidSettings.listItem.add(listItem);

					Log.e("zzz","601 Selected Path is = "+listItem.getPath());
				}
				// Only a non-empty selection starts the folder scan.
				if (DuplicacyMidSettings.listItem.size() > 0)
				callDuplicates();
			}
		});
	}

	/**
	 * Runs the folder scan straight from the picker. Unlike the OK path, it does not save the seek
	 * bars or DCAMERA to MySharedPreference. The criteria reach DuplicatesScreen only through
	 * GlobalData in onPostExecute.
	 */
	private void callDuplicates() {

		new DuplicacyRefreshAsyncTask(DuplicateSetttings.this) {
			@Override
			protected void onPreExecute() {
				Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask called onpre", "");
				// Keeps the screen on during the scan. onPostExecute clears only
				// FLAG_KEEP_SCREEN_ON.
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				FreeAndroidCleaner.getInstance().duplicatesData.fromCamera = rbtnCamera.isChecked();
				// Marks the shared duplicatesData as a folder scan; fromCamera takes the camera
				// button's current state.
				FreeAndroidCleaner.getInstance().duplicatesData.fromselectedFolder = true;
				pdialog = new ProgressDialog(DuplicateSetttings.this);
				pdialog.setMessage("正在擷取图片...");
				pdialog.setCanceledOnTouchOutside(false);
				pdialog.setCancelable(false);
				// The maximum is set only for a positive count. With zero matches, or a failed
				// query (which also yields 0), the dialog keeps its default maximum.
				long cursorCountFolder = getFolderCursorCount();
				if (cursorCountFolder > 0) {
					pdialog.setMax((int) cursorCountFolder);
				}
				pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pdialog.show();
				super.onPreExecute();
			}

			@Override
			protected void onProgressUpdate(String... values) {
				super.onProgressUpdate(values);
				try {
					// Progress arrives as a decimal string in values[0]. A value that doesn't
					// parse is logged and leaves the bar where it was.
					pdialog.setProgress(Integer.parseInt(values[0]));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				pdialog.dismiss();
				// The matching level is stored as the raw 0–100 position, while time and distance
				// are converted. For example, time at 72 becomes 600 seconds and distance at 57
				// becomes 10 meters.
				GlobalData.duplicacyLevel = seekbar.getProgress();
				GlobalData.duplicacyTime = getProgressLevelTime(seekBartime.getProgress());
				GlobalData.duplicacyDist = getProgressLevelDist(seekBardist.getProgress());
				Log.d("CRITERIA0", GlobalData.duplicacyDist + " " + GlobalData.duplicacyLevel + "  " + GlobalData.duplicacyTime);
				Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask called onpost", "");
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				Intent intent = new Intent(DuplicateSetttings.this, DuplicatesScreen.class);
				intent.putExtra("FROMCAMERA", rbtnCamera.isChecked());
				Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask onpost screen called " + rbtnCamera.isChecked(), "");
				SharedPrefUtil prefUtil = new SharedPrefUtil(DuplicateSetttings.this);
				prefUtil.saveBooleanToggle("FCAMERA", rbtnCamera.isChecked());
				// Finishing before startActivity drops this screen from the back stack; the launch
				// still happens from the finishing activity.
				finish();
				startActivity(intent);
			}
		}.execute();

	}

	/**
	 * Sizes each seek bar row to 70% of screen width and 12% of height using integer division. A
	 * 1080×1920 screen gives 1080*70/100 = 756 and 1920*12/100 = 230.
	 */
	private void setSeekbarLayoutSizes() {
		// The first row's LayoutParams object is edited and then set on all three rows, so they
		// share one instance.
		LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) seebarLayout1.getLayoutParams();
		// Screen metrics are cached in the static BaseActivity.displaymetrics and measured only
		// when nothing is cached yet.
		if (BaseActivity.displaymetrics == null) {
			BaseActivity.displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(BaseActivity.displaymetrics);
		}
		int w = (BaseActivity.displaymetrics.widthPixels * 70) / 100;
		int h = (BaseActivity.displaymetrics.heightPixels * 12) / 100;

		layoutparams.width = w;
		layoutparams.height = h;

		seebarLayout1.setLayoutParams(layoutparams);
		seebarLayout2.setLayoutParams(layoutparams);
		seebarLayout3.setLayoutParams(layoutparams);
	}

	/**
	 * Gives the three radio buttons two-line labels, with a smaller grey second line, then picks
	 * the hint from the saved DCAMERA flag.
	 */
	private void setText() {
		Spannable span1 = new SpannableString("相机胶卷 \n 包括通过设备点击的照片.");
		// The span offsets are fixed character indices into the literal, and each span runs from
		// the start of the second line (6, 6 and 7) to the end of its string (19, 18 and 22).
		// Editing a text needs new offsets, or setSpan throws.
		span1.setSpan(new RelativeSizeSpan(.8f), 6, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span1.setSpan(new ForegroundColorSpan(Color.parseColor("#919194")), 6, 19, 0);
		rbtnCamera.setText(span1);

		Spannable span2 = new SpannableString("所有照片 \n 包括设备中的所有照片.");
		span2.setSpan(new RelativeSizeSpan(.8f), 6, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span2.setSpan(new ForegroundColorSpan(Color.parseColor("#919194")), 6, 18, 0);
		rbtnAll.setText(span2);

		Spannable span3 = new SpannableString("选择文件夹 \n 扫描设备特定区域中的重复项.");
		span3.setSpan(new RelativeSizeSpan(.8f), 7, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span3.setSpan(new ForegroundColorSpan(Color.parseColor("#919194")), 7, 22, 0);
		rbtnFolder.setText(span3);


		// Follows the saved flag, not the buttons' current state. Because setText runs after
		// setListners, this text replaces the hint set there.
		if (MySharedPreference.isDuplicacyCameraChecked("DCAMERA", this)) {
			hinttext.setText("在使用Android设备的相机单击的照片中查找重复的照片.");
		} else {
			hinttext.setText("包括所有照片以及来自不同来源的照片（如果有的话).");
		}
	}

	/**
	 * Attaches all listeners first and then restores saved state. The setChecked calls at the end
	 * therefore also fire the check-change listeners.
	 */
	private void setListners() {
		okbtn.setOnClickListener(this);

		plusbtn.setOnClickListener(this);
		minusBtn.setOnClickListener(this);
		plusbtntime.setOnClickListener(this);
		minusBtntime.setOnClickListener(this);
		plusbtndist.setOnClickListener(this);
		minusBtndist.setOnClickListener(this);

		// Snaps the matching bar to a multiple of 25 when a drag ends, splitting at 12, 37, 62 and
		// 87. For example, a release at 40 lands on 50. These cut points match getValText.
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Reads the bar only on release. onProgressChanged is empty, so the label doesn't
				// change during a drag.
				int progressVal = seekBar.getProgress();
				if (progressVal <= 12) {
					seekBar.setProgress(0);
					perText.setText("最少相似");
				} else if (progressVal > 12 && progressVal <= 37) {
					seekBar.setProgress(25);
					perText.setText("有点相似");
				} else if (progressVal > 37 && progressVal <= 62) {
					seekBar.setProgress(50);
					perText.setText("几乎相似");
				} else if (progressVal > 62 && progressVal <= 87) {
					seekBar.setProgress(75);
					perText.setText("非常相似");
				} else if (progressVal > 87) {
					seekBar.setProgress(100);
					perText.setText("精确");
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		// Snaps the time bar to 0, 14, 29, 43, 57, 72, 86 or 100, using the same cut points as
		// getProgressLevelTime. The label therefore agrees with the seconds later stored. For
		// example, releasing at 60 gives 57, "5 minutes", and getProgressLevelTime(57) = 300.
		seekBartime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progressVal = seekBartime.getProgress();

				if (progressVal <= 7){
					seekBartime.setProgress(0);
					perTextTime.setText("Ignore filter");
				}else if (progressVal > 7 && progressVal <=21){
					seekBartime.setProgress(14);
					perTextTime.setText("1 second");
				} else if (progressVal > 21 && progressVal <=36){
					seekBartime.setProgress(29);
					perTextTime.setText("5 seconds");
				}else if (progressVal > 36 && progressVal <=50){
					seekBartime.setProgress(43);
					perTextTime.setText("1 minute");
				}else if (progressVal > 50 && progressVal <=65){
					seekBartime.setProgress(57);
					perTextTime.setText("5 minutes");
				}else if (progressVal > 65 && progressVal <=79){
					perTextTime.setText("10 minutes");
					seekBartime.setProgress(72);
				}else if (progressVal > 79 && progressVal <=93){
					seekBartime.setProgress(86);
					perTextTime.setText("1 hour");
				}else if (progressVal > 93){
					seekBartime.setProgress(100);
					perTextTime.setText("24 hours");
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {

			}
		});

		// Uses the same stops and cut points as the time bar, matching getProgressLevelDist. For
		// example, releasing at 80 gives 86, "50 meters", and getProgressLevelDist(86) = 50.
		seekBardist.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progressVal = seekBardist.getProgress();
				if (progressVal <= 7){
					seekBardist.setProgress(0);
					perTextDist.setText("Ignore filter");
				}else if (progressVal > 7 && progressVal <=21){
					seekBardist.setProgress(14);
					perTextDist.setText("1 meter");
				}else if (progressVal > 21 && progressVal <=36){
					seekBardist.setProgress(29);
					perTextDist.setText("2 meters");
				}else if (progressVal > 36 && progressVal <=50){
					seekBardist.setProgress(43);
					perTextDist.setText("5 meters");

				}else if (progressVal > 50 && progressVal <=65){
					seekBardist.setProgress(57);
					perTextDist.setText("10 meters");
				}else if (progressVal > 65 && progressVal <=79){
					perTextDist.setText("20 meters");
					seekBardist.setProgress(72);
				}else if (progressVal > 79 && progressVal <=93){
					seekBardist.setProgress(86);
					perTextDist.setText("50 meters");

				}else if (progressVal > 93){
					seekBardist.setProgress(100);
					perTextDist.setText("100 meters");
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {

			}
		});

		// Checking the camera button shows the camera hint; unchecking it shows the all-photos
		// hint.
		rbtnCamera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					hinttext.setText("Find duplicate photos amongst the ones that have been clicked with your Android device’s camera.");
				} else {
					hinttext.setText("Includes all photos & the ones from different sources(if any).");
				}

			}
		});

		// Mirrors the camera listener: checking the all-photos button shows the all-photos hint,
		// and unchecking it shows the camera hint.
		rbtnAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					hinttext.setText("Includes all photos & the ones from different sources(if any).");
				} else {
					hinttext.setText("Find duplicate photos amongst the ones that have been clicked with your Android device’s camera.");
				}

			}
		});
		// Uses a click listener rather than a check listener, so tapping the folder button again
		// reopens the picker even when it is already checked. The analytics call sits in its own
		// try, so an exception there cannot stop the dialog from opening.
		rbtnFolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					FreeAndroidCleaner.getInstance().trackEventgogl("Duplicate Setting Select folder",
							"Duplicate Setting Select folder", "Duplicate Setting Select folder");
				} catch (Exception e) {
					e.printStackTrace();
				}
				initFolderDialog();
				dialog.show();
			}
		});
		// Restores the raw saved positions; each label below is derived from the same saved value.
		seekbar.setProgress(MySharedPreference.getDuplicacyLevel(this));
		seekBartime.setProgress(MySharedPreference.getDuplicacyLevelTime(this));
		seekBardist.setProgress(MySharedPreference.getDuplicacyLevelDist(this));
		perText.setText(getValText(MySharedPreference.getDuplicacyLevel(this)));
		perTextTime.setText(setTimeText());
		// Builds the distance label as the number plus " meters". For example, a saved 43 gives 5,
		// shown as "5 meters"; any saved value up to 7 gives 0 and "Ignore filter".
		if (getProgressLevelDist(MySharedPreference.getDuplicacyLevelDist(this)) != 0) {
			perTextDist.setText(getProgressLevelDist(MySharedPreference.getDuplicacyLevelDist(this)) + " meters");
		} else {
			perTextDist.setText("Ignore filter");
		}

		// The saved DCAMERA flag chooses only between camera and all photos. The folder choice is
		// never restored, and a false flag checks the all-photos button.
		if (MySharedPreference.isDuplicacyCameraChecked("DCAMERA", this)) {
			hinttext.setText("Find duplicate photos amongst the ones that have been clicked with your Android device’s camera.");
			rbtnCamera.setChecked(true);
			rbtnAll.setChecked(false);
		} else {
			hinttext.setText("Includes all photos & the ones from different sources(if any).");
			rbtnAll.setChecked(true);
			rbtnCamera.setChecked(false);
		}

	}

	/**
	 * Asks for confirmation. Change finishes this instance and starts a new one with the extra
	 * FROM set to "C"; Cancel only closes the dialog.
	 */
	@SuppressWarnings({"ConstantConditions", "deprecation"})
	public void showdialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you want to change setting from recommended to custom?\n");
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("Change", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(context, DuplicateSetttings.class);
				intent.putExtra("FROM", "C");
				finish();
				startActivity(intent);
			}
		});
		builder.show();
	}

	/**
	 * Builds the label from the saved time in seconds. For example, 300 gives "5 minutes", 60
	 * gives "1 minute", 5 gives "5 seconds", 3600 gives "1 hour" and 86400 gives "24 hours".
	 * getProgressLevelTime never returns a negative value, so the last branch only sees 3600 or
	 * 86400.
	 */
	private String setTimeText() {
		String timesTxt;
		int time = getProgressLevelTime(MySharedPreference.getDuplicacyLevelTime(this));
		if (time >= 60 && time < 3600) {
			int minutes = time / 60;
			if (minutes > 1) {
				timesTxt = minutes + " minutes";
			} else {
				timesTxt = minutes + " minute";
			}
		} else if (time < 60 && time > 0) {
			if (time > 1) {
				timesTxt = time + " seconds";
			} else {
				timesTxt = time + " second";
			}
		} else if (time == 0) {
			timesTxt = "Ignore filter";
		} else {
			timesTxt = (time / 3600) + (time > 3600 ? " hours" : " hour");
		}
		return timesTxt;
	}

	/**
	 * Looks up every view by id; all later methods use these fields, so this must run first in
	 * onCreate.
	 */
	private void init() {
		rbtnCamera = (RadioButton) findViewById(R.id.rbtn_camera);
		rbtnAll = (RadioButton) findViewById(R.id.rbtn_all);
		rbtnFolder = (RadioButton) findViewById(R.id.rbtn_folder);

		seekbar = (SeekBar) findViewById(R.id.settings_seekbar1);
		seekBartime = (SeekBar) findViewById(R.id.settings_seekbar2);
		seekBardist = (SeekBar) findViewById(R.id.settings_seekbar3);
		plusbtn = (ImageButton) findViewById(R.id.btn_seekplus1);
		minusBtn = (ImageButton) findViewById(R.id.btn_seekminus1);
		plusbtntime = (ImageButton) findViewById(R.id.btn_seekplus2);
		minusBtntime = (ImageButton) findViewById(R.id.btn_seekminus2);
		plusbtndist = (ImageButton) findViewById(R.id.btn_seekplus3);
		minusBtndist = (ImageButton) findViewById(R.id.btn_seekminus3);
		seebarLayout1 = (LinearLayout) findViewById(R.id.seeklayout1);
		seebarLayout2 = (LinearLayout) findViewById(R.id.seeklayout2);
		seebarLayout3 = (LinearLayout) findViewById(R.id.seeklayout3);
		perText = (TextView) findViewById(R.id.per_set_duplicate1);
		hinttext = (TextView) findViewById(R.id.tvhint);
		perTextTime = (TextView) findViewById(R.id.per_set_duplicate2);
		perTextDist = (TextView) findViewById(R.id.per_set_duplicate3);
		okbtn = (Button) findViewById(R.id.okbtn);
		// Gives the shared folder list a new empty instance each time this screen is created, so a
		// list from an earlier visit is not used again.
		DuplicacyMidSettings.listItem = new ArrayList<>();
	}

	/**
	 * The plus/minus buttons step the matching bar by 25 and the time and distance bars by 14. The
	 * bounds check uses the position before the step. setTimeVal and setDistVal then snap the
	 * stepped value onto a stop, and setMatchingLevelText updates the matching label.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_seekplus1:
				if (seekbar.getProgress() < 100) {
					seekbar.setProgress(seekbar.getProgress() + 25);
					setMatchingLevelText(seekbar.getProgress());
				}
				break;
			case R.id.btn_seekminus1:
				if (seekbar.getProgress() > 0) {
					seekbar.setProgress(seekbar.getProgress() - 25);
					setMatchingLevelText(seekbar.getProgress());
				}
				break;
			case R.id.btn_seekplus2:
				if (seekBartime.getProgress() < 100) {
					// Snapped by setTimeVal. For example, 57 + 14 = 71 becomes 72 ("10 minutes"),
					// and 14 + 14 = 28 becomes 29.
					seekBartime.setProgress(seekBartime.getProgress() + 14);
					setTimeVal(seekBartime.getProgress());
				}
				break;
			case R.id.btn_seekminus2:
				if (seekBartime.getProgress() > 0) {
					// Going down, 72 − 14 = 58 snaps to 57 and 29 − 14 = 15 snaps to 14, so every
					// stop stays reachable in both directions.
					seekBartime.setProgress(seekBartime.getProgress() - 14);
					setTimeVal(seekBartime.getProgress());
				}
				break;
			case R.id.btn_seekplus3:
				if (seekBardist.getProgress() < 100) {
					seekBardist.setProgress(seekBardist.getProgress() + 14);
					setDistVal(seekBardist.getProgress());
				}
				break;
			case R.id.btn_seekminus3:
				if (seekBardist.getProgress() > 0) {
					seekBardist.setProgress(seekBardist.getProgress() - 14);
					setDistVal(seekBardist.getProgress());
				}
				break;
			// Saves the raw positions and the camera flag before any scan, so setListners restores
			// them next time. The branch depends on which radio button is checked, and the folder
			// scan is the fallback.
			case R.id.okbtn:
				MySharedPreference.setDupicacyLevel(context, seekbar.getProgress());
				MySharedPreference.setDupicacyLevelTime(context, seekBartime.getProgress());
				MySharedPreference.setDupicacyLevelDist(context, seekBardist.getProgress());
				MySharedPreference.setDuplicatesCameraChecked(context, rbtnCamera.isChecked(), "DCAMERA");
				// The camera branch keeps its task in the field and calls super.onPreExecute
				// first. Its onPostExecute opens DuplicatesScreen without finishing this screen.
				if (rbtnCamera.isChecked()) {
					duplicacyRefreshAsyncTask = new DuplicacyRefreshAsyncTask(
							DuplicateSetttings.this) {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							// Tells the shared duplicatesData that this is a camera scan and not a
							// folder scan.
							FreeAndroidCleaner.getInstance().duplicatesData.fromCamera = true;
							FreeAndroidCleaner.getInstance().duplicatesData.fromselectedFolder = false;
							Util.appendLogcleanupmaster(TAG, " DuplicacyRefreshAsyncTask  preexecute", "");
							pdialog = new ProgressDialog(DuplicateSetttings.this);
							getWindow().addFlags(
									WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
											|
											WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							pdialog.setMessage("正在擷取图片...");
							pdialog.setCanceledOnTouchOutside(false);
							pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pdialog.setCancelable(false);
							// Sizes the progress bar from the count of images in the three camera
							// paths.
							long cursorCountCamera = getCursorCountCamera();
							if (cursorCountCamera > 0) {
								pdialog.setMax((int) cursorCountCamera);
							}
							pdialog.show();
						}

						@Override
						protected void onProgressUpdate(String... values) {
							super.onProgressUpdate(values);
							try {
								pdialog.setProgress(Integer.parseInt(values[0]));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}

						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							// Converts time and distance with the same functions as the other
							// paths before DuplicatesScreen starts.
							GlobalData.duplicacyLevel = seekbar.getProgress();
							GlobalData.duplicacyTime = getProgressLevelTime(seekBartime.getProgress());
							GlobalData.duplicacyDist = getProgressLevelDist(seekBardist.getProgress());
							Util.appendLogcleanupmaster(TAG, " DuplicacyRefreshAsyncTask  onPostExecute", "");
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							pdialog.dismiss();
							Intent intent = new Intent(DuplicateSetttings.this, DuplicatesScreen.class);
							intent.putExtra("FROMCAMERA", true);
							SharedPrefUtil prefUtil = new SharedPrefUtil(DuplicateSetttings.this);
							prefUtil.saveBooleanToggle("FCAMERA", true);
							// No finish here, so this settings screen stays below the results
							// screen.
							startActivity(intent);
						}

					};
					duplicacyRefreshAsyncTask.execute("", "", "");

				} else if (rbtnAll.isChecked()) {

					// The all-photos branch sizes the progress bar from the count of every
					// external image.
					new DuplicacyRefreshAsyncTask(DuplicateSetttings.this) {

						@Override
						protected void onPreExecute() {
							Util.appendLogcleanupmaster(TAG,
									"DuplicacyRefreshAsyncTask called onpre", "");
							getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
									WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							// The camera button is unchecked in this branch, so fromCamera ends up
							// false.
							FreeAndroidCleaner.getInstance().duplicatesData.fromCamera = rbtnCamera.isChecked();
							FreeAndroidCleaner.getInstance().duplicatesData.fromselectedFolder = false;
							pdialog = new ProgressDialog(DuplicateSetttings.this);
							pdialog.setMessage("正在擷取图片...");
							pdialog.setCanceledOnTouchOutside(false);
							pdialog.setCancelable(false);
							long cursorCount = getCursorCount();
							if (cursorCount > 0) {
								pdialog.setMax((int) cursorCount);
							}
							pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pdialog.show();
							super.onPreExecute();
						}

						@Override
						protected void onProgressUpdate(String... values) {
							super.onProgressUpdate(values);
							try {
								pdialog.setProgress(Integer.parseInt(values[0]));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}

						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							pdialog.dismiss();
							GlobalData.duplicacyLevel = seekbar.getProgress();
							GlobalData.duplicacyTime = getProgressLevelTime(seekBartime.getProgress());
							GlobalData.duplicacyDist = getProgressLevelDist(seekBardist.getProgress());
							Log.d("CRITERIA0", GlobalData.duplicacyDist + " " + GlobalData.duplicacyLevel + "  " + GlobalData.duplicacyTime);
							Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask called onpost", "");
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							Intent intent = new Intent(DuplicateSetttings.this, DuplicatesScreen.class);
							intent.putExtra("FROMCAMERA", rbtnCamera.isChecked());
							Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask onpost screen called " + rbtnCamera.isChecked(), "");
							SharedPrefUtil prefUtil = new SharedPrefUtil(DuplicateSetttings.this);
							prefUtil.saveBooleanToggle("FCAMERA", rbtnCamera.isChecked());
							finish();
							startActivity(intent);
						}
					}.execute();
				} else {
					// The folder branch from OK scans whatever DuplicacyMidSettings.listItem
					// holds. With no folders picked, getFolderCursorCount returns 0 and the bar
					// keeps its default maximum.
					new DuplicacyRefreshAsyncTask(DuplicateSetttings.this) {
						@Override
						protected void onPreExecute() {
							Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask called onpre", "");
							getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							FreeAndroidCleaner.getInstance().duplicatesData.fromCamera = rbtnCamera.isChecked();
							FreeAndroidCleaner.getInstance().duplicatesData.fromselectedFolder = true;
							pdialog = new ProgressDialog(DuplicateSetttings.this);
							pdialog.setMessage("正在擷取图片...");
							pdialog.setCanceledOnTouchOutside(false);
							pdialog.setCancelable(false);
							long cursorCountFolder = getFolderCursorCount();
							if (cursorCountFolder > 0) {
								pdialog.setMax((int) cursorCountFolder);
							}
							pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pdialog.show();
							super.onPreExecute();
						}

						@Override
						protected void onProgressUpdate(String... values) {
							super.onProgressUpdate(values);
							try {
								pdialog.setProgress(Integer.parseInt(values[0]));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}

						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							GlobalData.duplicacyLevel = seekbar.getProgress();
							GlobalData.duplicacyTime = getProgressLevelTime(seekBartime.getProgress());
							GlobalData.duplicacyDist = getProgressLevelDist(seekBardist.getProgress());
							pdialog.dismiss();
							Log.d("CRITERIA0", GlobalData.duplicacyDist + " " + GlobalData.duplicacyLevel + "  " + GlobalData.duplicacyTime);
							Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask called onpost", "");
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							Intent intent = new Intent(DuplicateSetttings.this, DuplicatesScreen.class);
							intent.putExtra("FROMCAMERA", rbtnCamera.isChecked());
							Util.appendLogcleanupmaster(TAG, "DuplicacyRefreshAsyncTask onpost screen called " + rbtnCamera.isChecked(), "");
							SharedPrefUtil prefUtil = new SharedPrefUtil(DuplicateSetttings.this);
							prefUtil.saveBooleanToggle("FCAMERA", rbtnCamera.isChecked());
							finish();
							startActivity(intent);
						}
					}.execute();
				}
				break;
		}
	}

	/**
	 * Counts MediaStore images whose DATA path contains any selected folder path, joining one LIKE
	 * clause per folder with OR. For example, folders /a and /b give "DATA like ? OR DATA like ?"
	 * with the arguments "%/a%" and "%/b%". The method returns 0 for an empty list or any
	 * exception, and finally closes the cursor on every path.
	 */
	private long getFolderCursorCount() {// only folder wise
		Cursor cursor = null;
		try {
			String[] proj = {MediaStore.Images.Media._ID};
			if (DuplicacyMidSettings.listItem.isEmpty()) {
				return 0;
			}
			// one "like ?" clause per selected folder
			StringBuilder selection = new StringBuilder();
			String[] selectionArgs = new String[DuplicacyMidSettings.listItem.size()];
			for (int i = 0; i < DuplicacyMidSettings.listItem.size(); i++) {
				if (i > 0) {
					selection.append(" OR ");
				}
				selection.append(MediaStore.Images.Media.DATA).append(" like ?");
				// The percent signs on both sides let LIKE match the folder path anywhere in DATA,
				// so images in subfolders are counted too.
				selectionArgs[i] = "%" + DuplicacyMidSettings.listItem.get(i).getPath() + "%";
			}


			cursor = getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
							selection.toString(), selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC"
					);
			// If query returns null, getCount throws; the exception is caught and the method
			// returns 0.
			Log.i("CURSORCOUNT1", "" + cursor.getCount());
			Util.appendLog("imagecount =" + cursor.getCount(), "cameracount.txt");
			return cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Snaps a plus/minus result using cut points 14, 28, 42, 56, 70, 84 and 98. These differ from
	 * the drag cut points, but every stop the buttons reach gets the same label as
	 * getProgressLevelDist: 14 → 1, 29 → 2, 72 → 20, 100 → 100.
	 */
	private void setDistVal(int progressVal) {
		if (progressVal < 14) {
			seekBardist.setProgress(0);
			perTextDist.setText("Ignore filter");
		} else if (progressVal < 28) {
			seekBardist.setProgress(14);
			perTextDist.setText("1 meter");
		} else if (progressVal < 42) {
			seekBardist.setProgress(29);
			perTextDist.setText("2 meters");

		} else if (progressVal < 56) {
			seekBardist.setProgress(43);
			perTextDist.setText("5 meters");
		} else if (progressVal < 70) {
			seekBardist.setProgress(57);
			perTextDist.setText("10 meters");
		} else if (progressVal < 84) {
			perTextDist.setText("20 meters");
			seekBardist.setProgress(72);
		} else if (progressVal < 98) {
			seekBardist.setProgress(86);
			perTextDist.setText("50 meters");
		} else if (progressVal >= 98) {
			seekBardist.setProgress(100);
			perTextDist.setText("100 meters");
		}
	}

	/**
	 * Works like setDistVal for the time bar. Each resulting stop agrees with
	 * getProgressLevelTime: 43 → 60 seconds ("1 minute"), 86 → 3600 ("1 hour"), 100 → 86400 ("24
	 * hours").
	 */
	private void setTimeVal(int progressVal) {
		if (progressVal < 14) {
			seekBartime.setProgress(0);
			perTextTime.setText("Ignore filter");
		} else if (progressVal < 28) {
			seekBartime.setProgress(14);
			perTextTime.setText("1 second");
		} else if (progressVal < 42) {
			seekBartime.setProgress(29);
			perTextTime.setText("5 seconds");
		} else if (progressVal < 56) {
			seekBartime.setProgress(43);
			perTextTime.setText("1 minute");
		} else if (progressVal < 70) {
			seekBartime.setProgress(57);
			perTextTime.setText("5 minutes");
		} else if (progressVal < 84) {
			perTextTime.setText("10 minutes");
			seekBartime.setProgress(72);
		} else if (progressVal < 98) {
			seekBartime.setProgress(86);
			perTextTime.setText("1 hour");
		} else if (progressVal >= 98) {
			seekBartime.setProgress(100);
			perTextTime.setText("24 hours");
		}
	}

	/**
	 * Changes the label only for exact stops 0, 25, 50, 75 and 100. Any other value leaves the
	 * current text as it is.
	 */
	private void setMatchingLevelText(int progressVal) {

		if (progressVal == 0) {
			perText.setText("最少相似");
		} else if (progressVal == 25) {
			perText.setText("有点相似");
		} else if (progressVal == 50) {
			perText.setText("几乎相似");
		} else if (progressVal == 75) {
			perText.setText("非常相似");
		} else if (progressVal == 100) {
			perText.setText("精确");
		}
	}

	/**
	 * Shows a non-cancellable low-battery warning. Ok saves the settings and fills GlobalData
	 * before the scan starts. It then runs the scan behind a spinner-style dialog with no maximum
	 * or progress updates and opens DuplicatesScreen. Nothing here sets fromCamera or
	 * fromselectedFolder, so the scan uses whatever duplicatesData last held.
	 */
	@SuppressWarnings("deprecation")
	public void showdialogcompress2() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage("Battery low (15%). Charge your device before processing aborts.");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				MySharedPreference.setDupicacyLevel(context, seekbar.getProgress());
				MySharedPreference.setDupicacyLevelTime(context, seekBartime.getProgress());
				MySharedPreference.setDupicacyLevelDist(context, seekBardist.getProgress());
				MySharedPreference.setDuplicatesCameraChecked(context, rbtnCamera.isChecked(), "DCAMERA");
				GlobalData.duplicacyLevel = seekbar.getProgress();
				GlobalData.duplicacyTime = getProgressLevelTime(seekBartime.getProgress());
				GlobalData.duplicacyDist = getProgressLevelDist(seekBardist.getProgress());

				new DuplicacyRefreshAsyncTask(context) {

					@Override
					protected void onPreExecute() {
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
								WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						pdialog = new ProgressDialog(DuplicateSetttings.this.context);
						pdialog.setMessage("Finding Duplicates...");
						pdialog.setCanceledOnTouchOutside(false);
						pdialog.setCancelable(false);
						pdialog.show();
						super.onPreExecute();
					}

					@Override
					protected void onPostExecute(String result) {
						pdialog.dismiss();
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						Intent intent = new Intent(DuplicateSetttings.this.context, DuplicatesScreen.class);
						intent.putExtra("FROMCAMERA", rbtnCamera.isChecked());
						SharedPrefUtil prefUtil = new SharedPrefUtil(DuplicateSetttings.this);
						prefUtil.saveBooleanToggle("FCAMERA", rbtnCamera.isChecked());
						finish();
						startActivity(intent);
						// In this path super.onPostExecute runs last, after finish and
						// startActivity.
						super.onPostExecute(result);
					}

				}.execute();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.show();
	}

	/**
	 * Reports the stored batterylevel. For example, a broadcast with level 12 gives "Battery level
	 * is 12% …". Ok only closes the dialog.
	 */
	@SuppressWarnings("deprecation")
	public void showdialogcompress() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setMessage("Battery level is " + batterylevel + "% which is too low to continue processing.");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();

	}


	/**
	 * Hides the reset item; onOptionsItemSelected still handles it if it is ever selected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_settings, menu);
		menu.findItem(R.id.action_reset).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Home closes the screen. Reset moves the bars to 25, 72 and 72 without saving anything. The
	 * distance label follows the saved distance rather than the 72 just set.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.action_reset) {
			seekbar.setProgress(25);
			perText.setText("有点相似");
			seekBardist.setProgress(72);
			seekBartime.setProgress(72);
			perTextTime.setText("10 minutes");
			if (getProgressLevelDist(MySharedPreference.getDuplicacyLevelDist(this)) != 0) {
				perTextDist.setText("20 meter");
			} else {
				perTextDist.setText("忽略过滤器");
			}

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a one-button info dialog about the matching level. The View parameter gives it the
	 * public void(View) shape that an XML onClick handler needs.
	 */
	public void matchdialog(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		//你可以设定相似程度为最小相似到完全匹配的重复照片。
		builder.setMessage("You can set the Matching Level for resultant duplicate photos ranging from least similar to exact duplicates.");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.show();
	}

	@SuppressWarnings("deprecation")
	public void timedialog(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		//时间间隔决定了捕获日期之间的间隔从1秒到24小时。 如果你不想比较时间间隔的照片，可以通过将滑块向左滑动来关闭“时间间隔”设置。
		builder.setMessage("Time Interval determines an interval between capture dates ranging from 1 second to 24 hours. If you don't want to compare photos on the basis of Time Interval, you can turn off 'Time Interval' setting by sliding the slider to the left.");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.show();
	}

	@SuppressWarnings("deprecation")
	public void gpsdialog(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		//此设置确定照片之间的位置差异，范围从1米到100米。 如果您不想比较基于位置的照片，您可以通过将滑块向左滑动来关闭“GPS”设置。
		builder.setMessage("This setting determines the location difference between the photos and ranges from 1 meter to 100 meters. If you don't want to compare photos on the basis of location, you can turn off the 'GPS' setting by sliding the slider to left.");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.show();
	}

	/**
	 * Counts images whose DATA contains one of three DCIM subpaths. SQLite LIKE ignores ASCII
	 * case, so "%/dcim/camera/%" also matches "/DCIM/Camera/". The method returns 0 on any
	 * exception and always closes the cursor.
	 */
	private long getCursorCountCamera() {
		Cursor cursor = null;
		try {
			String[] proj = {BaseColumns._ID};
			String selection = MediaStore.Images.Media.DATA + " like ? OR " + MediaStore.Images.Media.DATA + " like ? OR " + MediaStore.Images.Media.DATA + " like ?";
			String[] selectionArgs = {"%/dcim/camera/%", "%/dcim/100MEDIA/%", "%/dcim/100andro/%"};

			cursor = getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
							selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC"
					);
			Log.i("CURSORCOUNT1", "" + cursor.getCount());
			Util.appendLog("imagecount =" + cursor.getCount(), "cameracount.txt");
			return cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * A null selection counts every image in external storage. The DATE_TAKEN ordering does not
	 * change the count.
	 */
	private long getCursorCount() {
		Cursor cursor = null;
		try {
			String[] proj = {BaseColumns._ID};
			String selection = null;
			String[] selectionArgs = null;

			cursor = getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
							selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC"
					);
			return cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * One try covers all three steps, so an exception from any of them is only logged and
	 * super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				// stopExecuting is static, so it applies to the task class as a whole and not just
				// this screen's task. It is set only on API levels above M.
				DuplicacyRefreshAsyncTask.stopExecuting = true;
			}
			// The progress dialog goes with its window; the task's later dismiss is then a no-op.
			if (pdialog != null) {
				pdialog.dismiss();
			}
			// Balances the registerReceiver call in onCreate; an exception here, such as when the
			// receiver is not registered, is caught below.
			unregisterReceiver(breceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Turns a distance bar position into meters, splitting midway between stops. For example, 29 →
	 * 2, 50 → 5, 72 → 20 and 94 → 100. Negative positions fall into the first branch and give 0.
	 */
	public static int getProgressLevelDist(int progressVal) {
		if (progressVal <= 7) {
			return 0;
		} else if (progressVal > 7 && progressVal <= 21) {
			return 1;
		} else if (progressVal > 21 && progressVal <= 36) {
			return 2;

		} else if (progressVal > 36 && progressVal <= 50) {
			return 5;

		} else if (progressVal > 50 && progressVal <= 65) {
			return 10;

		} else if (progressVal > 65 && progressVal <= 79) {
			return 20;

		} else if (progressVal > 79 && progressVal <= 93) {
			return 50;

		} else if (progressVal > 93) {
			return 100;
		}
		return 0;
	}

	/**
	 * Turns a time bar position into seconds with the same cut points as getProgressLevelDist. For
	 * example, 14 → 1, 43 → 60, 86 → 3600 and 100 → 86400; up to 7 gives 0, meaning the filter is
	 * off.
	 */
	public static int getProgressLevelTime(int progressVal) {
		if (progressVal <= 7) {
			return 0;
		} else if (progressVal > 7 && progressVal <= 21) {
			return 1;
		} else if (progressVal > 21 && progressVal <= 36) {
			return 5;

		} else if (progressVal > 36 && progressVal <= 50) {
			return 60;

		} else if (progressVal > 50 && progressVal <= 65) {
			return 300;

		} else if (progressVal > 65 && progressVal <= 79) {
			return 600;

		} else if (progressVal > 79 && progressVal <= 93) {
			return 3600;

		} else if (progressVal > 93) {
			return 86400;
		}
		return 0;
	}

	/**
	 * Uses the same midpoints as the matching drag listener. Any value above 87, including
	 * anything past 100, gets the last label.
	 */
	private String getValText(int progressVal) {
		if (progressVal <= 12) {
			return "最少相似";
		} else if (progressVal > 12 && progressVal <= 37) {
			return "有点相似";
		} else if (progressVal > 37 && progressVal <= 62) {
			return "几乎相似";
		} else if (progressVal > 62 && progressVal <= 87) {
			return "非常相似";
		} else {
			return "精确";
		}
	}

	/**
	 * Reads level, scale, temperature and voltage from each battery broadcast, defaulting each to
	 * -1. Only level is copied out, without dividing by scale, so it reads as a percentage when
	 * scale is 100, for example 45 of 100.
	 */
	public class BatteryChangeReceiver extends BroadcastReceiver {

		int scale = -1;
		int level = -1;
		int voltage = -1;
		int temp = -1;

		@Override
		public void onReceive(Context context, Intent intent) {
			level = intent.getIntExtra("level", -1);
			scale = intent.getIntExtra("scale", -1);
			temp = intent.getIntExtra("temperature", -1);
			voltage = intent.getIntExtra("voltage", -1);

			// The receiver is registered without a handler, so onReceive runs on the main thread,
			// the same thread that reads batterylevel in showdialogcompress.
			batterylevel = level;
		}

	}

}
