/*
 * When onInitialized fires and app-open ads are enabled in the config, it wires the AppOpenMax
 * singleton to the configured application and starts loading its app-open ad. The application is
 * taken from config, not from AdManager's own application field.
 */
package ads.listener;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ads.control.applovin.AppOpenMax;
import com.applovin.mediation.ads.MaxAppOpenAd;

import max.MaxAppOpenListener;

import config.AdConfig;

import fullscreen.MaxAdCallback;

public final class AppOpenLoadTask extends MaxAdCallback {
    public final AdManager manager;

    public AppOpenLoadTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitialized() {
        if (manager.config.appOpenEnabled) {
            AppOpenMax max = AppOpenMax.getInstance();
            AdConfig config = manager.config;
            Application application = config.application;
            String adUnitId = config.appOpenAdUnitId;
            // The observers are registered and the listener is attached before loadAd, so
            // AppOpenMax is already in place when the load result arrives.
            max.isInitialized = false;
            max.application = application;
            application.registerActivityLifecycleCallbacks(max);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(max);
            max.appOpenAd = new MaxAppOpenAd(adUnitId, application);
            max.appOpenAd.setListener(new MaxAppOpenListener(max));
            max.appOpenAd.loadAd();
        }
    }
}
