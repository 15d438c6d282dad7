// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): one frame of a selection
// animation (FillValue is the kind the stand-in makes).
package indicator.value;

public class AnimationValue {
}
