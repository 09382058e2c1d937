/*
 * Stand-in for BadgeView (q.rorbin.badgeview): the settings of a count badge bound to a view, each
 * returning the badge for chaining.
 */
package q.rorbin.badgeview;

public interface Badge {
    /** A number above 99 shows as "99+" unless exact mode is on. */
    Badge setExactMode(boolean isExact);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Where the badge sits over its target (android.view.Gravity). */
    Badge setBadgeGravity(int gravity);

    /** 0 or less hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}
