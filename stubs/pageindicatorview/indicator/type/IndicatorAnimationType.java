// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): the animation kinds, in the
// order of the ordinals IndicatorRenderer.draw switches on.
package indicator.type;

public enum IndicatorAnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
