/*
 * Turns remote-control keys into a pointer and touches for the page inside this frame. D-pad keys
 * set cursorDirection and reset cursorSpeed. The first press posts the ViewTask stepping task,
 * which works on the public position, speed and direction fields. OK presses become touch down and
 * up events at cursorPosition. dispatchDraw paints the pointer over the children while the last
 * movement is recent.
 */
package cn.bradanix.krakentv.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.playback.media.ViewTask;

/**
 * The web player's container on TV: the D-pad moves a pointer over the page (ViewTask mode 0 steps
 * it and scrolls the first child near the edges), and OK or Enter taps where it points. The pointer
 * is drawn until 5 s pass without movement.
 */
public class CursorLayout extends FrameLayout {
    /**
     * Static, so every CursorLayout shares the value set by the latest constructor.
     */
    public static float maxCursorSpeed = 40f;
    public static int scrollEdgeSize = 100;
    public final Point cursorDirection = new Point(0, 0);
    public final PointF cursorSpeed = new PointF(0f, 0f);
    public final PointF cursorPosition = new PointF(0f, 0f);
    public final PointF lastCursorPosition = new PointF(0f, 0f);
    public long lastUpdateTime = System.currentTimeMillis();
    // True while OK is held, so each step is also sent to the page as a drag.
    public boolean dispatchMoveEvents;
    /**
     * The redraw lets dispatchDraw see that the 5 s idle time has run out, so the pointer is left
     * off.
     */
    public final Runnable idleRunnable = this::invalidate;
    private final Runnable cursorUpdateRunnable = new ViewTask(this, 0);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cursorRadius;

    public CursorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Speeds and sizes follow the screen width, so the pointer crosses any screen in the same time.
        int width = getResources().getDisplayMetrics().widthPixels;
        // On a 1920 px wide screen this gives a top speed of 76.8, a scroll edge of 128 px and a
        // pointer radius of about 17.5 px.
        maxCursorSpeed = width / 25f;
        scrollEdgeSize = width / 15;
        cursorRadius = width / 110f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each resize puts the pointer back in the middle of the view.
        cursorPosition.set(w / 2f, h / 2f);
        // Before the view is attached there is no handler, so no idle redraw is queued.
        if (getHandler() != null) {
            getHandler().postDelayed(idleRunnable, 5000);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        // Handled keys return true, so the D-pad does not also move focus out of the page.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // A press sets this axis to -1 or 1 and a release sets it to 0. The other axis is
                // kept, so holding Left and Up together moves diagonally as (-1, -1).
                setDirection(event, down ? -1 : 0, cursorDirection.y);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                setDirection(event, down ? 1 : 0, cursorDirection.y);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                setDirection(event, cursorDirection.x, down ? -1 : 0);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                setDirection(event, cursorDirection.x, down ? 1 : 0);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                // Auto-repeats of a held OK match neither branch, so the page gets exactly one
                // down and one up per press.
                if (down && event.getRepeatCount() == 0) {
                    // The flag is set before the down touch and cleared only after the up, so
                    // every step in between is sent as a drag.
                    dispatchMoveEvents = true;
                    dispatchMotionEvent(cursorPosition.x, cursorPosition.y, MotionEvent.ACTION_DOWN);
                } else if (!down) {
                    dispatchMotionEvent(cursorPosition.x, cursorPosition.y, MotionEvent.ACTION_UP);
                    dispatchMoveEvents = false;
                }
                return true;
            default:
                // Other keys, such as Back, take the normal route.
                return super.dispatchKeyEvent(event);
        }
    }

    // The first press starts the stepping task; releasing a key stops the pointer at once.
    private void setDirection(KeyEvent event, int x, int y) {
        // Resetting the time on every D-pad event keeps the pointer drawn for the next 5 s.
        lastUpdateTime = System.currentTimeMillis();
        cursorDirection.set(x, y);
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Speed drops to zero at once, so a released key does not glide.
            cursorSpeed.set(0f, 0f);
        } else if (event.getRepeatCount() == 0 && getHandler() != null) {
            // Removing first keeps a single stepping task queued, even when two keys start
            // together.
            getHandler().removeCallbacks(cursorUpdateRunnable);
            getHandler().post(cursorUpdateRunnable);
        }
    }

    // Sends the page a touch at (x, y), as a finger would.
    public void dispatchMotionEvent(float x, float y, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta keys. The event carries one pointer
        // at (x, y).
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Marking the source as a touchscreen makes the page treat the event as a finger.
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        dispatchTouchEvent(event);
        // The event came from the pool, so it goes back once it has been dispatched.
        event.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the pointer is painted on top of the page.
        super.dispatchDraw(canvas);
        // The pointer shows while OK is held or for 5 s after the last D-pad event. After that,
        // idleRunnable's redraw hides it.
        if (dispatchMoveEvents || System.currentTimeMillis() - lastUpdateTime < 5000) {
            paint.setStyle(Paint.Style.FILL);
            // A half-transparent white dot, then a gray ring of width radius / 4, which is about
            // 4.4 px at radius 17.5.
            paint.setColor(0x80FFFFFF);
            canvas.drawCircle(cursorPosition.x, cursorPosition.y, cursorRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(cursorRadius / 4);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cursorPosition.x, cursorPosition.y, cursorRadius, paint);
        }
    }
}
