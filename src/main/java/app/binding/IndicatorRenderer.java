/*
 * Draws a row or column of page-indicator dots onto a Canvas, and also serves as a view binding
 * that holds layout roots. The type field picks the role. A type 3 wrapper owns the shared
 * IndicatorConfig and forwards draw, reset, handleTouch and setState to a type 4 renderer built on
 * that same config. The type 4 renderer places each dot and passes it to one of its
 * IndicatorDrawer's shape drawers, chosen from the config's animation type and the AnimationValue
 * stored by setState. Types 0 to 2 store layout views for getRoot, and because the four Object
 * fields change meaning per type, each cast must match the constructor that set them.
 */
package app.binding;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import indicator.config.IndicatorConfig;
import indicator.config.IndicatorOrientation;
import indicator.draw.IndicatorDrawer;
import indicator.draw.shape.BasicShapeDrawer;
import indicator.draw.shape.CircleShapeDrawer;
import indicator.draw.shape.LineShapeDrawer;
import indicator.fill.FillValue;
import indicator.holder.ControllerHolder;
import indicator.listener.IndicatorListener;
import indicator.measure.Coordinates;
import indicator.measure.IndicatorMeasurer;
import indicator.type.IndicatorAnimationType;
import indicator.value.AnimationValue;

public final class IndicatorRenderer implements ViewBinding {
    // 0-2: view bindings, 3: forwards to a type 4 instance, 4: draws the indicator
    public final int type;
    /**
     * Type 3 holds the type 4 renderer that does the work. Type 4 holds the IndicatorDrawer whose
     * position and coordinate fields draw rewrites for every dot. The view types hold an image
     * view or a drawer layout.
     */
    public final Object delegate;
    /**
     * Type 3 holds an IndicatorMeasurer. Type 4 holds the IndicatorConfig that draw and
     * handleTouch read. The view types hold a progress bar or a nested content binding.
     */
    public final Object config;
    /**
     * Type 3 holds a ControllerHolder that wraps the config. Type 4's constructor leaves this
     * null, and handleTouch reads it as the IndicatorListener. The view types hold a content or
     * navigation view.
     */
    public Object pointer;
    /**
     * Type 3 holds the IndicatorConfig, which is what PagerBinding.getState reads. Type 4 holds
     * the AnimationValue last passed to setState, and stays null until the first call. The view
     * types hold the root returned by getRoot. The config lives on the wrapper and the value on
     * the delegate, so the two never share one object's field.
     */
    public Object state;

    /**
     * Builds the type 3 wrapper. The config is created first so that the same instance reaches the
     * type 4 delegate, whose shape drawers all read it, and the holder. A change to that config is
     * therefore seen by every drawer on the next draw.
     */
    public IndicatorRenderer() {
        type = 3;
        IndicatorConfig indicatorConfig = new IndicatorConfig();
        this.state = indicatorConfig;
        delegate = new IndicatorRenderer(indicatorConfig);
        config = new IndicatorMeasurer();
        IndicatorConfig stateConfig = (IndicatorConfig) this.state;
        ControllerHolder holder = new ControllerHolder();
        holder.controller = stateConfig;
        pointer = holder;
    }

    /**
     * Draws every dot once per call. For each index it derives the centre, decides whether the dot
     * takes part in the current transition, and stores the index and centre in the drawer. It then
     * runs either the animated drawer for the config's animation type or the plain basic drawer.
     */
    public final void draw(Canvas canvas) {
        switch (type) {
            case 3:
                ((IndicatorRenderer) this.delegate).draw(canvas);
                return;
            default:
                {
                    // A count of zero or less runs no iterations and draws nothing.
                    int count = ((IndicatorConfig) config).count;
                    for (int i = 0; i < count; i++) {
                        IndicatorConfig xConfig = (IndicatorConfig) config;
                        IndicatorAnimationType drop = IndicatorAnimationType.DROP;
                        IndicatorOrientation horizontal = IndicatorOrientation.HORIZONTAL;
                        int x;
                        // A null config places the dot at 0 on this axis.
                        if (xConfig == null) {
                            x = 0;
                        } else {
                            // Along the main axis the centre comes from Coordinates.coordinateAt.
                            // Across that axis every dot sits one radius in, or three radii for
                            // DROP. Example: vertical, radius 6, DROP, paddingLeft 4 gives x = 6 ×
                            // 3 + 4 = 22 for every dot.
                            int coordinate;
                            if (xConfig.getOrientation() == horizontal) {
                                coordinate = Coordinates.coordinateAt(xConfig, i);
                            } else {
                                coordinate = xConfig.radius;
                                if (xConfig.getAnimationType() == drop) {
                                    coordinate *= 3;
                                }
                            }
                            x = coordinate + xConfig.paddingLeft;
                        }
                        // y mirrors x with the axes swapped: it lies across the row in horizontal
                        // mode and along it otherwise, offset by paddingTop.
                        IndicatorConfig yConfig = (IndicatorConfig) config;
                        int y;
                        if (yConfig == null) {
                            y = 0;
                        } else {
                            int coordinate;
                            if (yConfig.getOrientation() == horizontal) {
                                coordinate = yConfig.radius;
                                if (yConfig.getAnimationType() == drop) {
                                    coordinate *= 3;
                                }
                            } else {
                                coordinate = Coordinates.coordinateAt(yConfig, i);
                            }
                            y = coordinate + yConfig.paddingTop;
                        }
                        IndicatorConfig current = (IndicatorConfig) config;
                        boolean interactive = current.interactiveAnimation;
                        int selectedPosition = current.selectedPosition;
                        int selectingPosition = current.selectingPosition;
                        int lastSelectedPosition = current.lastSelectedPosition;
                        // In interactive mode the selected and selecting dots are involved;
                        // otherwise the selected and last selected dots are. Example:
                        // non-interactive, selected 2, last selected 1, selecting 3 marks dots 1
                        // and 2 true and dot 3 false. The non-short-circuit | evaluates both sides
                        // but gives the same truth value as ||.
                        boolean isSelectingAnimation = (interactive && (i == selectedPosition || i == selectingPosition))
                                | (!interactive && (i == selectedPosition || i == lastSelectedPosition));
                        IndicatorDrawer drawer = (IndicatorDrawer) delegate;
                        // These drawer fields are shared and overwritten for each dot. The shape
                        // calls below read this dot's values back from target, so the fields must
                        // be set before the switch.
                        drawer.position = i;
                        drawer.coordinateX = x;
                        drawer.coordinateY = y;
                        // Only dots in the transition, and only once a value has been set, go to
                        // the animated drawers; every other dot falls to the else branch.
                        if ((AnimationValue) this.state != null && isSelectingAnimation) {
                            // Cases are matched by ordinal; an ordinal above 9 draws nothing for
                            // this dot. Each shape drawer is null-checked, so a missing drawer
                            // also leaves the dot undrawn.
                            switch (current.getAnimationType().ordinal()) {
                                case 0:
                                    ((IndicatorDrawer) delegate).drawBasic(canvas, true);
                                    break;
                                case 1:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        CircleShapeDrawer colorDrawer = target.colorDrawer;
                                        if (colorDrawer != null) {
                                            // The index-aware drawers (colour, scale, swap,
                                            // scale-down) receive the dot's index as well as its
                                            // centre. Worm, slide, thin worm and drop receive only
                                            // the centre.
                                            colorDrawer.drawAt(canvas, value, target.position, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                case 2:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        CircleShapeDrawer scaleDrawer = target.scaleDrawer;
                                        if (scaleDrawer != null) {
                                            scaleDrawer.drawAt(canvas, value, target.position, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                case 3:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        BasicShapeDrawer wormDrawer = target.wormDrawer;
                                        if (wormDrawer != null) {
                                            wormDrawer.draw(canvas, value, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                case 4:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        CircleShapeDrawer slideDrawer = target.slideDrawer;
                                        if (slideDrawer != null) {
                                            slideDrawer.draw(canvas, value, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                case 5:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        BasicShapeDrawer fillDrawer = target.fillDrawer;
                                        if (fillDrawer != null) {
                                            int currentPosition = target.position;
                                            int coordinateX = target.coordinateX;
                                            int coordinateY = target.coordinateY;
                                            // A value of any other type skips the dot entirely, so
                                            // nothing is drawn for it.
                                            if (!(value instanceof FillValue)) {
                                                break;
                                            }
                                            FillValue fillValue = (FillValue) value;
                                            IndicatorConfig fillConfig = fillDrawer.config;
                                            // Starts from the config's unselected look, then swaps
                                            // in animated values for the two dots in the
                                            // transition.
                                            int color = fillConfig.unselectedColor;
                                            float radius = fillConfig.radius;
                                            int stroke = fillConfig.stroke;
                                            int selected = fillConfig.selectedPosition;
                                            int selecting = fillConfig.selectingPosition;
                                            int lastSelected = fillConfig.lastSelectedPosition;
                                            // In interactive mode the selecting dot takes the
                                            // forward values and the selected dot the reverse
                                            // ones. Otherwise the selected dot takes the forward
                                            // values and the last selected dot the reverse ones.
                                            // Example: interactive, selected 1, selecting 2 gives
                                            // dot 2 color, radius and stroke, and dot 1
                                            // colorReverse, radiusReverse and strokeReverse.
                                            if (fillConfig.interactiveAnimation) {
                                                if (currentPosition != selecting) {
                                                    if (currentPosition == selected) {
                                                        color = fillValue.colorReverse;
                                                        radius = fillValue.radiusReverse;
                                                        stroke = fillValue.strokeReverse;
                                                    }
                                                } else {
                                                    color = fillValue.color;
                                                    radius = fillValue.radius;
                                                    stroke = fillValue.stroke;
                                                }
                                            } else if (currentPosition != selected) {
                                                if (currentPosition == lastSelected) {
                                                    color = fillValue.colorReverse;
                                                    radius = fillValue.radiusReverse;
                                                    stroke = fillValue.strokeReverse;
                                                }
                                            } else {
                                                color = fillValue.color;
                                                radius = fillValue.radius;
                                                stroke = fillValue.stroke;
                                            }
                                            ((Paint) fillDrawer.paint).setColor(color);
                                            ((Paint) fillDrawer.paint).setStrokeWidth(fillConfig.stroke);
                                            float centerX = coordinateX;
                                            float centerY = coordinateY;
                                            canvas.drawCircle(centerX, centerY, fillConfig.radius, (Paint) fillDrawer.paint);
                                            ((Paint) fillDrawer.paint).setStrokeWidth(stroke);
                                            canvas.drawCircle(centerX, centerY, radius, (Paint) fillDrawer.paint);
                                        }
                                        break;
                                    }
                                case 6:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        LineShapeDrawer thinWormDrawer = target.thinWormDrawer;
                                        if (thinWormDrawer != null) {
                                            thinWormDrawer.draw(canvas, value, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                case 7:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        CircleShapeDrawer dropDrawer = target.dropDrawer;
                                        if (dropDrawer != null) {
                                            dropDrawer.draw(canvas, value, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                case 8:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        CircleShapeDrawer swapDrawer = target.swapDrawer;
                                        if (swapDrawer != null) {
                                            swapDrawer.drawAt(canvas, value, target.position, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                case 9:
                                    {
                                        IndicatorDrawer target = (IndicatorDrawer) delegate;
                                        AnimationValue value = (AnimationValue) this.state;
                                        CircleShapeDrawer scaleDownDrawer = target.scaleDownDrawer;
                                        if (scaleDownDrawer != null) {
                                            scaleDownDrawer.drawAt(canvas, value, target.position, target.coordinateX, target.coordinateY);
                                        }
                                        break;
                                    }
                                default:
                                    break;
                            }
                        } else {
                            // Plain path: dots outside the transition, and every dot before any
                            // value is set, are drawn by the basic drawer with their own selection
                            // flag.
                            drawer.drawBasic(canvas, isSelectingAnimation);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Type 3 forwards. Other types clear pointer, so a later handleTouch dispatches nothing.
     */
    public final void reset() {
        switch (this.type) {
            case 3:
                ((IndicatorRenderer) this.delegate).reset();
                return;
            default:
                this.pointer = null;
                return;
        }
    }

    /**
     * Only action 1 (ACTION_UP) dispatches, to the listener in pointer (type 4), with the dot under
     * the touch. Null events and all other actions are ignored.
     */
    public final void handleTouch(MotionEvent motionEvent) {
        switch (this.type) {
            case 3:
                ((IndicatorRenderer) this.delegate).handleTouch(motionEvent);
                return;
            default:
                // Only the x coordinate reaches positionAt, so the dot is found along the
                // horizontal axis. Type 4's constructor leaves pointer null, so touches do nothing
                // until a listener is stored there.
                if (motionEvent != null && motionEvent.getAction() == 1 && this.pointer != null) {
                    ((IndicatorListener) this.pointer).onIndicatorClicked(Coordinates.positionAt((IndicatorConfig) config, motionEvent.getX()));
                }
                return;
        }
    }

    /**
     * Stores the value that draw animates with but does not redraw. A redraw needs a separate
     * invalidate, as PagerBinding.onStateChanged does.
     */
    public final void setState(AnimationValue state) {
        switch (this.type) {
            case 3:
                ((IndicatorRenderer) this.delegate).setState(state);
                return;
            default:
                this.state = state;
                return;
        }
    }

    @Override
    public final View getRoot() {
        // Type 0 roots are DrawerLayouts, type 1 roots are ConstraintLayouts, and every other type
        // is read as a RelativeLayout. The two indicator types keep no root in state.
        switch (type) {
            case 0:
                return (DrawerLayout) state;
            case 1:
                return (ConstraintLayout) state;
            default:
                return (RelativeLayout) state;
        }
    }

    /**
     * Builds the type 4 renderer. One anti-aliased FILL paint is shared by all ten shape drawers,
     * and each drawer is bound to the same config. The trailing number tells apart drawers of the
     * same class.
     */
    public IndicatorRenderer(IndicatorConfig indicatorConfig) {
        this.type = 4;
        this.config = indicatorConfig;
        IndicatorDrawer drawer = new IndicatorDrawer();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        drawer.basicDrawer = new BasicShapeDrawer(paint, indicatorConfig, 0);
        drawer.colorDrawer = new CircleShapeDrawer(paint, indicatorConfig, 0);
        drawer.scaleDrawer = new CircleShapeDrawer(paint, indicatorConfig, 3);
        drawer.wormDrawer = new BasicShapeDrawer(paint, indicatorConfig, 2);
        drawer.slideDrawer = new CircleShapeDrawer(paint, indicatorConfig, 4);
        drawer.fillDrawer = new BasicShapeDrawer(paint, indicatorConfig, 1);
        drawer.thinWormDrawer = new LineShapeDrawer(paint, indicatorConfig, 2);
        drawer.dropDrawer = new CircleShapeDrawer(paint, indicatorConfig, 1);
        drawer.swapDrawer = new CircleShapeDrawer(paint, indicatorConfig, 5);
        drawer.scaleDownDrawer = new CircleShapeDrawer(paint, indicatorConfig, 2);
        this.delegate = drawer;
    }

    /**
     * View binding whose type is chosen by the caller. getRoot reads rootView back as a
     * ConstraintLayout for type 1 and as a RelativeLayout for other types, so rootView must be of
     * the matching class.
     */
    public IndicatorRenderer(ViewGroup rootView, ImageView imageView, ProgressBar progressBar, View content, int type) {
        this.type = type;
        this.state = rootView;
        this.delegate = imageView;
        this.config = progressBar;
        this.pointer = content;
    }

    /**
     * Type 0 binding for a drawer screen. The root and the inner drawer layout are stored
     * separately, with the nested content binding in config and the navigation view in pointer.
     */
    public IndicatorRenderer(DrawerLayout rootView, HomeContentBinding binding, DrawerLayout drawerLayout, NavigationView navigationView) {
        this.type = 0;
        this.state = rootView;
        this.config = binding;
        this.delegate = drawerLayout;
        this.pointer = navigationView;
    }
}
