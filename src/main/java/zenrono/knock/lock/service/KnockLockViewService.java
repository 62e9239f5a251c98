/*
 * Shows the lock screen as a full-screen overlay window above other apps. Each start made while
 * LockFlags' ISLOCK is true removes any earlier window, builds layout params from isSecure(),
 * inflates a vertical two-page pager and adds it to the window once overlay permission is granted.
 * Page 0 is a slide screen with a live clock. Page 1 is a four-button passcode pad when a PIN is
 * set; otherwise it is an empty page, and selecting it removes the overlay. A correct code or
 * backup PIN stops the service, and onDestroy removes the window and the time-tick receiver.
 */
package zenrono.knock.lock.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenrono.knock.lock.AvStudio.DcDataName;
import zenrono.knock.lock.R;
import zenrono.knock.lock.activity.PermissionActivity;
import zenrono.knock.lock.utils.BitmapLoader;
import zenrono.knock.lock.utils.BlurProcessor;
import zenrono.knock.lock.utils.EventLogger;
import zenrono.knock.lock.utils.LockFlags;
import zenrono.knock.lock.utils.LockStateManager;
import zenrono.knock.lock.utils.ShimmerFrameLayout;

import androidx.viewpager.widget.ViewPager;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class KnockLockViewService extends Service implements View.OnClickListener {

	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	private Context context = null;
	private LayoutInflater inflater = null;
	private View rootView = null;
	/**
	 * Holds isSecure() as read in the last createLayoutParams call, and picks the flag set there.
	 */
	private boolean keyguardActive = false;
	private boolean overlayEnabled = false;
	/**
	 * Holds the latest start id; removeOverlayView passes it to stopSelf(int), which is ignored if
	 * a newer start has arrived.
	 */
	private int startId = 0;

	VerticalViewPager viewPager;
	LockPagerAdapter pagerAdapter;
	RelativeLayout slideLockView;
	RelativeLayout passcodeView;
	RelativeLayout nullView;
	ImageView backgroundView;
	ShimmerFrameLayout shimmerLayout;
	TextView hourText;
	TextView minuteText;
	TextView dateText;
	TextView dayText;
	ImageView clockBorderView;
	ImageView clockRotateView;
	TimeTickReceiver timeTickReceiver;
	/**
	 * Set once timeTickReceiver is registered; both unregister calls check it, since unregistering
	 * a receiver that is not registered throws.
	 */
	boolean receiverRegistered;
	Button btnOne;
	Button btnTwo;
	Button btnThree;
	Button btnFour;
	TextView messageText;
	LinearLayout mainLayout;
	LinearLayout forgotLayout;
	TextView forgotPwdText;
	ImageView unlockButton;
	EditText backupPinEdit;
	/**
	 * Holds one letter from A to D per pad press; it is cleared after a wrong full-length entry
	 * and recreated in each initViews.
	 */
	StringBuffer passwordBuffer;
	String correctPassword = "";

	DcDataName dataName;
	/**
	 * Read from prf_set_pin in inflateViews; it chooses page 1 and whether selecting that page
	 * unlocks.
	 */
	boolean pinSet;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void setupDisplay() {
		// Reached only from addOverlayView, right after the root view is added to the window.
		initViews();

	}


	private void addOverlayView() {
		// Each start that asked for the permission waits for it, but the window is added once
		// (an added view has the window as its parent).
		if (windowManager != null && rootView != null && layoutParams != null && rootView.getParent() == null) {
			// Returning false leaves every touch to the child views, such as the pager.
			rootView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent event) {
					return false;
				}
			});
			windowManager.addView(rootView, layoutParams);
			setupDisplay();
		}

	}


	private void initViews() {
		passwordBuffer = new StringBuffer();
		// The saved code is read again on each build, so a changed code applies the next time the
		// lock is shown.
		correctPassword = EventLogger.getString("pref_confirmpassword", getApplicationContext());

		if (slideLockView != null) {
			shimmerLayout = slideLockView
					.findViewById(R.id.shimmer_layout_slidelockview);
			hourText = slideLockView
					.findViewById(R.id.txt_hour_lock);
			minuteText = slideLockView
					.findViewById(R.id.txt_minutes_lock);
			dateText = slideLockView
					.findViewById(R.id.txt_date_lock);
			dayText = slideLockView
					.findViewById(R.id.txt_day_lock);
			clockBorderView = slideLockView
					.findViewById(R.id.img_clockborder_slidelockview);
			clockRotateView = slideLockView
					.findViewById(R.id.img_clockrotate_slidelockview);
			Animation blink = AnimationUtils.loadAnimation(context,
					R.anim.blink);
			Animation rotate = AnimationUtils.loadAnimation(context,
					R.anim.rotate);
			clockBorderView.startAnimation(blink);
			clockRotateView.startAnimation(rotate);
			IntentFilter timeTickFilter = new IntentFilter();
			timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
			// A rebuild drops the receiver of the views it replaces.
			if (receiverRegistered)
				unregisterReceiver(timeTickReceiver);
			timeTickReceiver = new TimeTickReceiver(hourText, minuteText,
					dateText, dayText);
			// ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in
			// code, so this registration keeps the clock moving.
			registerReceiver(timeTickReceiver, timeTickFilter);
			receiverRegistered = true;
			// The first tick only comes at the next minute change, so this call fills the clock at
			// once.
			new ClockTextUpdater(hourText, minuteText, dateText, dayText).updateTime();
			shimmerLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_270);
			shimmerLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
			shimmerLayout.startShimmerAnimation();
		}

		if (passcodeView != null) {
			btnOne = passcodeView.findViewById(R.id.btn_oneLOCK);
			btnTwo = passcodeView.findViewById(R.id.btn_twoLOCK);
			btnThree = passcodeView.findViewById(R.id.btn_threeLOCK);
			btnFour = passcodeView.findViewById(R.id.btn_fourLOCK);
			messageText = passcodeView
					.findViewById(R.id.txt_msglock);
			mainLayout = passcodeView
					.findViewById(R.id.layout_main_lock);
			forgotLayout = passcodeView
					.findViewById(R.id.layout_forgotlayout);
			forgotPwdText = passcodeView
					.findViewById(R.id.btn_forgotpwd_lock);
			unlockButton = passcodeView
					.findViewById(R.id.btn_unlock_lock);
			backupPinEdit = passcodeView
					.findViewById(R.id.edt_backuppin_lock);
			backupPinEdit.setTypeface(Typeface.DEFAULT);
			// The transformation masks what is typed, while getText() still returns the plain
			// digits for the unlock check.
			backupPinEdit
					.setTransformationMethod(new PasswordTransformationMethod());
			// The service handles all six clicks itself in onClick, which tells them apart by view
			// id.
			btnOne.setOnClickListener(this);
			btnTwo.setOnClickListener(this);
			btnThree.setOnClickListener(this);
			btnFour.setOnClickListener(this);
			forgotPwdText.setOnClickListener(this);
			unlockButton.setOnClickListener(this);
		}


	}

	/**
	 * The flags depend on isSecure(); both branches use the overlay type that Android 8+ allows
	 * apps. The flags set in the constructor are overwritten by the version branch below.
	 */
	private void createLayoutParams() {
		// isSecure() is read again on every locked start, so a changed setting applies at the next
		// lock.
		keyguardActive = LockStateManager.getInstance(context).isSecure();

		if (keyguardActive) {
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
		} else {
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
		}

		// The flags below replace the ones given to the constructor
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// On Lollipop and later, FLAG_TRANSLUCENT_STATUS is used only when secure and
			// overlayEnabled; every other case there gets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS alone.
			// Either way FLAG_NOT_FOCUSABLE is no longer set.
			if (keyguardActive) {
				if (overlayEnabled) {

					layoutParams.flags = android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				} else {

					layoutParams.flags = android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
				}
			} else {
				layoutParams.flags = android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
			}
		} else {
			layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}

		// The window manager is only fetched when null; onStartCommand clears it before calling
		// here on a restart.
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
	}

	private void inflateViews() {
		if (inflater == null) {
			inflater = (LayoutInflater) getBaseContext() .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		}

		// The whole tree is built only when rootView is null, which onStartCommand and
		// removeOverlayView both bring about.
		if (rootView == null) {
			// Inflated with no parent view, because addOverlayView later adds it to the window
			// manager.
			rootView = inflater.inflate(R.layout.fragment_parentlockview, null);
			viewPager = rootView.findViewById(R.id.pager);
			pagerAdapter = new LockPagerAdapter();
			// Both page layouts are inflated unattached; the adapter adds them to the pager in
			// instantiateItem.
			slideLockView = (RelativeLayout) inflater.inflate(
					R.layout.fragment_slideunlockscreen, null);
			passcodeView = (RelativeLayout) inflater.inflate(
					R.layout.fragment_passcodescreen, null);
			nullView = (RelativeLayout) inflater.inflate(
					R.layout.fragment_nullview, null);
			backgroundView = rootView
					.findViewById(R.id.imgview_main_background);

			 pinSet = EventLogger.getBoolean("prf_set_pin", getApplicationContext());

			boolean photoEnabled = EventLogger.getBoolean("pref_bg_photo_enabled",
					context);
			boolean presetEnabled = EventLogger.getBoolean("pref_bg_enabled", context);
			int position = EventLogger.getInt("pref_bg_selected_position",
					context);
			String photoUri = EventLogger.getString("pref_bg_photo_uri", context);
			Bitmap bitmap;
			int blur = EventLogger.getInt("prf_set_blur_radious", context);

			// A photo takes priority over a preset. The preset branch and the final branch both
			// load the image at the saved position, so they differ only in which flag led there.
			if (photoEnabled == true) {
				backgroundView.setBackground(null);
				backgroundView.setBackgroundColor(Color.TRANSPARENT);
				bitmap = BitmapLoader.load(Uri.parse(photoUri));
				// A radius of 0 or less shows the bitmap as it is; above 0 the processor blurs it
				// with that radius and a max size of 200.
				if (blur > 0) {
					BlurProcessor blurProcessor = BlurProcessor
							.getInstance(getApplicationContext());
					blurProcessor.setMaxSize(200f);
					blurProcessor.setRadius(blur);
					Bitmap blurredBitmap = blurProcessor.apply(bitmap);
					backgroundView.setBackground(new BitmapDrawable(context
							.getResources(), blurredBitmap));
				} else {
					backgroundView.setBackground(new BitmapDrawable(context
							.getResources(), bitmap));
				}

			}else if(presetEnabled==true){
				backgroundView.setBackground(null);
				backgroundView.setBackgroundColor(Color.TRANSPARENT);
				bitmap = dataName.loadImage(position);
				if (blur > 0) {
					BlurProcessor blurProcessor = BlurProcessor
							.getInstance(getApplicationContext());
					blurProcessor.setMaxSize(200f);
					blurProcessor.setRadius(blur);
					Bitmap blurredBitmap = blurProcessor.apply(bitmap);
					backgroundView.setBackground(new BitmapDrawable(context
							.getResources(), blurredBitmap));
				} else {
					backgroundView.setBackground(new BitmapDrawable(context
							.getResources(), bitmap));
				}

			} else {
				backgroundView.setBackground(null);
				backgroundView.setBackgroundColor(Color.TRANSPARENT);
				bitmap = dataName.loadImage(position);

				if (blur > 0) {
					BlurProcessor blurProcessor = BlurProcessor
							.getInstance(getApplicationContext());
					blurProcessor.setMaxSize(200f);
					blurProcessor.setRadius(blur);
					Bitmap blurredBitmap = blurProcessor.apply(bitmap);
					backgroundView.setBackground(new BitmapDrawable(context
							.getResources(), blurredBitmap));
				} else {
					backgroundView.setBackground(new BitmapDrawable(context
							.getResources(), bitmap));
				}
			}



			// The slide view is always page 0, and page 1 depends on pinSet, so the pager always
			// holds two pages.
			if (pinSet == true) {
				pagerAdapter.addPageAt(slideLockView, 0);
				pagerAdapter.addPageAt(passcodeView, 1);
			} else {
				pagerAdapter.addPageAt(slideLockView, 0);
				pagerAdapter.addPageAt(nullView, 1);
			}
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(0);
			pagerAdapter.notifyDataSetChanged();
			// Only onPageSelected acts; the other two callbacks are empty.
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageSelected(int position) {
					// Without a PIN, sliding to the second page unlocks
					if (pinSet == false) {
						if (viewPager.getCurrentItem() == 1) {
							removeOverlayView();
						}
					}

				}
			});
		}

	}


	/**
	 * Needs API 19, and rootView must not be null; removeOverlayView checks that first.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private boolean isAttached() {
		return rootView.isAttachedToWindow();
	}

	private boolean isLocked() {
		// ISLOCK controls onStartCommand: when it is false, a start only records its id.
		return LockFlags.getBoolean("ISLOCK");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// LockFlags is set up before any start reads ISLOCK, and DcDataName is created here
		// because inflateViews loads preset backgrounds through it.
		LockFlags.init(this);
		dataName = new DcDataName(context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This also handles a stop from a correct code or backup PIN, which calls stopSelf()
		// without removing the window.
		removeOverlayView();
		if (receiverRegistered)
			unregisterReceiver(timeTickReceiver);


	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.startId = startId;
		if (isLocked()) {
			if (windowManager != null) {
				// getParent() is non-null only while the view is in the window, so only an added
				// view is removed.
				if (rootView != null && rootView.getParent() != null) {
					windowManager.removeView(rootView);
				}

				// Clearing these fields makes createLayoutParams and inflateViews rebuild
				// everything, so each locked start shows a new tree with the current preferences.
				windowManager = null;
				layoutParams = null;
				inflater = null;
				rootView = null;
			}
			createLayoutParams();
			inflateViews();
			checkOverlayPermission();
		}
		// NOT_STICKY: if the process is killed, the overlay is not recreated until the next
		// explicit start.
		return Service.START_NOT_STICKY;
	}

	private void checkOverlayPermission() {
		// Before Android 6 the overlay permission needs no runtime grant, so the window is added
		// at once.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			boolean hasOverlayPermission = Settings.canDrawOverlays(context);
			if (!hasOverlayPermission) {
				// A service context needs NEW_TASK to open PermissionActivity.
				Intent intent = new Intent(context, PermissionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// The add waits for a value from observeState(); the callback ignores the Boolean
				// it receives, so any value it is given triggers an add attempt.
				LockStateManager.getInstance(context).observeState()
						.h(e.g.b.a_2.b())
						.g(new e.i.b_2<Boolean>() {
							@Override
							public void b(Boolean t) {
								addOverlayView();
							}
						});

			} else {
				addOverlayView();
			}

		} else {
			addOverlayView();
		}

	}

	private boolean removeOverlayView() {
		// Only an attached window is removed. Both fields are then cleared and the service stops
		// for the recorded start id, so a later start builds a fresh tree.
		if (windowManager != null && rootView != null && isAttached()) {
			windowManager.removeView(rootView);
			rootView = null;
			windowManager = null;
			stopSelf(startId);
			return true;
		}
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each pad button adds one letter, so a code is a string over A to D; for example,
		// pressing one, three, one gives "ACA".
		case R.id.btn_oneLOCK:
			passwordBuffer.append("A");
			checkPassword();
			break;
		case R.id.btn_twoLOCK:
			passwordBuffer.append("B");
			checkPassword();

			break;
		case R.id.btn_threeLOCK:
			passwordBuffer.append("C");
			checkPassword();

			break;
		case R.id.btn_fourLOCK:
			passwordBuffer.append("D");
			checkPassword();

			break;
		case R.id.btn_forgotpwd_lock:
			// Switches between the pad and the backup-PIN form, so exactly one of them is visible
			// after each press.
			if (mainLayout.getVisibility() == View.VISIBLE) {
				mainLayout.setVisibility(View.GONE);
				forgotLayout.setVisibility(View.VISIBLE);
			} else {
				mainLayout.setVisibility(View.VISIBLE);
				forgotLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_unlock_lock:
			String backupPin = EventLogger.getString("pref_backup_pin", context);
			String enteredPin = backupPinEdit.getText().toString();
			// The match ignores case; on a match the service stops, and onDestroy then removes the
			// overlay.
			if (enteredPin.equalsIgnoreCase(backupPin)) {
				 stopSelf();
			} else {
				messageText.setText("Incorrect Backup Pin");
			}
			break;
		default:
			break;

		}

	}

	private void checkPassword() {
		// Runs after every key press. A match stops the service, a full-length mismatch shows the
		// error and clears the buffer, and a shorter entry clears the message. With code "ABD",
		// for example, "AB" waits, "ABC" is rejected and reset, and "ABD" unlocks.
		if (passwordBuffer.toString().equalsIgnoreCase(correctPassword)) {
			 stopSelf();
		} else if ((passwordBuffer.length()==correctPassword.length()) && !passwordBuffer.toString().equalsIgnoreCase(correctPassword)) {
			messageText.setText("Incorrect Password");
			if (passwordBuffer.length() != 0) {
				passwordBuffer.setLength(0);
			}
		} else {
			messageText.setText("");
		}
	}
}
