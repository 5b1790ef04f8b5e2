/*
 * Shows a draggable floating ball as its own application window through the WindowManager, held as
 * a single shared instance. A drag moves the window by rewriting its layout params; on release the
 * ball animates to the nearer side edge, tilts and fades, then slides half off screen. During a
 * drag a separate round hide target at the bottom centre lights up when the ball overlaps it, and
 * releasing there hides the ball and starts a FloatingStateTimer whose completion brings it back.
 * A tap without movement opens a ControlCenterPanel. attachToWindow removes and re-adds both
 * windows, keeping the last position, and will not attach while a control center is showing.
 */
package com.weltania.android.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltania.android.R;
import com.weltania.android.core.AppContextProvider;
import com.weltania.android.core.CurrentContextHolder;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.weltania.android.utils.FloatingStateTimer;
import com.weltania.android.widget.BRFloating;

public class BRUIFloating extends FrameLayout implements View.OnTouchListener {
	/**
	 * Created eagerly at class load with the context from AppContextProvider, so that provider
	 * must be ready before this class is first touched.
	 */
	private static BRUIFloating instance = new BRUIFloating();

	public static BRUIFloating getInstance() {
		return instance;
	}

	private BRFloating floatingView;
	private int margin = 4;
	/**
	 * Vertical position as a fraction of screen height, updated on release and reapplied after
	 * attach and snap so the ball keeps its relative height when the screen size changes. Example:
	 * released at y 600 on a 1800 px high screen gives 1/3, which becomes y 360 on a 1080 px high
	 * screen.
	 */
	private float yRatio = 1f / 3;
	private int screenWidth;
	private int screenHeight;
	private int ballSize;
	/**
	 * Starts true so the first snap after attaching animates to an edge.
	 */
	private boolean moved = true;
	/**
	 * True only while attachToWindow is detaching and re-adding; onTouch ignores events during
	 * that time.
	 */
	private boolean attached;
	private boolean onLeftSide = true;

	private BRUIFloating() {
		this(AppContextProvider.getContext());
	}

	public BRUIFloating(Context context) {
		this(context, null);
	}

	public BRUIFloating(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BRUIFloating(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		margin = BRUtils.dpToPx(margin);
		setOnTouchListener(this);
		setLayoutParams(new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		));
		// defaultSize is declared below but is already set here, because field initializers run
		// before the constructor body calls initView.
		FrameLayout.LayoutParams floatingParams = new FrameLayout.LayoutParams(defaultSize, defaultSize);
		floatingView = new BRFloating(context);
		addView(floatingView, floatingParams);
	}

	private int defaultSize = BRUtils.dpToPx(48f);

	/**
	 * Twice the ball size, so 96 dp for a 48 dp ball.
	 */
	private int hideViewSize = defaultSize * 2; //隐藏按钮大小
	private int hideViewOffsetY = BRUtils.dpToPx(48f);
	private FrameLayout hideView = null; //隐藏按钮

	/**
	 * The hide target is its own window anchored bottom centre and raised by hideViewOffsetY. It
	 * starts GONE and is made visible only while dragging.
	 */
	private void createHideView(Context context) {
		hideView = new FrameLayout(context);
		hideView.setBackground(getHideBackground());
		hideView.setVisibility(GONE);
		TextView label = new TextView(context);
		FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT,
			Gravity.CENTER
		);
		hideView.addView(label, labelParams);
		label.setText(getContext().getString(R.string.weltania_hide_floating));
		label.setTextColor(Color.WHITE);
		label.setTextSize(8);
		WindowManager.LayoutParams params = getWindowParams();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		params.width = params.height = hideViewSize;
		params.y = hideViewOffsetY;
		getWindowManager().addView(hideView, params);
	}

	/**
	 * Grey while not selected and theme coloured while selected; isInHideArea drives the selected
	 * state during a drag.
	 */
	private Drawable getHideBackground() {
//		创建正常背景
		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		normalDrawable.setColor(Color.GRAY);
		normalDrawable.setStroke(BRUtils.dpToPx(24f), BRUtils.applyAlpha(0.25f, Color.GRAY));
		normalDrawable.setCornerRadius(hideViewSize / 2f);
		normalDrawable.setGradientRadius(hideViewSize);
//		创建主题背景
		int themeColor = getResources().getColor(R.color.weltania_theme);
		GradientDrawable themeDrawable = new GradientDrawable();
		themeDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		themeDrawable.setColor(themeColor);
		themeDrawable.setStroke(BRUtils.dpToPx(24f), BRUtils.applyAlpha(0.25f, themeColor));
		themeDrawable.setCornerRadius(hideViewSize / 2f);
		themeDrawable.setGradientRadius(hideViewSize);
		StateListDrawable selector = new StateListDrawable();
		selector.setBounds(0, 0, hideViewSize, hideViewSize);
		selector.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
		selector.addState(new int[]{android.R.attr.state_selected}, themeDrawable);
		return selector;
	}

	/**
	 * Returns fresh params on each call. Not focusable and not touch modal, so keyboard focus
	 * stays with the game and touches outside the ball reach the windows behind it.
	 */
	private WindowManager.LayoutParams getWindowParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
			WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.RGBA_8888;
		return params;
	}

	private WindowManager getWindowManager() {
		// Uses the holder's current context at call time, so windows are added through whatever
		// context it holds at that moment.
		return (WindowManager) CurrentContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Started by setHidden(true) and cancelled by setHidden(false); when it completes, the ball is
	 * shown again.
	 */
	private FloatingStateTimer taskTimer = new FloatingStateTimer(this::onRestoreComplete);

	private void onRestoreComplete(Boolean restore) {
		setHidden(false);
		// A toast appears only when the timer reports false.
		if (!restore) BRUtils.shortToast(getContext().getString(R.string.weltania_floating_showing));
	}

	private boolean hidden = false;

	/**
	 * Hiding shows a toast and starts the timer, showing cancels it; in both cases
	 * attachToWindow(!hide) then removes or re-adds the ball.
	 */
	public void setHidden(boolean hide) {
		hidden = hide;
		if (hidden) {
			BRUtils.shortToast(getContext().getString(R.string.weltania_floating_removed));
			taskTimer.start();
		} else taskTimer.cancel();
		attachToWindow(!hide);
	}

	private WindowManager.LayoutParams savedLayoutParams = null;
	private ControlCenterPanel controlCenter;

	public synchronized void attachToWindow(boolean attach) {
		try {
			ControlCenterWindow currentWindow = ControlCenterWindow.current;
			// An attach is refused while either the panel opened by a tap or the current control
			// center window is showing; a detach always goes ahead.
			if (attach && (BRUtils.isNotEmpty(controlCenter) && controlCenter.isShowing()
				|| (BRUtils.isNotEmpty(currentWindow) && currentWindow.isShowing()))) {
				BRLogger.d("Control center in reality");
				return;
			}
			screenWidth = BRUtils.getScreenWidth();
			screenHeight = BRUtils.getScreenHeight();
			attached = BRUtils.isNotEmpty(getParent());
			if (attached) {
				removeCallbacks(snapRunnable);
				// Saved only when nothing is saved yet, so a position kept by a failed
				// updateLayout wins over the current params.
				if (BRUtils.isEmpty(savedLayoutParams)) savedLayoutParams = (WindowManager.LayoutParams) getLayoutParams();
				// windowManager is the one stored when the ball was last added.
				windowManager.removeViewImmediate(this);
			}
			if (BRUtils.isNotEmpty(hideView) && BRUtils.isNotEmpty(hideView.getParent())) {
				windowManager.removeViewImmediate(hideView);
				hideView = null;
			}
			if (attach && !hidden) {
				if (BRUtils.isEmpty(hideView)) createHideView(AppContextProvider.getContext());
				WindowManager.LayoutParams params = getWindowParams();
				params.gravity = Gravity.TOP | Gravity.LEFT;
				if (BRUtils.isNotEmpty(savedLayoutParams)) {
					params.x = savedLayoutParams.x;
					params.y = savedLayoutParams.y;
				} else {
					// First placement, with no saved params: y is one fifth of the height in
					// portrait or half in landscape, so 480 on a 2400 px portrait screen.
					params.x = (int) getX();
					params.y = screenHeight / (BRUtils.isPortrait() ? 5 : 2);
				}
				windowManager = getWindowManager();
				windowManager.addView(this, params);
				// 重设为按比例保存的Y位置
				if (screenHeight * yRatio != params.y) setY(screenHeight * yRatio);
				// Posted so the snap runs after layout, when onLayout has measured ballSize.
				post(snapRunnable);
				// Cleared so the next detach captures the current position.
				savedLayoutParams = null;
			}
			attached = false;
		} catch (Throwable e) {
			BRLogger.e(e, "Hover ball operation failed");
		}
	}

	public void onControlCenterChanged(boolean showing) {}

	public void onSizeChanged(int size) {}

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The smaller side sets the edge position, the slide-out distance and the bottom clamp.
		ballSize = Math.min(getWidth(), getHeight());
	}

	private float offsetX;
	private float offsetY;

	private WindowManager windowManager;

	/**
	 * True when the circle of the ball (centre left + defaultSize/2) overlaps the hide target's
	 * circle, centred at mid-width and hideViewOffsetY + hideViewSize/2 above the bottom. With a
	 * 48 dp ball and a 96 dp target, the centres must lie within 72 dp.
	 */
	private boolean isInHideArea(int left, int top) {
		int hideRight = BRUtils.getScreenWidth() / 2;
		int hideBottom = BRUtils.getScreenHeight() - hideViewOffsetY - hideViewSize / 2;
		double hideDistanceX = Math.pow(Math.abs(hideRight - (left + defaultSize / 2)), 2);
		double hideDistanceY = Math.pow(hideBottom - (top + defaultSize / 2), 2);
		float hideDistance = (float) Math.sqrt(hideDistanceX + hideDistanceY);
		return (defaultSize + hideViewSize) / 2 >= hideDistance;
	}

	private void updateHideView(int left, int top) {
		hideView.setSelected(isInHideArea(left, top));
		hideView.setVisibility(VISIBLE);
	}

	private void checkHideOnRelease() {
		hideView.setVisibility(GONE);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		if (isInHideArea(params.x, params.y)) {
			hideView.setSelected(false);
			setHidden(true);
		}
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		// Touches count only while the ball is in a window and attachToWindow is not running.
		boolean touchable = BRUtils.isNotEmpty(getParent()) && !this.attached;
		if (!touchable) return false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return onTouchDown(event);
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				return onTouchUp(event);
			case MotionEvent.ACTION_MOVE:
				return onTouchMove(event);
			default:
				return false;
		}
	}

	private float touchDownRawX;
	private float touchDownRawY;

	/**
	 * The offsets keep the finger's grab point fixed relative to the window corner while moving.
	 */
	private boolean onTouchDown(MotionEvent event) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		offsetX = (touchDownRawX = event.getRawX()) - params.x;
		offsetY = (touchDownRawY = event.getRawY()) - params.y;
		// Stops a snap still running from the last drag, without its end handler docking the ball.
		if (BRUtils.isNotEmpty(snapAnimator)) {
			snapAnimator.removeAllListeners();
			snapAnimator.cancel();
		}
		// Restores the upright, opaque look and pulls the ball back from its half-hidden position.
		setDefaultFloatingState(true);
		floatingView.setX(0);
		return true;
	}

	private boolean onTouchMove(MotionEvent event) {
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		// Moves under 10 px on both axes are ignored and leave moved unchanged, so a small jitter
		// still counts as a tap.
		if (Math.abs(rawX - touchDownRawX) > 10 || Math.abs(rawY - touchDownRawY) > 10) {
			int left = (int) (rawX - offsetX);
			int top = (int) (rawY - offsetY);
			moveTo(left, top);
			updateHideView(left, top);
		}
		return moved;
	}

	private boolean onTouchUp(MotionEvent event) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		// The side is chosen from the ball's centre. Example: screen 1080, ball 144 at x 400 gives
		// 472 < 540, so the ball docks left.
		onLeftSide = params.x + ballSize / 2f < screenWidth / 2f;
		yRatio = (float) params.y / screenHeight;
		checkHideOnRelease();
		// A cancelled gesture docks the ball again rather than opening the control center.
		if (moved || event.getAction() == MotionEvent.ACTION_CANCEL) {
			snapToEdge();
			return moved;
		} else {
			// The panel is kept so attachToWindow can check whether it is showing.
			controlCenter = new ControlCenterPanel();
			controlCenter.show();
			return false;
		}
	}

	protected void moveTo(float x, float y) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		params.x = (int) x;
		params.y = (int) y;
		updateLayout(params);
		moved = true;
	}

	/**
	 * Posted from attachToWindow and removed on detach.
	 */
	private final Runnable snapRunnable = new BRUtils.Worker() {
		@Override protected void onRunning() throws Throwable {
			snapToEdge();
		}
	};
	private ValueAnimator snapAnimator;

	/**
	 * Animates x over 200 ms to 0 or screenWidth - ballSize, then tilts and slides the ball half
	 * out. Without a move, isOffEdge compares only with the right edge position, so a ball docked
	 * on the left still takes the animated path.
	 */
	private void snapToEdge() {
		if (moved || isOffEdge()) {
			if (BRUtils.isNotEmpty(snapAnimator)) snapAnimator.cancel();
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
			snapAnimator = ValueAnimator.ofFloat(params.x, onLeftSide ? 0 : screenWidth - ballSize).setDuration(200);
			snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override public void onAnimationUpdate(ValueAnimator animation) {
					// params is the view's own layout params object, changed on each frame.
					params.x = (int) (float) animation.getAnimatedValue();
					updateLayout(params);
				}
			});
			snapAnimator.addListener(new EmptyAnimatorListener() {
				@Override public void onAnimationEnd(Animator animation) {
					animation.cancel();
					setDefaultFloatingState(false);
					slideHalfOut();
				}
			});
			snapAnimator.start();
		} else if (floatingView.getRotation() != SNAP_ROTATION) {
			setDefaultFloatingState(false);
			slideHalfOut();
		} else slideHalfOut();
		// Reapplies the saved ratio, clamped, and clears moved so the next touch without a drag
		// reads as a tap.
		setY(screenHeight * yRatio);
		moved = false;
	}

	private void slideHalfOut() {
		// Shifts the ball by half its size outward, negative on the left and positive on the
		// right; a 144 px ball moves 72 px, leaving half of it visible.
		int padding = onLeftSide ? -ballSize / 2 : ballSize / 2;
		floatingView.animate().translationX(padding).setListener(new EmptyAnimatorListener() {
			@Override public void onAnimationEnd(Animator animation) {
				animation.cancel();
			}
		}).start();
	}

	private void updateLayout(WindowManager.LayoutParams params) {
		try {
			windowManager.updateViewLayout(this, params);
		} catch (Throwable e) {
			// When the update throws, the params are kept so the next attach restores that
			// position.
			savedLayoutParams = params;
			BRLogger.w(e);
		}
	}

	/**
	 * Moves the window rather than the view, clamped to 0..screenHeight - ballSize. Example:
	 * height 2400, ball 144, y 2350 gives 2256.
	 */
	@Override public void setY(float y) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		if (y < 0) params.y = (int) Math.max(y, 0);
		else params.y = (int) Math.min(y, screenHeight - ballSize);
		updateLayout(params);
	}

	private static final int SNAP_ROTATION = 45;

	private void setDefaultFloatingState(boolean toDefault) {
		// Docked, the ball tilts +45 degrees on the left and -45 on the right at 0.6 alpha; the
		// default state is upright and opaque.
		floatingView.setRotation(toDefault ? 0 : (onLeftSide ? 1 : -1) * SNAP_ROTATION);
		floatingView.setAlpha(toDefault ? 1f : 0.6f);
	}

	private boolean isOffEdge() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		// True whenever x is not at the right edge position, including when the ball is docked at
		// the left.
		return params.x != screenWidth - ballSize;
	}

	public boolean isOnLeftSide() {
		return onLeftSide;
	}

	/**
	 * No-op base, so the listeners above override only onAnimationEnd.
	 */
	private static class EmptyAnimatorListener implements Animator.AnimatorListener {
		@Override public void onAnimationStart(Animator animation) {

		}

		@Override public void onAnimationEnd(Animator animation) {

		}

		@Override public void onAnimationCancel(Animator animation) {

		}

		@Override public void onAnimationRepeat(Animator animation) {

		}
	}

}
