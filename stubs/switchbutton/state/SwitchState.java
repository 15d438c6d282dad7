// Stand-in for the view state of com.suke.widget.SwitchButton (zcweng SwitchButton): how the switch looks at one
// moment. ViewTask's pending-drag branch copies and sets it.
package state;

public final class SwitchState {
    // The knob's centre.
    public float buttonX;
    // The fill of the track.
    public int stateColor;
    // The track's outline.
    public int lineColor;
    // The white inside of an unchecked track: the full track radius when unchecked, 0 when checked.
    public float radius;

    public static void copy(SwitchState target, SwitchState source) {
        target.buttonX = source.buttonX;
        target.stateColor = source.stateColor;
        target.lineColor = source.lineColor;
        target.radius = source.radius;
    }
}
