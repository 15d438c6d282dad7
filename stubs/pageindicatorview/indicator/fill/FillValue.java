// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): one frame of the FILL
// animation; the dot being selected takes color, radius and stroke, the one being left their Reverse values.
package indicator.fill;

import indicator.value.AnimationValue;

public final class FillValue extends AnimationValue {
    public int color;
    public int colorReverse;
    public int radius;
    public int radiusReverse;
    public int stroke;
    public int strokeReverse;
}
