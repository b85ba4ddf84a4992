/*
 * One class plays many unrelated adapter roles, and the integer kind fixed at construction decides
 * which role it serves and what its single delegate holds. Each interface method casts the
 * delegate to the type its role expects and forwards to it: menu and toolbar callbacks, ad SDK
 * listeners, WebView boundary proxies, a stream rewinder, model-loader factories, a byte reader
 * over a ByteBuffer, field writers for a protobuf output and an audio attributes builder. The
 * specialised constructors set their own kind and prepare the delegate, while the generic ones
 * take kind from the caller. A method that casts the delegate fails with ClassCastException when
 * called outside its role.
 */
package app.compat;

import factory.ObjectFactory;

import web.bridge.WebViewProviderFactory;

import callbacks.InsetsBuilder;
import callbacks.InsetsBuilderApi29;
import callbacks.InsetsBuilderApi30;
import callbacks.MenuProvider;

import accessibility.ViewCommand;

import fetch.AssetPathFetcher;
import fetch.ContentFetcher;
import fetch.DataFetcher;
import fetch.DataRewinder;

import engine.JobFactory;
import engine.JobListener;
import engine.ResourceListener;

import bytepool.ArrayPool;

import executor.TaskExecutor;

import pooling.ObjectPool;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.DefaultFactory;
import loader.LoaderRegistry;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.ResourceLoader;
import loader.UriFetcherFactory;
import loader.UriLoader;

import ads.listener.AdManager;

import stream.BufferedStream;
import stream.ByteReader;
import stream.EndOfStreamException;

import fragments.FragmentCallback;
import fragments.HostFragment;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuModel;

import widget.ActionPresenter;
import widget.WidgetCallback;
import widget.ToolbarMenus;

import audio.AudioAttributesBuilder;

import profiles.InstallCallback;

import styles.StyleExtractor;

import common.Registry;

import nativead.PangleNativeAd;

import facebookads.FacebookNativeAd;

import logging.LogConsole;

import pager.PagerAccessibility;

import reuse.ReusableEntry;

import utils.CharTable;

import checks.Checks;

import textview.TextViewHelper;

import fonts.FontEntry;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.MessageSchema;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class MultiAdapter
        implements WidgetCallback, PresenterCallback, MenuCallback, ObjectFactory, AudioAttributesBuilder, InstallCallback, ViewCommand, WebViewProviderFactory, OnEventTrackingSucceededListener, DataRewinder,
        StyleExtractor, ModelLoaderFactory, AssetFetcherFactory, UriFetcherFactory, ByteReader, FragmentCallback, MediaViewListener, PAGNativeAdInteractionListener {

    // Selects the role this adapter plays and what the delegate holds.
    public final int kind;

    public static volatile MultiAdapter sInstance;

    /**
     * Final, so never replaced; its runtime type comes from the constructor used, for example a
     * BufferedStream for kind 19 or a ByteBuffer for kind 25.
     */
    public final Object delegate;

    public MultiAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public MultiAdapter(androidx.datastore.preferences.protobuf.r_2 delegate){
        this.kind = 9;

        androidx.datastore.preferences.protobuf.ProtoChecks.a(delegate, "output");
        this.delegate = delegate;
        // Points the output's c field back at this adapter; writeGroup later hands output.c to the
        // schema, so that call receives this same adapter.
        delegate.c = this;
    }

    public MultiAdapter(ByteBuffer delegate){
        this.kind = 25;
        this.delegate = delegate;
        // The order is set on the caller's buffer itself, so it also affects any other code
        // reading multi-byte values from that same ByteBuffer.
        delegate.order(ByteOrder.BIG_ENDIAN);
    }

    public MultiAdapter(TextView delegate){
        this.kind = 11;
        Checks.requireNotNull(delegate, "textView cannot be null");
        // Null is rejected before wrapping, so the helper never receives a null view.
        this.delegate = new TextViewHelper(delegate);
    }

    public MultiAdapter(InputStream is, ArrayPool byteArrayPool) {
        this.kind = 19;
        // The stream is marked at once with a limit of 5 * 1024 * 1024 = 5,242,880 bytes, so the
        // reset in rewindAndGet has a position to return to.
        this.delegate = new BufferedStream(is, byteArrayPool);
        ((BufferedStream)this.delegate).mark(5 * 1024 * 1024);
    }

    public MultiAdapter(int kind) {
        this.kind = kind;
        // Kinds 26 and 2 get an empty ArrayDeque usable as the recycle queue, 12 an
        // AudioAttributes builder, 8 an insets builder, and every other kind a HashSet.
        switch (kind) {
            case 26:
                char[] chars = CharTable.VALUES;
                this.delegate = new ArrayDeque<>(0);
                return;
            case 12:
                this.delegate = new AudioAttributes.Builder();
                return;
            case 8:
                int sdkVersion = Build.VERSION.SDK_INT;
                // Picks the newest builder the running SDK allows: API 30 or above gives the Api30
                // builder, 29 the Api29 builder, anything lower the base builder.
                if (sdkVersion >= 30) {
                    delegate = new InsetsBuilderApi30();
                } else if (sdkVersion >= 29) {
                    delegate = new InsetsBuilderApi29();
                } else {
                    delegate = new InsetsBuilder();
                }
                return;
            case 2:
                delegate = new ArrayDeque<>();
                return;
            default:
                delegate = new HashSet();
        }
    }

    @Override
    public final ModelLoader build(LoaderRegistry multiModelLoaderFactory) {
        // Kind 21 gives an asset loader that receives this adapter as its fetcher factory, 23 a
        // resource loader, and any other kind a UriLoader that receives this adapter, whose
        // buildFetcher(Uri) requires the delegate to be a ContentResolver.
        switch (kind) {
            case 21:
                return new AssetLoader((AssetManager) this.delegate, this);
            case 23:
                return new ResourceLoader((Resources) this.delegate, DefaultFactory.INSTANCE);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public final AssetPathFetcher buildFetcher(AssetManager manager, String path) {
        // Uses only its arguments; the delegate plays no part here.
        return new AssetPathFetcher(manager, path, 0);
    }

    @Override
    public final void onComplete(final MediaView mediaView) {
        // Only completion is forwarded to the native ad's callback, and only when one is set; the
        // other MediaView events below are ignored.
        if(((FacebookNativeAd)this.delegate).adCallback != null) {
            ((FacebookNativeAd)this.delegate).adCallback.onVideoComplete();
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {

    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {

    }

    @Override
    public final void onFullscreenBackground(final MediaView mediaView) {

    }

    @Override
    public final void onFullscreenForeground(final MediaView mediaView) {

    }

    @Override
    public final void onPause(final MediaView mediaView) {

    }

    @Override
    public final void onPlay(final MediaView mediaView) {

    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float v) {

    }
    @Override
    public final void onAdClicked() {
        // Clicks and impressions reach the Pangle ad callback only when it has been set; dismissal
        // is ignored.
        if(((PangleNativeAd)this.delegate).adCallback != null) {
            ((PangleNativeAd)this.delegate).adCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {

    }

    @Override
    public final void onAdShowed() {
        if(((PangleNativeAd)this.delegate).adCallback != null) {
            ((PangleNativeAd) this.delegate).adCallback.reportAdImpression();
        }
    }

    @Override
    public final void onFinishedEventTrackingSucceeded(final AdjustEventSuccess eventSuccessResponseData) {
        // Each success is appended to the AdManager's log buffer with a blank line after it, and
        // the console is shown the whole buffer, so the text grows with every tracked event
        // instead of showing only the latest.
        Log.d("AzAdjust", "Event success callback called!");
        Log.d("AzAdjust", "Event success data: " + eventSuccessResponseData.toString());
        ((AdManager)this.delegate).log.append(eventSuccessResponseData.toString()).append("\n\n");
        LogConsole.instance.show(String.valueOf(((AdManager) this.delegate).log));
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Passed straight through; the feature list is not filtered here.
        return ((WebViewProviderFactoryBoundaryInterface)this.delegate).getSupportedFeatures();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The raw object from the factory is wrapped by ProxyUtils.createProxy for the boundary
        // interface before it is returned, as is the statics object below.
        return (WebViewProviderBoundaryInterface) app.util.ProxyUtils.createProxy(
                WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.delegate).createWebView(webView));
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface)app.util.ProxyUtils.createProxy(
                StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.delegate).getStatics());
    }

    @Override
    public final Object rewindAndGet() {
        ((BufferedStream)this.delegate).reset();
        return this.delegate;
    }

    @Override
    public final void cleanup() {
        ((BufferedStream)this.delegate).release();
    }

    @Override
    public final boolean isItalic(Object data) {
        // Reads the style straight from the FontEntry passed in; the delegate plays no part, so
        // this works for any kind.
        return ((FontEntry)data).italic;
    }

    @Override
    public final int getWeight(Object data) {
        return ((FontEntry)data).weight;
    }

    @Override
    public final DataFetcher buildFetcher(Uri info) {
        // Needs the delegate to be a ContentResolver; each call builds a new ContentFetcher for
        // the given Uri.
        return new ContentFetcher((ContentResolver) this.delegate, info, 1);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        // Menu providers prepare the menu only when there is no presenter or its overflow menu is
        // not showing, while the registered callback hears of the mode change in both cases.
        ActionPresenter presenter = ((ToolbarMenus)this.delegate).presenter;
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (MenuProvider provider : ((ToolbarMenus)this.delegate).providers) {
                provider.onPrepareMenu(menu);
            }
        }
        MenuCallback callback = ((ToolbarMenus)this.delegate).callback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onResultReceived(int status, Object obj) {

        // Statuses not listed below, such as 9, keep this initial name.
        String name = "";
        switch (status) {
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        final String TAG = "ProfileInstaller";
        // Statuses 6, 7 and 8 log at error level with obj cast to Throwable, so for them obj must
        // be a Throwable or null; for other statuses obj is ignored. Every status, listed or not,
        // is then stored as the receiver's result code.
        if (status == 6
                || status == 7
                || status == 8) {
            Log.e(TAG, name, (Throwable) obj);
        } else {
            Log.d(TAG, name);
        }

        ((ProfileInstallReceiver) this.delegate).setResultCode(status);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Returns false when no callback is registered, and otherwise the callback's answer.
        return ((ToolbarMenus)this.delegate).callback != null
                && ((ToolbarMenus)this.delegate).callback.onMenuItemSelected(menu, item);
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean closeAll) {
        // Closing a submenu first closes its root menu, passing false, before the presenter's
        // callback hears about the close.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((ActionPresenter)delegate).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        boolean handled = false;
        ActionPresenter presenter = ((ActionPresenter)delegate);
        // A request to open the presenter's own menu returns false at once without asking the
        // callback; otherwise the callback decides, and having no callback also gives false.
        if (menu == presenter.menu) {
            return false;
        }

        PresenterCallback callback = ((ActionPresenter)delegate).callback;
        if (callback != null) {
            handled = callback.onOpenSubMenu(menu);
        }
        return handled;
    }

    @Override
    public final short getUInt8() throws EndOfStreamException {
        // Throws when the buffer is empty and leaves the position unchanged; the mask turns a
        // signed byte into 0..255, so 0xFF, read as -1, becomes 255.
        if (((ByteBuffer)this.delegate).remaining() < 1) {
            throw new EndOfStreamException();
        }
        return (short) (((ByteBuffer)this.delegate).get() & 0xFF);
    }

    @Override
    public final int getUInt16() throws EndOfStreamException {
        // Java evaluates the left call first, so the first byte is the high one: bytes 0x01 then
        // 0x02 give 258. If only one byte remains, it is consumed before the second call throws.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public final Object create() {
        // Requires the delegate to be the Registry; each field is cast to the type the JobFactory
        // constructor expects, so a field of another type fails here with ClassCastException.
        Registry registry = (Registry)this.delegate;
        return new JobFactory(
                (TaskExecutor) registry.diskExecutor,
                (TaskExecutor) registry.sourceExecutor,
                (TaskExecutor) registry.unboundedExecutor,
                (TaskExecutor) registry.animationExecutor,
                (JobListener) registry.jobListener,
                (ResourceListener) registry.resourceListener,
                (ObjectPool) registry.pool
        );
    }

    @Override
    public final long skip(long amount) {
        // Clamps to the bytes left: with 10 remaining and amount 25 it moves 10 and returns 10, so
        // callers can spot a short skip by comparing the result with amount.
        int toSkip = (int) Math.min(((ByteBuffer)this.delegate).remaining(), amount);
        ((Buffer) (ByteBuffer)this.delegate).position(((ByteBuffer)this.delegate).position() + toSkip);
        return toSkip;
    }

    public final void writeInt32(int i, int v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).R(i, v);
    }

    public final void writeInt64(int i, long v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).a0(i, v);
    }

    public final void writeUInt32(int i, int v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).Y(i, v);
    }

    public final void writeUInt64(int i, long v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).a0(i, v);
    }

    /**
     * Maps signed values to small unsigned ones before the call: 0 gives 0, -1 gives 1, 1 gives 2
     * and -2 gives 3, because the arithmetic shift copies the sign bit into every bit of the XOR
     * mask.
     */
    public final void writeSInt32(int i, int v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).Y(i, (v << 1) ^ (v >> 31));
    }

    /**
     * Same mapping with a 63-bit shift: -1L gives 1L, and Long.MIN_VALUE gives all 64 bits set.
     */
    public final void writeSInt64(int i, long v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).a0(i, (v << 1) ^ (v >> 63));
    }

    public final void writeFixed32(int i, int v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).N(i, v);
    }

    public final void writeSFixed32(int i, int v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).N(i, v);
    }

    public final void writeFixed64(int i, long v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).P(i, v);
    }

    public final void writeSFixed64(int i, long v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).P(i, v);
    }

    /**
     * Raw bits keep NaN payloads exactly, where floatToIntBits would collapse them to one
     * canonical NaN.
     */
    public final void writeFloat(int i, float v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).N(i, Float.floatToRawIntBits(v));
    }

    /**
     * Likewise passes the raw 64-bit pattern of the double.
     */
    public final void writeDouble(int i, double v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).P(i, Double.doubleToRawLongBits(v));
    }

    public final void writeEnum(int i, int v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).R(i, v);
    }

    public final void writeBool(int i, boolean v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).J(i, v);
    }

    public final void writeBytes(int i, androidx.datastore.preferences.protobuf.ProtoBytes v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).L(i, v);
    }

    public final void writeGroup(int i, MessageSchema t, Object v) throws IOException {

        // The body is bracketed by two X calls on the same field number, first with 3 and then
        // with 4, and the schema call receives output.c in between; changing the order would move
        // the body outside the bracket. v must be a b_2.
        androidx.datastore.preferences.protobuf.r_2 output = (androidx.datastore.preferences.protobuf.r_2) this.delegate;
        androidx.datastore.preferences.protobuf.b_2 message = (androidx.datastore.preferences.protobuf.b_2) v;
        output.X(i, 3);
        t.b(message, output.c);
        output.X(i, 4);
    }

    public final void writeMessage(int i, MessageSchema t, Object v) throws IOException {
        ((androidx.datastore.preferences.protobuf.r_2)this.delegate).T(i, (androidx.datastore.preferences.protobuf.b_2) v, t);
    }

    @Override
    public AudioAttributesImpl build() {
        // Builds an AudioAttributes from the builder's current settings and wraps it in the API 21
        // implementation.
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.delegate).build());
    }

    /**
     * Returns this adapter so setters can be chained before build.
     */
    public final AudioAttributesBuilder setLegacyStreamType(int i) {
        ((AudioAttributes.Builder) this.delegate).setLegacyStreamType(i);
        return this;
    }

    @Override
    public final boolean perform(View view) {

        // Reads the current item from the view argument but moves the provider's own pager one
        // page back with smooth scrolling, for example from item 3 to 2, and only when that pager
        // accepts user input; it reports true even when nothing moved.
        ViewPager2 viewPager = (ViewPager2) view;
        final int p = viewPager.getCurrentItem() - 1;
        PagerAccessibility provider = (PagerAccessibility) this.delegate;
        ViewPager2 v = provider.viewPager;
        if (v.isUserInputEnabled()) {
            v.setCurrentItem(p, true);
        }
        return true;
    }

    /**
     * Synchronized so entries from several threads are offered to the queue one at a time, since
     * the queue made for kinds 2 and 26 is a plain ArrayDeque, which is not thread-safe. input and
     * state are cleared first so a pooled entry keeps no references from its last use.
     */
    public final synchronized void recycle(ReusableEntry data) {
        data.input = null;
        data.state = null;
        ((Queue)this.delegate).offer(data);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 27:
                // Only kind 27 appends the fragment; every other kind uses Object's default text.
                return super.toString() + "{fragment=" + ((HostFragment)this.delegate) + "}";
        }
        return super.toString();
    }

    /**
     * Accepts only strings of the form data:image...;base64,payload. It checks the prefix, the
     * first comma and the ;base64 ending of the part before that comma in that order, and each
     * failure throws its own IllegalArgumentException. For data:image/png;base64,payload the
     * header is data:image/png;base64 and everything after the first comma is decoded. A null
     * input throws NullPointerException, and Base64.decode throws IllegalArgumentException on a
     * malformed payload.
     */
    public static ByteArrayInputStream decodeDataUrl(final String input) {

        final String png = "data:image";
        if (!input.startsWith(png))
            throw new IllegalArgumentException("Not a valid image data URL.");

        final char comma = ',';
        final int index = input.indexOf(comma);
        if (index == -1)
            throw new IllegalArgumentException("Missing comma in data URL.");

        final String base64 = ";base64";
        final String dataPrefix = input.substring(0, index);
        if (!dataPrefix.endsWith(base64))
            throw new IllegalArgumentException("Not a base64 image data URL.");

        final String imageDataString = input.substring(index + 1);
        final byte[] imageBytes = Base64.decode(imageDataString, Base64.DEFAULT);

        return new ByteArrayInputStream(imageBytes);
    }
}
