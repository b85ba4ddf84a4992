/*
 * MAX counterpart of SwitchingAdListener. It forwards MaxAdCallback events to an AdEventListener
 * with errors wrapped in AdError2, and type selects both which events pass and whether
 * onNextAction follows. None of the switches has a default branch, so any type outside 0 to 6
 * forwards nothing at all.
 */
package ads.listener;

import com.applovin.mediation.MaxError;

import fullscreen.MaxAdCallback;

import errors.AdError2;

public final class SwitchingContentListener extends MaxAdCallback {
    public final int type;
    public final AdEventListener delegate;


    public SwitchingContentListener(AdEventListener delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        // Types 0 and 1 tolerate a null delegate, but only for clicks. Every other path calls it
        // without a check.
        switch (type) {
            case 0 -> {
                if (delegate != null) delegate.onAdClicked();
            }

            case 1 -> {
                if (delegate != null) delegate.onAdClicked();
            }

            case 2 -> delegate.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        // Types 0 to 3 report the close and then onNextAction. Types 4 and 5 send only
        // onNextAction, and type 6 gets neither.
        switch (type) {
            case 0 -> {
                delegate.onAdClosed();
                delegate.onNextAction();
            }

            case 1 -> {
                delegate.onAdClosed();
                delegate.onNextAction();
            }

            case 2 -> {
                delegate.onAdClosed();
                delegate.onNextAction();
            }

            case 3 -> {
                delegate.onAdClosed();
                delegate.onNextAction();
            }

            case 4 -> delegate.onNextAction();
            case 5 -> delegate.onNextAction();
        }
    }

    @Override
    public void onAdFailedToLoad(MaxError error) {
        // Types 0 and 1 follow a load failure with onNextAction. Types 4 to 6 report only the
        // failure, and types 2 and 3 drop it.
        switch (type){
            case 0 -> {
                delegate.onAdFailedToLoad(new AdError2(error));
                delegate.onNextAction();
                
            }
            case 1 -> {
                delegate.onAdFailedToLoad(new AdError2(error));
                delegate.onNextAction();
            }
            case 4 -> delegate.onAdFailedToLoad(new AdError2(error));
            case 5 -> delegate.onAdFailedToLoad(new AdError2(error));
            case 6 -> delegate.onAdFailedToLoad(new AdError2(error));
        }

    }

    @Override
    public void onAdFailedToShow(MaxError error) {
        // Show failures reach the delegate for types 0 to 5, with onNextAction added only for 0
        // and 1. Type 6 drops them.
        switch (type){
            case 0 -> {
                delegate.onAdFailedToShow(new AdError2(error));
                delegate.onNextAction();
            }
            case 1 -> {
                delegate.onAdFailedToShow(new AdError2(error));
                delegate.onNextAction();
            }
            case 2 -> delegate.onAdFailedToShow(new AdError2(error));
            case 3 -> delegate.onAdFailedToShow(new AdError2(error));
            case 4 -> delegate.onAdFailedToShow(new AdError2(error));
            case 5 -> delegate.onAdFailedToShow(new AdError2(error));
        }
    }

    @Override
    public void onAdImpression() {
        // Only type 2 forwards impressions.
        switch (type) {
            case 2 -> delegate.onAdImpression();
        }
    }

    @Override
    public void onAdDismissed() {
        switch (type) {
            case 0 -> delegate.onAdDismissed();
            case 1 -> delegate.onAdDismissed();
            case 4 -> delegate.onAdDismissed();
            case 5 -> delegate.onAdDismissed();
            case 6 ->delegate.onAdDismissed();

        }
    }

    @Override
    public void onAdCompleted() {
        // Only types 0 and 1 forward completion.
        switch (type){
            case 0 -> delegate.onAdCompleted();
            case 1 -> delegate.onAdCompleted();
        }
    }
}
