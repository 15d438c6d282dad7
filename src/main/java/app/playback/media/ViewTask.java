/*
 * Runs one of three view jobs chosen by mode. Mode 0 is a self-reposting loop that moves an
 * on-screen cursor inside a CursorLayout. Each run turns elapsed time and the layout's direction
 * into speed, moves and clamps the cursor, sends a move event, and scrolls the first child near an
 * edge. It then posts itself again until both direction and speed are zero. Mode 1 applies a
 * BubbleToggleView's internal padding to all four sides, and mode 2 fades a PageIndicatorView out.
 */
package app.playback.media;

import android.view.MotionEvent;
import android.view.View;

import cn.bradanix.krakentv.ui.utils.CursorLayout;

import com.gauravk.bubblenavigation.BubbleToggleView;
import com.rd.PageIndicatorView;

/* Runnable that runs one of several view tasks, chosen by mode */

public final class ViewTask implements Runnable{
    /**
     * mode picks the branch: 0 steps a CursorLayout, 1 pads a BubbleToggleView, 2 fades a
     * PageIndicatorView. The target must match, or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ViewTask(Object tar, int flag){
        this.mode    = flag;
        this.target  = tar;
    }

    @Override
    public final void run(){
        switch(this.mode){
            case 0:
                CursorLayout lay = (CursorLayout) target;
                // Cancels any pending idle callback because the cursor is active again. The
                // callback is posted anew only when the cursor comes to rest.
                if(lay.getHandler() != null){
                    lay.getHandler().removeCallbacks(lay.idleRunnable);
                }

                /** MOVE THE POINTER **/
                long time = System.currentTimeMillis();
                // Measures the milliseconds since the last run. At 0.05 per millisecond, a 100 ms
                // gap adds 5 to the speed along an axis with full direction.
                long inc = time - lay.lastUpdateTime;
                lay.lastUpdateTime = time;
                float incx = (inc * 0.05f);
                float incy = (inc * 0.05f);
                // Clamps each direction component to [-1, 1], so a direction of 3 acts like 1 and
                // only sets the sign and share of the speed change.
                float x = (0 + lay.cursorDirection.x) > 1 ? 1 : Math.max(0 + lay.cursorDirection.x, -1);
                float y = 0 + lay.cursorDirection.y > 1 ? 1 : Math.max(0 + lay.cursorDirection.y, -1);
                // Clamps each speed component to plus or minus maxCursorSpeed. With speed 8, a
                // gain of 5 and a maximum of 10, the new value is 10 rather than 13.
                lay.cursorSpeed.set( !(lay.cursorSpeed.x+incx*x > CursorLayout.maxCursorSpeed) ? Math.max(lay.cursorSpeed.x+incx*x, -CursorLayout.maxCursorSpeed) : CursorLayout.maxCursorSpeed,
                        !(lay.cursorSpeed.y+incy*y > CursorLayout.maxCursorSpeed) ? Math.max(lay.cursorSpeed.y+incy*y, -CursorLayout.maxCursorSpeed) : CursorLayout.maxCursorSpeed);

                // Snaps tiny speeds to zero so the rest check below can succeed.
                if (Math.abs(lay.cursorSpeed.x) < 0.1f) {
                    lay.cursorSpeed.x = 0f;
                }

                if (Math.abs(lay.cursorSpeed.y) < 0.1f) {
                    lay.cursorSpeed.y = 0f;
                }

                // With no direction and no speed, the loop stops without posting itself again. The
                // idle callback then runs after 5000 ms unless a later run cancels it first.
                if (lay.cursorDirection.x == 0 && lay.cursorDirection.y == 0 && lay.cursorSpeed.x == 0 && lay.cursorSpeed.y == 0) {
                    if(lay.getHandler() != null){
                        lay.getHandler().postDelayed(lay.idleRunnable, 5000);
                    }

                    return;
                }

                // Keeps the old position so a move event is sent only when the clamped position
                // actually changed.
                lay.lastCursorPosition.set(lay.cursorPosition);
                lay.cursorPosition.offset(lay.cursorSpeed.x, lay.cursorSpeed.y);

                // Keeps the cursor within the layout's pixel bounds, from 0 to width - 1 and from
                // 0 to height - 1.
                if (lay.cursorPosition.x < 0)
                    lay.cursorPosition.x = 0;
                else if (lay.cursorPosition.x > lay.getWidth() - 1)
                    lay.cursorPosition.x = lay.getWidth() - 1;

                if (lay.cursorPosition.y < 0)
                    lay.cursorPosition.y = 0;
                else if (lay.cursorPosition.y > lay.getHeight() - 1)
                    lay.cursorPosition.y = lay.getHeight() - 1;

                if (!lay.lastCursorPosition.equals(lay.cursorPosition) && lay.dispatchMoveEvents) {
                    lay.dispatchMotionEvent(lay.cursorPosition.x, lay.cursorPosition.y, MotionEvent.ACTION_MOVE);
                }

                View scrollChild = lay.getChildAt(0);
                if (scrollChild != null) {
                    // Scrolls only inside a band of scrollEdgeSize pixels at an edge, and only
                    // while moving toward that edge. The speed is cut to whole pixels, so a speed
                    // below 1 scrolls by nothing.
                    if (lay.cursorPosition.y > lay.getHeight() - CursorLayout.scrollEdgeSize) {/** DOWN SCROLLING **/
                        if (lay.cursorSpeed.y > 0 && scrollChild.canScrollVertically((int) lay.cursorSpeed.y)) {
                            scrollChild.scrollTo(scrollChild.getScrollX(), scrollChild.getScrollY() + (int) lay.cursorSpeed.y);
                        }
                    } else if (lay.cursorPosition.y < CursorLayout.scrollEdgeSize) {/** UP SCROLLING **/
                            if (lay.cursorSpeed.y < 0 && scrollChild.canScrollVertically((int) lay.cursorSpeed.y)) {
                                scrollChild.scrollTo(scrollChild.getScrollX(), scrollChild.getScrollY() + (int) lay.cursorSpeed.y);
                            }
                    }

                    if (lay.cursorPosition.x > lay.getWidth() - CursorLayout.scrollEdgeSize){/** RIGHT SCROLLING **/
                        if ( lay.cursorSpeed.x > 0 && scrollChild.canScrollHorizontally((int) lay.cursorSpeed.x) ) {
                            scrollChild.scrollTo(scrollChild.getScrollX() + (int) lay.cursorSpeed.x, scrollChild.getScrollY());
                        }
                    }else if (lay.cursorPosition.x < CursorLayout.scrollEdgeSize) {/** LEFT SCROLLING **/
                            if ( lay.cursorSpeed.x < 0 && scrollChild.canScrollHorizontally((int) lay.cursorSpeed.x) ) {
                                scrollChild.scrollTo(scrollChild.getScrollX() + (int) lay.cursorSpeed.x, scrollChild.getScrollY());
                            }
                    }
                }

                // Redraws the layout and schedules the next step on the view's handler. A detached
                // view has no handler, so the loop ends there.
                lay.invalidate();
                if (lay.getHandler() != null){
                    lay.getHandler().post(this);
                }

                break;

            case 1:
                BubbleToggleView itemView = (BubbleToggleView) target;
                itemView.setPadding(itemView.bubbleState.internalPadding, itemView.bubbleState.internalPadding, itemView.bubbleState.internalPadding, itemView.bubbleState.internalPadding);
                break;

            case 2:
                PageIndicatorView view = (PageIndicatorView) target;
                view.manager.getState();

                // Stops any animation still running on the view before the 250 ms fade to full
                // transparency starts.
                view.animate()
                        .cancel();

                view.animate()
                        .alpha(0f)
                        .setDuration(250);
                break;
        }
    }
}
