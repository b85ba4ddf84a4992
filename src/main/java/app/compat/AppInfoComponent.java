/*
 * Builds a value from a registry in one of two ways, chosen by kind. With kind 0 the source acts
 * as a version extractor whose own kind picks which piece of app or device information becomes the
 * version string, and the result pairs that string with this component's name in a LibraryVersion.
 * With any other kind the source is a Component whose factory builds the value inside a system
 * trace section labelled with the name.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.facebook.appevents.MergedCallback;
import com.google.firebase.FirebaseCommonRegistrar;

import common.Registry;

import di.Component;
import di.ComponentFactory;

public final class AppInfoComponent implements ComponentFactory {

    /**
     * 0 selects the version-extractor path and every other value selects the traced Component
     * path, so source must be of the matching type.
     */
    public final int kind;

    public final String name;
    public final Object source;

    public AppInfoComponent(final String name, final Object source, final int kind) {
        this.kind = kind;
        this.name = name;
        this.source = source;
    }

    @Override
    public final Object create(Registry components) {
        switch(kind) {
            case 0: {
                // Reads a version value for this library from the app or device info.
                VersionExtractor extractor = (VersionExtractor) this.source;
                // The registry must hold a Context, since every extractor branch reads from it.
                Context context = (Context) components.get(Context.class);
                // The same source object is also cast to MergedCallback to read its kind, so it
                // must be both types; 19, 20 and 21 pick the branches below and any other value
                // falls to the installer lookup.
                int extractorKind = ((MergedCallback) extractor).kind;
                String version = "";
                switch (extractorKind) {
                    case 19: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // For example, a targetSdkVersion of 33 becomes the string "33".
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 20: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    case 21: {
                        int sdkVersion = Build.VERSION.SDK_INT;
                        // The checks run in a fixed order and the first feature found wins, so a
                        // device reporting both television and watch gets "tv"; when none match,
                        // the version keeps its initial value.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        }
                        // The embedded feature is only queried on API 26 or later.
                        if (sdkVersion >= 26 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                        }
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        // With no installer recorded, the version keeps its initial value and the
                        // helper is not called with null.
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(this.name, version);
            }
            default:
                Component component = (Component)this.source;
                try {
                    // endSection sits in finally so the section is closed even when the factory
                    // throws, which keeps begin and end paired on this thread.
                    Trace.beginSection(this.name);
                    return component.factory.create(components);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
