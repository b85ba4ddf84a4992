/*
 * FailureCallback that, given an integer code, resets the rewarded holder and then reports a show
 * failure. The failure is built from a Google AdError that carries the code with a fixed message
 * and domain.
 */
package ads.listener;

import com.google.android.gms.ads.AdError;

import errors.AdError2;

import model.RewardedAdHolder;

import callbacks.FailureCallback;

public final class RewardListener implements FailureCallback {
    public final AdEventListener listener;
    public final RewardedAdHolder holder;

    public RewardListener(AdEventRouter listener, RewardedAdHolder holder) {
        this.listener = listener;
        this.holder   = holder;
    }

    public final void onFailure(int code) {
        holder.reset();
        listener.onAdFailedToShow(new AdError2(
            new AdError(code, "note msg", "Reward")
        ));
    }
}
