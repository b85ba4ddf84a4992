/*
 * Keeps only the message text of an AdMob or AppLovin MAX error; getMessage, errorMessage and
 * describe all return that same field.
 */
package errors;

import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdError;

/** An ad error of either network, reduced to its message. */
public class AdError2 {
    public String message;

    public AdError2() {
    }

    public AdError2(AdError error) {
        // A null error leaves message null, as the no-argument constructor does.
        if (error != null) message = error.getMessage();
    }

    public AdError2(MaxError error) {
        if (error != null) message = error.getMessage();
    }

    public String getMessage() {
        return message;
    }

    public String errorMessage() {
        return message;
    }

    public String describe() {
        return message;
    }
}
