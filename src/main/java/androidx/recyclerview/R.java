package androidx.recyclerview;

public final class R {

    private R() {
    }
    public static final class dimen {
        /**
         * Default thickness for the Fastscroll tracks and thumbs.
         */
        public static int fastscroll_default_thickness=0x7f0703bb;
        /**
         * Default margins between Fastscroll thumbs and tracks.
         */
        public static int fastscroll_margin=0x7f0703bc;
        /**
         * Minimum range of motion for fast scrolling to be active.
         */
        public static int fastscroll_minimum_range=0x7f0703bd;
        public static int item_touch_helper_max_drag_scroll_per_frame=0x7f0703c5;
        public static int item_touch_helper_swipe_escape_max_velocity=0x7f0703c6;
        public static int item_touch_helper_swipe_escape_velocity=0x7f0703c7;

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation=0x7f0a0143;

        private id() {
        }
    }
    

    public static final class attr {
        public static int fastScrollEnabled=0x7f040191;
        public static int fastScrollHorizontalThumbDrawable=0x7f040192;
        public static int fastScrollHorizontalTrackDrawable=0x7f040193;
        public static int fastScrollVerticalThumbDrawable=0x7f040194;
        public static int fastScrollVerticalTrackDrawable=0x7f040195;
        public static int layoutManager=0x7f040215;
        public static int recyclerViewStyle=0x7f04032f;
        public static int reverseLayout=0x7f040336;
        public static int spanCount=0x7f040391;
        public static int stackFromEnd=0x7f04039c;

        private attr() {
        }
    }
    public static final class styleable {
        public static int[] RecyclerView={0x010100c4, 0x010100eb, 0x010100f1, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040195, 0x7f040215, 0x7f040336, 0x7f040391, 0x7f04039c};
        public static int RecyclerView_android_clipToPadding=1;
        public static int RecyclerView_android_descendantFocusability=2;
        public static int RecyclerView_android_orientation=0;
        /**
         * Whether to enable fast scrolling.
         */
        public static int RecyclerView_fastScrollEnabled=3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable=4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable=5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable=6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable=7;
        /**
         * <code>layoutManager</code> provides a nice way to specify this using XML rather than Java code.
         */
        public static int RecyclerView_layoutManager=8;
        public static int RecyclerView_reverseLayout=9;
        public static int RecyclerView_spanCount=10;
        public static int RecyclerView_stackFromEnd=11;

        private styleable() {
        }
    }
}
