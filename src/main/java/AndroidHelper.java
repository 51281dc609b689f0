import android.app.Activity;

/**
 * Keeps the Unity activity that AndroidAPIChecker hands it.
 */
public class AndroidHelper {
    public static Activity activity;

    public static void init(Activity currentActivity) {
        activity = currentActivity;
    }
}
