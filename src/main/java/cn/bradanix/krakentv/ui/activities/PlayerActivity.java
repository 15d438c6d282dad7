/*
 * Runs a full-screen landscape video player screen. onCreate inflates and binds the layout, hides
 * the system bars, builds a DefaultTrackSelector and an ExoPlayer, and reads the item, category
 * and optional user agent from the intent. It then wires the click, key, animation and back
 * listeners and asks the channel view model to load the item's channel by id. The view model's
 * channel, error and loading LiveData are observed through PlayerCallback objects that receive
 * this activity. Playback state callbacks toggle the spinner, the controller and the format label,
 * and a player error shows a toast and finishes. onResume plays, onPause pauses, and onDestroy and
 * exitPlayer stop and release the player, so onCreate must have built the player before any of
 * them runs.
 */
package cn.bradanix.krakentv.ui.activities;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.OptIn;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.R;
import androidx.viewbinding.ViewBindings;

import app.binding.VideoPlayerBinding;

import cn.bradanix.krakentv.data.network.model.Channel;
import cn.bradanix.krakentv.data.network.model.ItemData;
import cn.bradanix.krakentv.data.network.model.enums.Device;

import app.imageloader.ChannelIntentFactory;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import app.playback.media.PlaybackSourceHelper;

import app.ui.ActivityBackPressedCallback;
import app.ui.ViewModelProvider;
import app.ui.FunctionObserver;
import app.ui.InputKeyListener;
import app.ui.KoinDependencyProvider;
import app.ui.PlayerAnimationListener;
import app.ui.PlayerCallback;
import app.ui.PlayerClickListener;

import app.viewmodel.ChannelViewModel;

/**
 * Opts into the Media3 APIs marked UnstableApi that this class calls, such as builder options on
 * the renderers factory and the track selector.
 */
@OptIn(markerClass = {UnstableApi.class})
public final class PlayerActivity extends AppCompatActivity implements Player.Listener {
    public static final int DEFAULT_FLAG = 0;
    // Built in onCreate before the player and handed to the ExoPlayer builder, so its language and
    // renderer settings apply to the first track selection.
    public DefaultTrackSelector trackSelector;
    // Created in onCreate. Every lifecycle method below dereferences it and throws the
    // uninitialized-property exception if onCreate did not get that far.
    public ExoPlayer exoPlayer;
    // Holds the inflated root, the progress bar (secondaryView), a text view, the PlayerView
    // (playerOrTabs) and the two relative layouts. It stays null until all required views are
    // found in onCreate.
    public VideoPlayerBinding binding;
    // Taken from the EXTRA_ITEM intent extra. It is null when the extra is absent or not an
    // ItemData, and then no title, thumbnail or channel load happens.
    public ItemData item;
    // Only read here, by onPlayerError for the error text. When it is null, StringBuilder.append
    // writes the literal "null".
    public Channel channel;
    // Found by the same ID as the binding's first inner layout. onKeyDown uses its visibility to
    // decide whether Back or D-pad left first closes the controls.
    public RelativeLayout controlsLayout;
    // Found by the same ID as the binding's second inner layout. exitPlayer checks its visibility
    // before considering leaving the player.
    public RelativeLayout overlayLayout;
    // Takes focus whenever the controls hide and when playback becomes ready, so D-pad input
    // always has a target on the video.
    public ImageView focusView;
    // The four animations are loaded in onCreate. Only the two overlay animations get
    // PlayerAnimationListener callbacks.
    public Animation overlayHideAnimation;
    public Animation overlayShowAnimation;
    public Animation controlsShowAnimation;
    public Animation controlsHideAnimation;
    // Play and pause come from the PlayerView controller's standard exo_play and exo_pause IDs.
    // showPauseButton keeps exactly one of them visible.
    public ImageButton playButton;
    public ImageButton pauseButton;
    public DefaultTimeBar timeBar;
    public TextView formatText;
    public LinearLayout infoLayout;
    public LinearLayout optionsLayout;
    public ImageView favoriteButton;
    public long seekPosition;
    // Each SYNCHRONIZED lazy resolves its Koin dependency on the first getValue and caches it; the
    // lock makes concurrent first reads yield one instance.
    public final Lazy aesCipher = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 7));
    public final Lazy ndkSecurity = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 8));
    // Read once in onCreate to decide whether the extra image button is shown (not on ANDROID_TV).
    public final Lazy deviceProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 9));
    public final Lazy playerHelper = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 10));
    // NONE mode skips locking, so this view model holder must only be read from one thread, here
    // the main thread via lifecycle and listener callbacks.
    public final Lazy playerViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, 1));
    public int zoomMode = 2;
    // Default browser-style user agent, replaced in onCreate when the intent carries a non-null
    // "agent" string.
    public String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36";

    // Closes one layer per call: a visible overlay hides both panels, otherwise a fully visible
    // PlayerView controller is hidden, and only when neither is showing is the player torn down
    // and the activity finished.
    public final void exitPlayer() {
        RelativeLayout relativeLayout = this.overlayLayout;
        if (relativeLayout != null && relativeLayout.getVisibility() == 0) {
            hideControls();
            return;
        }
        VideoPlayerBinding videoPlayerBinding = this.binding;
        // Kotlin lateinit-style guard: throwUninitializedPropertyAccessException always throws, so
        // the following throw null is never reached and only ends the branch for the compiler.
        if (videoPlayerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (((PlayerView) videoPlayerBinding.playerOrTabs).isControllerFullyVisible()) {
            VideoPlayerBinding videoPlayerBinding2 = this.binding;
            if (videoPlayerBinding2 != null) {
                ((PlayerView) videoPlayerBinding2.playerOrTabs).hideController();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        // Stops playback intent first, detaches this listener so teardown state changes do not
        // reach onPlaybackStateChanged, then stops and releases the player's decoders. After
        // release this instance must not be used for playback again.
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.removeListener(this);
        exoPlayer.stop();
        exoPlayer.release();
        // finish() triggers onDestroy, which runs the same player teardown a second time.
        finish();
    }

    // Starts the hide animations on both panels, then sets both to GONE (8) at once instead of
    // waiting for the animations to end. Finally it hands focus to focusView.
    public final void hideControls() {
        RelativeLayout relativeLayout = this.overlayLayout;
        if (relativeLayout != null) {
            relativeLayout.startAnimation(this.overlayHideAnimation);
        }
        RelativeLayout relativeLayout2 = this.controlsLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.startAnimation(this.controlsHideAnimation);
        }
        RelativeLayout relativeLayout3 = this.overlayLayout;
        if (relativeLayout3 != null) {
            relativeLayout3.setVisibility(8);
        }
        RelativeLayout relativeLayout4 = this.controlsLayout;
        if (relativeLayout4 != null) {
            relativeLayout4.setVisibility(8);
        }
        // focusView is made focusable and clickable again before requestFocus, because
        // requestFocus has no effect on a view that cannot take focus.
        ImageView imageView = this.focusView;
        if (imageView != null) {
            imageView.setFocusable(true);
        }
        ImageView imageView2 = this.focusView;
        if (imageView2 != null) {
            imageView2.setClickable(true);
        }
        ImageView imageView3 = this.focusView;
        if (imageView3 != null) {
            imageView3.requestFocus();
        }
    }

    // The first call resolves the lazy Koin dependency; later calls return the cached instance
    // cast to PlaybackSourceHelper.
    public final PlaybackSourceHelper getPlayerHelper() {
        return (PlaybackSourceHelper) this.playerHelper.getValue();
    }

    // The first call creates or fetches the ChannelViewModel through the ViewModelProvider lambda
    // without locking.
    public final ChannelViewModel getPlayerViewModel() {
        return (ChannelViewModel) this.playerViewModel.getValue();
    }

    // Builds a display name for the currently selected video format with DefaultTrackNameProvider,
    // which derives it from the format's fields. It returns "Not Found" when no video format is
    // selected, for example on an audio-only stream, or when the provider yields null.
    public final String getVideoFormatName() {
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        Format videoFormat = exoPlayer.getVideoFormat();
        String videoFormatName = videoFormat != null ? new DefaultTrackNameProvider(getResources()).getTrackName(videoFormat) : null;
        return videoFormatName == null ? "Not Found" : videoFormatName;
    }

    // Called at the end of every playback state change. It shows pause (VISIBLE, 0) and hides play
    // (GONE, 8), whatever the actual playing state is.
    public final void showPauseButton() {
        ImageButton imageButton = this.pauseButton;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pauseButton");
            throw null;
        }
        imageButton.setVisibility(0);
        ImageButton imageButton2 = this.playButton;
        if (imageButton2 != null) {
            imageButton2.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playButton");
            throw null;
        }
    }

    // This and the other pass-through overrides call the Player.Listener default methods, which do
    // nothing. They exist only to satisfy the interface explicitly.
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so the player stays landscape but may flip
        // between the two landscape sides.
        setRequestedOrientation(6);
        View inflate = getLayoutInflater().inflate(2131558431, null, false);
        // i2 always holds the ID of the view currently being looked up. If a lookup returns null,
        // the exception after the nested ifs names that resource: a missing progress bar leaves i2
        // at its first value.
        int i2 = 2131362156;
        ProgressBar loadProgress = ViewBindings.findChildViewById(inflate, 2131362156);
        if (loadProgress != null) {
            i2 = 2131362239;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362239);
            if (textView != null) {
                i2 = 2131362271;
                final PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(inflate, 2131362271);
                if (playerView != null) {
                    // The inflated root is itself the RelativeLayout. It is passed to the binding
                    // twice, once as the root and once as a named child slot.
                    final RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362327);
                    if (relativeLayout2 != null) {
                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362328);
                        if (relativeLayout3 != null) {
                            this.binding = new VideoPlayerBinding(relativeLayout, loadProgress, textView, playerView, relativeLayout, relativeLayout2, relativeLayout3);
                            setContentView(relativeLayout);
                            // On API 30+ only the status bars are hidden through the platform
                            // insets controller; older versions set FLAG_FULLSCREEN (1024) on the
                            // window instead.
                            if (Build.VERSION.SDK_INT >= 30) {
                                WindowInsetsController insetsController = getWindow().getInsetsController();
                                if (insetsController != null) {
                                    insetsController.hide(WindowInsets.Type.statusBars());
                                }
                            } else {
                                getWindow().setFlags(1024, 1024);
                            }
                            // getClass() forces the lazy helper to resolve and fails fast if it
                            // resolved to null; the returned class is discarded.
                            getPlayerHelper().getClass();
                            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this);
                            // Disables the renderer at index 2 of the default renderer list and
                            // prefers Spanish ("es") for both text and audio tracks. Preferences
                            // only rank tracks, so streams without Spanish still play.
                            DefaultTrackSelector.Parameters build = defaultTrackSelector.getParameters().buildUpon().setRendererDisabled(2, true).setPreferredTextLanguage("es").setPreferredAudioLanguage("es").build();
                            defaultTrackSelector.setParameters(build);
                            this.trackSelector = defaultTrackSelector;
                            PlaybackSourceHelper playbackSourceHelper = getPlayerHelper();
                            DefaultTrackSelector defaultTrackSelector2 = this.trackSelector;
                            if (defaultTrackSelector2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                                throw null;
                            }
                            playbackSourceHelper.getClass();
                            // Extension renderer mode 2 is EXTENSION_RENDERER_MODE_PREFER, so
                            // bundled extension decoders, when present, are tried before platform
                            // decoders. The player uses default buffering and the track selector
                            // configured above.
                            ExoPlayer build2 = new ExoPlayer.Builder(this).setRenderersFactory(new DefaultRenderersFactory(this).setExtensionRendererMode(2)).setTrackSelector(defaultTrackSelector2).setLoadControl(new DefaultLoadControl()).build();
                            Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
                            this.exoPlayer = build2;
                            // Lets content draw behind the system bars, then hides both status and
                            // navigation bars. Behavior 2 shows them only transiently on a swipe,
                            // so the video stays full screen.
                            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                            Window window = getWindow();
                            VideoPlayerBinding videoPlayerBinding = this.binding;
                            if (videoPlayerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RelativeLayout root = videoPlayerBinding.root;
                            WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, root);
                            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
                            windowInsetsControllerCompat.setSystemBarsBehavior(2);
                            Intent intent = getIntent();
                            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                            int i3 = Build.VERSION.SDK_INT;
                            // API 33+ uses the type-safe overload and older versions the untyped
                            // one. The instanceof check turns any other stored type into null
                            // instead of throwing ClassCastException.
                            Parcelable parcelable = i3 >= 33 ? intent.getParcelableExtra("cn.bradanix.krakentv.EXTRA_ITEM", ItemData.class) : intent.getParcelableExtra("cn.bradanix.krakentv.EXTRA_ITEM");
                            this.item = parcelable instanceof ItemData ? (ItemData) parcelable : null;
                            // Only a null extra keeps the default agent; any string, even an empty
                            // one, replaces it.
                            String stringExtra = getIntent().getStringExtra("agent");
                            String str = stringExtra;
                            if (stringExtra != null) {
                                this.userAgent = str;
                            }
                            // These IDs come from Media3's PlayerView controller layout, so they
                            // are found only after setContentView. checkNotNullExpressionValue
                            // throws if the layout lacks them.
                            View findViewById = findViewById(R.id.exo_play);
                            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                            this.playButton = (ImageButton) findViewById;
                            View findViewById2 = findViewById(R.id.exo_pause);
                            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                            this.pauseButton = (ImageButton) findViewById2;
                            View findViewById3 = findViewById(R.id.exo_progress);
                            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                            this.timeBar = (DefaultTimeBar) findViewById3;
                            // Registered with this activity as lifecycle owner, so the dispatcher
                            // drops the callback on destroy. onKeyDown consumes Back key downs
                            // before it.
                            getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 3));
                            // Title text, category text and thumbnail image filled in from the
                            // intent data at the end of onCreate.
                            TextView textView2 = (TextView) findViewById(2131362480);
                            TextView textView3 = (TextView) findViewById(2131362479);
                            ImageView imageView = (ImageView) findViewById(2131362276);
                            this.focusView = (ImageView) findViewById(2131362324);
                            ImageView imageView2 = (ImageView) findViewById(2131361904);
                            this.favoriteButton = imageView2;
                            if (imageView2 != null) {
                                imageView2.setOnClickListener(new PlayerClickListener(this, 2));
                            }
                            // These lookups resolve to the same views the binding holds as its two
                            // inner layouts.
                            this.controlsLayout = (RelativeLayout) findViewById(2131362327);
                            this.overlayLayout = (RelativeLayout) findViewById(2131362328);
                            this.infoLayout = (LinearLayout) findViewById(2131362325);
                            final TextView textView4 = (TextView) findViewById(2131362330);
                            this.formatText = textView4;
                            this.optionsLayout = (LinearLayout) findViewById(2131362329);
                            // This layout is made non-clickable and stripped of its background, so
                            // it neither takes touch clicks nor draws behind its children.
                            LinearLayout linearLayout = (LinearLayout) findViewById(2131362326);
                            linearLayout.setClickable(false);
                            linearLayout.setBackground(null);
                            this.overlayShowAnimation = AnimationUtils.loadAnimation(this, 2130772012);
                            this.controlsShowAnimation = AnimationUtils.loadAnimation(this, 2130771996);
                            this.controlsHideAnimation = AnimationUtils.loadAnimation(this, 2130771997);
                            this.overlayHideAnimation = AnimationUtils.loadAnimation(this, 2130772006);
                            ImageView imageView3 = this.focusView;
                            if (imageView3 != null) {
                                imageView3.setOnClickListener(new PlayerClickListener(this, 3));
                            }
                            RelativeLayout relativeLayout4 = this.controlsLayout;
                            if (relativeLayout4 != null) {
                                relativeLayout4.setOnClickListener(new PlayerClickListener(this, 4));
                            }
                            ImageButton imageButton = this.playButton;
                            if (imageButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playButton");
                                throw null;
                            }
                            imageButton.setOnClickListener(new PlayerClickListener(this, 5));
                            ImageButton imageButton2 = this.pauseButton;
                            if (imageButton2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pauseButton");
                                throw null;
                            }
                            imageButton2.setOnClickListener(new PlayerClickListener(this, 6));
                            // Listeners on the overlay show and hide animations receive this
                            // activity, so animation start and end events can drive its state.
                            Animation animation = this.overlayHideAnimation;
                            if (animation != null) {
                                animation.setAnimationListener(new PlayerAnimationListener(this, 0));
                            }
                            Animation animation2 = this.overlayShowAnimation;
                            if (animation2 != null) {
                                animation2.setAnimationListener(new PlayerAnimationListener(this, 1));
                            }
                            final ImageView imageView4 = (ImageView) findViewById(2131361952);
                            // The extra button is shown and wired only on devices the provider
                            // does not report as ANDROID_TV; on TV it keeps its layout visibility.
                            if (((ChannelIntentFactory) this.deviceProvider.getValue()).getDevice() != Device.ANDROID_TV) {
                                imageView4.setVisibility(0);
                                imageView4.setOnClickListener(new PlayerClickListener(this, 7));
                            }
                            DefaultTimeBar defaultTimeBar = this.timeBar;
                            if (defaultTimeBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("defaultTimeBar");
                                throw null;
                            }
                            // Key presses on the time bar go to InputKeyListener with this
                            // activity.
                            defaultTimeBar.setOnKeyListener(new InputKeyListener(this, 0));
                            // Observers are bound to this activity's lifecycle. Each
                            // FunctionObserver wraps a PlayerCallback for the channel, error and
                            // loading LiveData in turn.
                            getPlayerViewModel().channel.observe(this, new FunctionObserver(1, new PlayerCallback(this, 0)));
                            getPlayerViewModel().error.observe(this, new FunctionObserver(1, new PlayerCallback(this, 1)));
                            getPlayerViewModel().loading.observe(this, new FunctionObserver(1, new PlayerCallback(this, 2)));
                            Intent intent2 = getIntent();
                            Intrinsics.checkNotNullExpressionValue(intent2, "getIntent(...)");
                            // The category is read as a Serializable, typed on API 33+. A
                            // non-String value becomes null, and setText(null) shows empty text.
                            Serializable v2 = i3 >= 33 ? intent2.getSerializableExtra("cn.bradanix.krakentv.EXTRA_CATEGORY", String.class) : intent2.getSerializableExtra("cn.bradanix.krakentv.EXTRA_CATEGORY");
                            String str2 = v2 instanceof String ? (String) v2 : null;
                            textView3.setText(str2 instanceof String ? str2 : null);
                            // Without an item, only the category text is set and no channel is
                            // requested.
                            ItemData itemData = this.item;
                            if (itemData != null) {
                                textView2.setText(itemData.getName());
                                // Picasso uses the same drawable as placeholder while loading and
                                // as fallback on failure, so the thumbnail slot is never blank.
                                RequestCreator imageRequest = Picasso.get().load(itemData.getThumb());
                                imageRequest.placeholder(2131231009);
                                imageRequest.error(2131231009);
                                imageRequest.into(imageView, null);
                                ItemData itemData3 = this.item;
                                if (itemData3 != null) {
                                    // Starts the channel load by item id; the result arrives
                                    // through the channel, error and loading observers registered
                                    // above.
                                    getPlayerViewModel().loadChannel(itemData3.getId());
                                }
                            }
                            return;
                        }
                        // Records which inner layout lookup failed so the exception below names
                        // the right resource.
                        i2 = 2131362328;
                    } else {
                        i2 = 2131362327;
                    }
                }
            }
        }
        // Reports the first required layout view that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    // Stops and releases the player, then removes all three view model observers, whose owner is
    // this activity.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.removeListener(this);
        exoPlayer.stop();
        exoPlayer.release();
        getPlayerViewModel().channel.removeObservers(this);
        getPlayerViewModel().error.removeObservers(this);
        getPlayerViewModel().loading.removeObservers(this);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        Player.Listener.super.onIsLoadingChanged(z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        Player.Listener.super.onIsPlayingChanged(z);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    // State 3 is STATE_READY and 4 is STATE_ENDED; any other state takes the else branch. On
    // ready, the spinner hides, focusView takes focus, the format label updates and the info panel
    // gets its click listener. On end, the player rewinds to 0 and shows the spinner. Any other
    // state shows the spinner. Every non-ready path hides the controller.
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        if (playbackState != 3) {
            if (playbackState == 4) {
                ExoPlayer exoPlayer = this.exoPlayer;
                if (exoPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                // Rewinds to the start after the stream ends, so the time bar and position begin
                // at zero again.
                exoPlayer.seekTo(0L);
                VideoPlayerBinding videoPlayerBinding = this.binding;
                if (videoPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) videoPlayerBinding.secondaryView).setVisibility(0);
                VideoPlayerBinding videoPlayerBinding2 = this.binding;
                if (videoPlayerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((PlayerView) videoPlayerBinding2.playerOrTabs).hideController();
            } else {
                VideoPlayerBinding videoPlayerBinding3 = this.binding;
                if (videoPlayerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) videoPlayerBinding3.secondaryView).setVisibility(0);
                VideoPlayerBinding videoPlayerBinding4 = this.binding;
                if (videoPlayerBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((PlayerView) videoPlayerBinding4.playerOrTabs).hideController();
            }
        } else {
            VideoPlayerBinding videoPlayerBinding5 = this.binding;
            if (videoPlayerBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ProgressBar) videoPlayerBinding5.secondaryView).setVisibility(8);
            ImageView imageView = this.focusView;
            if (imageView != null) {
                // Moving focus off the controller here keeps D-pad presses on the video surface
                // once it starts.
                imageView.requestFocus();
            }
            TextView textView = this.formatText;
            if (textView != null) {
                // Recomputed on each ready transition, so a format switch after buffering updates
                // the label.
                textView.setText(getVideoFormatName());
            }
            LinearLayout linearLayout = this.infoLayout;
            if (linearLayout != null) {
                // A new listener replaces the previous one each time the state becomes ready
                // again.
                linearLayout.setOnClickListener(new PlayerClickListener(this, 0));
            }
        }
        // Runs for every state, including idle and ended.
        showPauseButton();
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    // Shows a short toast (duration 0 is LENGTH_SHORT) with a Spanish "error while playing" prefix
    // plus the channel name, then finishes the activity. With no channel set, the text reads "Ha
    // ocurrido un error al reproducir null".
    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Player.Listener.super.onPlayerError(error);
        StringBuilder message = new StringBuilder("Ha ocurrido un error al reproducir ");
        Channel channel = this.channel;
        message.append(channel != null ? channel.getCanal() : null);
        Toast.makeText(this, message.toString(), 0).show();
        finish();
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        Player.Listener.super.onPlayerStateChanged(z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        Player.Listener.super.onShuffleModeEnabledChanged(z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }

    @Override
    public final void onCues(List<Cue> list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 4 is KEYCODE_BACK, which closes the innermost visible layer: the controls panel,
        // then the PlayerView controller, then the player itself through exitPlayer. Key 21 is
        // KEYCODE_DPAD_LEFT, which only closes an open controls panel. Back is consumed here, so the
        // back callback does not close a second layer on key up; other keys go on to super.
        if (keyCode == 4) {
            RelativeLayout relativeLayout = this.controlsLayout;
            if (relativeLayout == null || relativeLayout.getVisibility() != 0) {
                VideoPlayerBinding videoPlayerBinding = this.binding;
                if (videoPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (((PlayerView) videoPlayerBinding.playerOrTabs).isControllerFullyVisible()) {
                    VideoPlayerBinding videoPlayerBinding2 = this.binding;
                    if (videoPlayerBinding2 != null) {
                        ((PlayerView) videoPlayerBinding2.playerOrTabs).hideController();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    exitPlayer();
                }
            } else {
                hideControls();
            }
        } else if (keyCode == 21) {
            // D-pad left closes an open controls panel but otherwise falls through to super, so
            // normal focus movement still happens.
            RelativeLayout relativeLayout2 = this.controlsLayout;
            if (relativeLayout2 != null && relativeLayout2.getVisibility() == 0) {
                hideControls();
            }
        }
        return keyCode == 4 || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.pause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 3 is AudioManager.STREAM_MUSIC, so hardware volume keys change media volume while this
        // screen is shown.
        setVolumeControlStream(3);
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // Also runs right after onCreate, so playback is requested as soon as the player has
            // media to play.
            exoPlayer.play();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
    }
}
