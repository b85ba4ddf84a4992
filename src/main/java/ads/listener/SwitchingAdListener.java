/*
 * Forwards Google Mobile Ads callbacks to an AdEventListener and wraps errors in AdError2, with
 * type choosing which events get through. Unlisted cases are dropped. For example, type 4 passes
 * load failures, show failures, dismissals and next actions. Type 1 passes clicks, closes,
 * impressions, show failures and next actions.
 */
package ads.listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import errors.AdError2;

import callbacks.AdLoadCallback;

public final class SwitchingAdListener extends AdLoadCallback{
    public final int type;
    public final AdEventListener delegate;


    public SwitchingAdListener(AdEventListener delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        // Only type 0 checks delegate for null. The other types assume it is set.
        switch (type){
            case 0-> {
                if (delegate != null) delegate.onAdClicked();
            }
            case 1 -> delegate.onAdClicked();
            case 2 -> delegate.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        switch (type){
            case 0 -> delegate.onAdClosed();
            case 1 -> delegate.onAdClosed();
            case 2 -> delegate.onAdClosed();
            case 3 -> delegate.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Types 1 and 2 never receive load failures.
        switch (type) {
            case 0 -> delegate.onAdFailedToLoad(new AdError2(loadAdError));
            case 3 -> delegate.onAdFailedToLoad(new AdError2(loadAdError));
            case 4 -> delegate.onAdFailedToLoad(new AdError2(loadAdError));
        }
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        // The default branch makes every type forward show failures, including values outside 0 to
        // 4.
        switch (type){
            case 0 -> delegate.onAdFailedToShow(new AdError2(error));
            case 1 -> delegate.onAdFailedToShow(new AdError2(error));
            case 2 -> delegate.onAdFailedToShow(new AdError2(error));
            case 3 -> delegate.onAdFailedToShow(new AdError2(error));
            default -> delegate.onAdFailedToShow(new AdError2(error));
        }
    }

    @Override
    public void onAdImpression() {
        // Impressions pass only for types 1 and 2.
        switch (type) {
            case 1 -> delegate.onAdImpression();
            case 2 -> delegate.onAdImpression();
        }
    }

    @Override
    public void onAdDismissed() {
        switch (type) {
            case 0 -> delegate.onAdDismissed();
            case 3 -> delegate.onAdDismissed();
            case 4 -> delegate.onAdDismissed();
        }
    }

    @Override
    public void onAdCompleted() {
        // Only type 0 forwards completion.
        switch (type) {
            case 0 -> delegate.onAdCompleted();
        }
    }


    @Override
    public void onNextAction() {
        switch (type) {
            case 0 -> delegate.onNextAction();
            case 1 -> delegate.onNextAction();
            case 2 -> delegate.onNextAction();
            case 3 -> delegate.onNextAction();
            default -> delegate.onNextAction();
        }
    }
}
