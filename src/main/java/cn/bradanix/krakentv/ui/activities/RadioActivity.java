/*
 * Plays a radio channel with an ExoPlayer and shows its logo, its title and play and pause
 * controls. onCreate binds the player view and progress bar and hides the status bar. It then
 * builds the player with this activity as its listener, wires up the buttons and observes the view
 * model's channel, error and loading LiveData. Finally it reads the ItemData extra, loads the
 * item's thumbnail with Picasso and asks the view model to load the channel by the item's ID.
 * Player callbacks switch between the play and pause buttons, show stream metadata as the title,
 * and show an error toast before closing. onDestroy stops and releases the player.
 */
package cn.bradanix.krakentv.ui.activities;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LiveData;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import app.binding.PagerBinding;
import app.ui.FunctionObserver;
import app.ui.KoinDependencyProvider;
import app.ui.PlayerStateObserverSource;
import app.ui.RadioClickListener;
import app.ui.RadioLogoCallback;
import app.ui.ViewModelProvider;
import app.viewmodel.ChannelViewModel;

import cn.bradanix.krakentv.data.network.model.Channel;
import cn.bradanix.krakentv.data.network.model.ItemData;

import com.makeramen.roundedimageview.RoundedImageView;

@UnstableApi
public final class RadioActivity extends AppCompatActivity implements Player.Listener {

   public static final int defaultFlag = 0;

   /**
    * NONE skips locking; every shown read happens in onCreate on the UI thread.
    */
   public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, 2));

   public final Lazy ndkSecurity;

   public final Lazy aesCipher;

   public final Lazy playbackSourceHelper;

   public PagerBinding binding;

   public ExoPlayer player;

   public RoundedImageView logoImageView;

   public TextView titleTextView;

   public ImageButton playButton;

   public ImageButton pauseButton;

   public ItemData item;

   public Channel channel;

   public RadioActivity() {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      // SYNCHRONIZED gives each Koin-resolved dependency a single instance on first read.
      this.ndkSecurity = LazyKt.lazy(mode, new KoinDependencyProvider(this, 14));
      this.aesCipher = LazyKt.lazy(mode, new KoinDependencyProvider(this, 15));
      this.playbackSourceHelper = LazyKt.lazy(mode, new KoinDependencyProvider(this, 16));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(2131558433, null, false);
      // viewId always holds the ID being checked, so a missing PlayerView reports 2131362272 and a
      // missing ProgressBar reports 2131362278.
      int viewId = 2131362272;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362272);
      if (playerView != null) {
         viewId = 2131362278;
         ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362278);
         if (progressBar != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new PagerBinding(root, 0, playerView, progressBar);
            this.setContentView(root);

            int sdkInt = Build.VERSION.SDK_INT;
            // API 30 and up hides the status bar through WindowInsetsController; older versions
            // set FLAG_FULLSCREEN (1024) as both the flag and its mask.
            if (sdkInt >= 30) {
               WindowInsetsController insetsController = this.getWindow().getInsetsController();
               if (insetsController != null) {
                  insetsController.hide(WindowInsets.Type.statusBars());
               }
            } else {
               this.getWindow().setFlags(1024, 1024);
            }

            ExoPlayer exoPlayer = (new ExoPlayer.Builder(this)).build();
            this.player = exoPlayer;
            // Registering this activity as listener routes the playback-state, metadata and error
            // callbacks below to it.
            exoPlayer.addListener(this);

            // These views are looked up on the activity after setContentView rather than through
            // the binding; each cast fails if the view type differs.
            View foundView = this.findViewById(2131362101);
            this.logoImageView = (RoundedImageView) foundView;

            foundView = this.findViewById(2131362421);
            this.titleTextView = (TextView) foundView;

            foundView = this.findViewById(2131362269);
            this.playButton = (ImageButton) foundView;

            foundView = this.findViewById(2131362264);
            this.pauseButton = (ImageButton) foundView;

            this.playButton.setOnClickListener(new RadioClickListener(this, 1));
            this.pauseButton.setOnClickListener(new RadioClickListener(this, 2));

            ChannelViewModel channelViewModel = (ChannelViewModel) this.viewModel.getValue();
            LiveData liveData = channelViewModel.channel;
            PlayerStateObserverSource playerStateObserverSource = new PlayerStateObserverSource(this, 0);
            // Observers tied to this lifecycle receive values only while the activity is started
            // and are removed on destroy.
            liveData.observe(this, new FunctionObserver(2, playerStateObserverSource));

            channelViewModel = (ChannelViewModel) this.viewModel.getValue();
            liveData = channelViewModel.error;
            playerStateObserverSource = new PlayerStateObserverSource(this, 1);
            liveData.observe(this, new FunctionObserver(2, playerStateObserverSource));

            channelViewModel = (ChannelViewModel) this.viewModel.getValue();
            liveData = channelViewModel.loading;
            playerStateObserverSource = new PlayerStateObserverSource(this, 2);
            liveData.observe(this, new FunctionObserver(2, playerStateObserverSource));

            Intent intent = this.getIntent();
            Parcelable parcelable;
            // API 33 and up uses the type-checked overload; older versions use the untyped one,
            // and the instanceof check below turns a missing or wrongly typed extra into null.
            if (sdkInt >= 33) {
               parcelable = intent.getParcelableExtra("krakentv.radio.EXTRA_ITEM", ItemData.class);
            } else {
               parcelable = intent.getParcelableExtra("krakentv.radio.EXTRA_ITEM");
            }

            ItemData data = parcelable instanceof ItemData ? (ItemData) parcelable : null;
            this.item = data;
            // Without an item, neither the logo nor the channel is loaded.
            if (data != null) {
               RequestCreator target = Picasso.get().load(data.getThumb());
               target.into(this.logoImageView, new RadioLogoCallback(this, 0));

               ItemData currentItem = this.item;
               if (currentItem != null) {
                  ((ChannelViewModel) this.viewModel.getValue()).loadChannel(currentItem.getId());
               }
            }

            return;
         }
      }

      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onPlaybackStateChanged(int state) {
      Player.Listener.super.onPlaybackStateChanged(state);
      // 3 is Player.STATE_READY, so only a ready player shows the pause button; idle, buffering
      // and ended show the play button.
      if (state == 3) {
         this.showPauseButton();
      } else {
         this.showPlayButton();
      }

   }

   @Override
   public final void onMediaMetadataChanged(MediaMetadata mData) {
      Player.Listener.super.onMediaMetadataChanged(mData);
      String log = mData.artist + " | " + mData.title + " | " + mData.albumTitle;
      Log.e("onMediaMetadataChanged:", log);
      CharSequence artist = mData.artist;
      // With title "Song" and artist "Band", the text is "Song  | Band" (two spaces); with a null
      // or empty artist, it is the title followed by one trailing space.
      String artistSuffix = "";
      if (artist != null) {
         if (artist.length() > 0) {
            artistSuffix = " | " + artist;
         }
      }

      TextView titleTextView = this.titleTextView;
      // A null title is concatenated as the text "null".
      titleTextView.setText(mData.title + " " + artistSuffix);
   }

   @Override
   public final void onAudioSessionIdChanged(int audioSessionId) {
      Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
      Log.e("onAudioSessionIdChanged", "audioSessionId: " + audioSessionId);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // This runs on every resume, not only on creation, so immersive mode is applied again each
      // time the activity returns to the foreground.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      Window window = this.getWindow();
      PagerBinding pagerBinding = this.binding;
      // The binding's root view is the ConstraintLayout set as content in onCreate.
      WindowInsetsControllerCompat compat = new WindowInsetsControllerCompat(window, (ConstraintLayout) pagerBinding.binding);
      compat.hide(WindowInsetsCompat.Type.systemBars());
      // 2 is the transient-by-swipe behaviour: a swipe shows the bars briefly, then they hide
      // again.
      compat.setSystemBarsBehavior(2);
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      Player.Listener.super.onPlayerError(error);
      StringBuilder msg = new StringBuilder("error: ");
      msg.append(error.getMessage());
      msg.append(" - c\u00f3digo: ");
      msg.append(error.errorCode);
      // Shows a short toast reading "error: <message> - código: <code>", then closes the activity
      // on any playback error.
      Toast.makeText(this, msg.toString(), 0).show();
      this.finish();
   }

   /**
    * 0 is VISIBLE and 8 is GONE, so exactly one of the two buttons is shown and the hidden one
    * takes no space.
    */
   public final void showPlayButton() {
      ImageButton btn = this.playButton;
      btn.setVisibility(0);
      btn = this.pauseButton;
      btn.setVisibility(8);
   }

   public final void showPauseButton() {
      ImageButton btn = this.playButton;
      btn.setVisibility(8);
      btn = this.pauseButton;
      btn.setVisibility(0);
   }

   @Override
   public final void onDestroy() {
      // Playback is turned off and the listener removed before release, so no callbacks reach the
      // destroyed activity; the released player must not be used again.
      super.onDestroy();
      ExoPlayer exoPlayer = this.player;
      exoPlayer.setPlayWhenReady(false);
      exoPlayer.removeListener(this);
      exoPlayer.stop();
      exoPlayer.release();
   }

}
