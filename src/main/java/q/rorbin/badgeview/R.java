package q.rorbin.badgeview;

public final class R {
    public static final class string {
        public static final int app_name = 2131886262;

        private string() {
        }
    }

    private R() {
    }
}
