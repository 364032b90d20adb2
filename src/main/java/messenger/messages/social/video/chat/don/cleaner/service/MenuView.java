/*
 * Shows a full-screen overlay window with two trigger buttons and an arc of menu items that fly
 * out of the tapped button. show attaches the view to the WindowManager and clicks the left or
 * right button depending on whether the touch x is above 550 px, which sets the arc side and runs
 * the show animation. A second click on that button, or a tap on the background, runs the hide
 * animation, whose per-item end listeners remove the view from the window. Item clicks first close
 * the menu through the background, then start an activity in a new task.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.arclayout.Arc;
import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.activity.BoosterActivity;
import messenger.messages.social.video.chat.don.cleaner.activity.CPUCoolerActivity;
import messenger.messages.social.video.chat.don.cleaner.activity.JunkFileActivity;
import messenger.messages.social.video.chat.don.cleaner.utils.AnimatorUtils;

public class MenuView extends FrameLayout implements View.OnClickListener {
	@BindView(R.id.btnFab)
	Button             fab;
	@BindView(R.id.btnFabRight)
	Button             btnFabRight;
	@BindView(R.id.arc_layout)
	ArcLayout          arcLayout;
	@BindView(R.id.menu_layout)
	View menuLayout;

	/**
	 * touchX is the raw x; touchY holds the raw y minus the left button's height.
	 */
	public int touchX;
	public int touchY;
	private WindowManager.LayoutParams mParams;
	private WindowManager    mManager;
	Context                  context;

	/**
	 * Full display size from system resources, used to offset item animations by half the screen
	 * height.
	 */
	int SCREEN_WIDTH, SCREEN_HEIGHT;
	public static String EXTRA_MENU_BOOSTER = "EXTRA_MENU_BOOSTER";

	public MenuView(Context context) {
		super(context);
		init();
	}

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void init() {
		this.context = getContext();
		LayoutInflater infl = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		infl.inflate(R.layout.menu_view, this, true);
		// Binding must precede initManager, which sets listeners on the bound views.
		ButterKnife.bind(this);
		SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
		SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
		initManager();
	}

	private void initManager() {
		// The 100x100 size is replaced below by MATCH_PARENT; FLAG_NOT_FOCUSABLE leaves key input
		// to the window underneath.
		this.mParams = new WindowManager.LayoutParams(100, 100, BubbleView.OVERLAY_TYPE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		this.mManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		this.mParams.gravity = Gravity.TOP | Gravity.LEFT;
		this.mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.mParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		// Each button sets the arc side before toggling the menu.
		fab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				arcLayout.setArc(Arc.LEFT);
				onFabClick(v);
			}
		});
		btnFabRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				arcLayout.setArc(Arc.RIGHT);
				onFabClick(v);
			}
		});
		menuLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The background is disabled for 550 ms, the animation length, so taps during an
				// animation are ignored.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						menuLayout.setEnabled(true);
					}
				}, 550);
				menuLayout.setEnabled(false);
				// Uses the same 550 px threshold as show, so the button that opened the menu is
				// the one clicked to close it.
				if (touchX > 550) {
					btnFabRight.performClick();
				} else {
					fab.performClick();
				}
			}
		});
		// Every arc item is routed to this class's onClick.
		final int itemCount = arcLayout.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			arcLayout.getChildAt(i).setOnClickListener(this);
		}
	}

	public boolean isManager() {
		return this.mManager != null;
	}

	/**
	 * Only attaches when not already attached; a repeat call just overwrites the touch fields. The
	 * buttons get the raw y, e.g. touchY 800 places them at 800 while this.touchY becomes 700 with
	 * a 100 px button.
	 */
	public void show(int touchX, int touchY) {
		this.touchX = touchX;
		this.touchY = touchY - fab.getHeight();
		if (this.isManager() && getParent() == null) {
			setFabPosition(this.touchX, touchY);
			this.mManager.addView(this, this.mParams);
			// touches on the right side open the menu from the right button
			if (touchX > 550) {
				fab.setVisibility(GONE);
				btnFabRight.setVisibility(VISIBLE);
				// The click flips the button from unselected to selected and runs showMenu.
				btnFabRight.performClick();
			} else {
				btnFabRight.setVisibility(GONE);
				fab.setVisibility(VISIBLE);
				fab.performClick();
			}
		}
	}

	/**
	 * Both buttons get the same vertical position.
	 */
	public void setFabPosition(int originX, int originY) {
		fab.setY(originY);
		btnFabRight.setY(originY);
	}

	/**
	 * Each hide animates several items, and each end listener calls dismiss; the parent check
	 * makes the later calls do nothing.
	 */
	public void dismiss() {
		if (this.isManager() && getParent() != null) {
			this.mManager.removeView(this);
		}
	}

	/**
	 * The selected state decides the direction and is flipped after the animation starts, so
	 * clicks alternate show and hide.
	 */
	private void onFabClick(View v) {
		if (v.isSelected()) {
			hideMenu(v);
		} else {
			showMenu(v);
		}
		v.setSelected(!v.isSelected());
	}

	/**
	 * The layout is made visible before the 550 ms overshoot animation starts; all items play
	 * together.
	 */
	private void showMenu(View rootView) {
		menuLayout.setVisibility(VISIBLE);
		List<Animator> animList = new ArrayList<>();
		int itemCount = arcLayout.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			animList.add(createShowItemAnimator(arcLayout.getChildAt(i), rootView));
		}
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(550);
		animSet.setInterpolator(new OvershootInterpolator());
		animSet.playTogether(animList);
		animSet.start();
	}

	private void hideMenu(View rootView) {
		List<Animator> animList = new ArrayList<>();
		int itemCount = arcLayout.getChildCount();
		for (int i = itemCount - 1; i >= 0; i--) {
			animList.add(createHideItemAnimator(arcLayout.getChildAt(i), rootView));
		}
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(550);
		animSet.setInterpolator(new AnticipateInterpolator());
		animSet.playTogether(animList);
		animSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The layout turns invisible only once every item has finished hiding.
				menuLayout.setVisibility(INVISIBLE);
			}
		});
		animSet.start();
	}

	/**
	 * Slot 0 stays empty, so only slots 1 to 4 go to the animators. Shared by all items. Every
	 * hide starts from the showStartY of the last item built in
	 * showMenu.
	 */
	PropertyValuesHolder[] propertyHolders;
	float showStartY = 0;
	float showDeltaY = 0;

	/**
	 * Each item starts on the button (offset dx, dy) at zero scale and grows to full size at x
	 * offset 0 and y offset item.getY() - SCREEN_HEIGHT / 2; an item at y 1000 on a 1920 px screen
	 * ends at 1000 - 960 = 40. showStartY is overwritten per item.
	 */
	private Animator createShowItemAnimator(View item, View viewAtPosition) {
		float dx = viewAtPosition.getX() - item.getX();
		float dy = viewAtPosition.getY() - item.getY();
		item.setRotation(0f);
		item.setTranslationX(dx);
		item.setTranslationY(dy);
		showStartY = item.getY() - SCREEN_HEIGHT / 2;
		showDeltaY = dy;
		propertyHolders = new PropertyValuesHolder[5];
		propertyHolders[1] = AnimatorUtils.translationX(dx, 0f);
		propertyHolders[2] = AnimatorUtils.translationY(dy, showStartY);
		propertyHolders[3] = AnimatorUtils.scaleX(0.0f, 1f);
		propertyHolders[4] = AnimatorUtils.scaleY(0.0f, 1f);
		return ObjectAnimator.ofPropertyValuesHolder(item, Arrays.copyOfRange(propertyHolders, 1, 5));
	}

	/**
	 * Shrinks the item from showStartY to dy - SCREEN_HEIGHT/2 + touchY - button height; with dy
	 * -300, a 1920 px screen, touchY 700 and a 100 px button that is -300 - 960 + 700 - 100 =
	 * -660.
	 */
	private Animator createHideItemAnimator(final View item, View viewAtPosition) {
		float dx = viewAtPosition.getX() - item.getX();
		float dy = viewAtPosition.getY() - item.getY();
		propertyHolders = new PropertyValuesHolder[5];
		propertyHolders[1] = AnimatorUtils.translationX(0f, dx);
		propertyHolders[2] = AnimatorUtils.translationY(showStartY, dy - SCREEN_HEIGHT / 2 + touchY - viewAtPosition.getHeight());
		propertyHolders[3] = AnimatorUtils.scaleX(1.0f, 0f);
		propertyHolders[4] = AnimatorUtils.scaleY(1.0f, 0f);
		Animator animator = ObjectAnimator.ofPropertyValuesHolder(item, Arrays.copyOfRange(propertyHolders, 1, 5));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Translations are reset so the next show measures from layout positions.
				item.setTranslationX(0f);
				item.setTranslationY(0f);
				dismiss();
			}
		});
		return animator;
	}

	@Override
	public void onClick(View v) {
		// Activities are started with FLAG_ACTIVITY_NEW_TASK because the context comes from the
		// service, not an activity.
		switch (v.getId()) {
			case R.id.imgBooster:
				// Tapping the background runs the hide path before the activity opens.
				menuLayout.performClick();
				Intent intent = new Intent(context, BoosterActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(EXTRA_MENU_BOOSTER,true);
				context.startActivity(intent);
				break;
			case R.id.imgCooler:
				menuLayout.performClick();
				Intent intentCPU = new Intent(context, CPUCoolerActivity.class);
				intentCPU.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentCPU);
				break;
			case R.id.imgJunkFile:
				menuLayout.performClick();
				Intent intentJunk = new Intent(context, JunkFileActivity.class);
				intentJunk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentJunk);
				break;
			case R.id.imgAppManager:
				break;
		}
	}
}
