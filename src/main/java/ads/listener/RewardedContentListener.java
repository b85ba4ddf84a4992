/*
 * Handles MAX rewarded-ad show events for one RewardedAdHolder. A close or a show failure resets
 * the holder before the listener is told. A close is reported as onNextAction, not onAdClosed.
 * Each reward is wrapped in a NavigationEvent before onUserEarnedReward, and only clicks check
 * listener for null.
 */
package ads.listener;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

import fullscreen.MaxAdCallback;

import errors.AdError2;

import events.NavigationEvent;

import model.RewardedAdHolder;

public final class RewardedContentListener extends MaxAdCallback {
    public final AdEventListener listener;
    public final RewardedAdHolder holder;

    public RewardedContentListener(AdEventRouter listener, RewardedAdHolder holder) {
        this.listener = listener;
        this.holder   = holder;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        holder.reset();
        listener.onNextAction();
    }

    @Override
    public void onAdFailedToShow(MaxError e) {
        holder.reset();
        listener.onAdFailedToShow(new AdError2(e));
    }


    @Override
    public void onUserRewarded(MaxReward reward) {
        NavigationEvent navigationEvent = new NavigationEvent(
                reward,
                12
        );
        listener.onUserEarnedReward(navigationEvent);

    }
}
