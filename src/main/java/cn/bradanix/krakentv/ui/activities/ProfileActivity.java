/*
 * Shows the signed-in user's profile and offers a way back to the home screen. onCreate applies
 * the theme, inflates the layout and checks that every required child view exists before binding
 * seven of them into a ProfileHeaderBinding. It then sets up the toolbar with up navigation and
 * fills the text views once from the User held by the session. The session, theme provider and
 * date formatter are looked up lazily through Koin the first time each is read. The toolbar's up
 * item leads to navigateHome, which opens HomeActivity and closes this screen.
 */
package cn.bradanix.krakentv.ui.activities;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.ProfileHeaderBinding;
import app.imageloader.ChannelIntentFactory;
import app.ui.ActivityBackPressedCallback;
import app.ui.FragmentClickListener;
import app.ui.KoinDependencyProvider;

import cn.bradanix.krakentv.data.network.model.User;

import com.google.android.material.appbar.MaterialToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

import app.session.UserSession;

import java.util.Arrays;

import app.theme.ThemeProvider;

public final class ProfileActivity extends AppCompatActivity {

   public static final int DEFAULT_INDEX = 0;

   public final Lazy userSession;

   public final Lazy themeProvider;

   public final Lazy dateFormatter;

   /**
    * Set only in onCreate, after every required view has been found, so it is null until then.
    */
   public ProfileHeaderBinding binding;

   public ProfileActivity() {
      // SYNCHRONIZED makes the first read of each dependency create exactly one instance, even if
      // several threads read it at once.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      this.userSession = LazyKt.lazy(mode, new KoinDependencyProvider(this, 11));
      this.themeProvider = LazyKt.lazy(mode, new KoinDependencyProvider(this, 12));
      this.dateFormatter = LazyKt.lazy(mode, new KoinDependencyProvider(this, 13));
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // android.R.id.home is the action bar's up item; returning true stops the superclass from
      // handling it as well.
      if (item.getItemId() == android.R.id.home) {
         this.navigateHome();
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The theme is set before inflation so the inflated views are styled by it; views inflated
      // earlier would keep the old theme.
      this.setTheme(((ThemeProvider) this.themeProvider.getValue()).getThemeResId());
      // Inflated with no parent and without attaching; the root is installed later by
      // setContentView.
      View view = this.getLayoutInflater().inflate(2131558432, null, false);
      // Every child view the layout requires must be present; otherwise the missing id is reported.
      int viewId = 2131362125;
      // viewId is moved forward before each lookup, so when one fails it still holds the ID that
      // was not found; for example, if the first six lookups succeed and the ProgressBar is
      // absent, 2131362265 is the ID reported.
      if ((ImageView) ViewBindings.findChildViewById(view, 2131362125) != null) {
         viewId = 2131362127;
         if ((RoundedImageView) ViewBindings.findChildViewById(view, 2131362127) != null) {
            viewId = 2131362151;
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362151) != null) {
               viewId = 2131362152;
               if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362152) != null) {
                  viewId = 2131362154;
                  if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362154) != null) {
                     viewId = 2131362155;
                     if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362155) != null) {
                        viewId = 2131362265;
                        if ((ProgressBar) ViewBindings.findChildViewById(view, 2131362265) != null) {
                           viewId = 2131362293;
                           if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131362293) != null) {
                              viewId = 2131362423;
                              // Only the toolbar and the five text views found from here on are
                              // kept in the binding; the earlier lookups just check that the views
                              // exist.
                              MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362423);
                              if (toolbar != null) {
                                 viewId = 2131362461;
                                 TextView registeredText = (TextView) ViewBindings.findChildViewById(view, 2131362461);
                                 if (registeredText != null) {
                                    viewId = 2131362465;
                                    TextView codeText = (TextView) ViewBindings.findChildViewById(view, 2131362465);
                                    if (codeText != null) {
                                       viewId = 2131362467;
                                       TextView emailText = (TextView) ViewBindings.findChildViewById(view, 2131362467);
                                       if (emailText != null) {
                                          viewId = 2131362468;
                                          TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362468);
                                          if (nameText != null) {
                                             viewId = 2131362469;
                                             TextView subscriptionText = (TextView) ViewBindings.findChildViewById(view, 2131362469);
                                             if (subscriptionText != null) {
                                                // The inflated root itself is cast, so a layout
                                                // whose root is not a RelativeLayout throws
                                                // ClassCastException here.
                                                RelativeLayout root = (RelativeLayout) view;
                                                this.binding = new ProfileHeaderBinding(root, toolbar, registeredText, codeText, emailText, nameText, subscriptionText);
                                                this.setContentView(root);
                                                // The toolbar must become the support action bar
                                                // first, otherwise getSupportActionBar below returns
                                                // null and no up arrow appears.
                                                this.setSupportActionBar(this.binding.toolbar);
                                                ActionBar actionBar = this.getSupportActionBar();
                                                if (actionBar != null) {
                                                   actionBar.setDisplayHomeAsUpEnabled(true);
                                                }

                                                actionBar = this.getSupportActionBar();
                                                if (actionBar != null) {
                                                   actionBar.setDisplayShowHomeEnabled(true);
                                                }

                                                this.binding.toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 3));
                                                OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
                                                ActivityBackPressedCallback callback = new ActivityBackPressedCallback(this, 4);
                                                // Passing this as the LifecycleOwner keeps the
                                                // callback active only while the activity is started
                                                // and removes it automatically on destroy.
                                                dispatcher.addCallback(this, callback);

                                                // The user's fields are copied into the views only
                                                // here, so later changes to the session are not
                                                // shown until the activity is created again.
                                                User user = ((UserSession) this.userSession.getValue()).getUser();
                                                this.binding.codeView.setText(user.getCode());
                                                this.binding.nameView.setText(user.getName());
                                                this.binding.emailView.setText(user.getEmail());

                                                // The string resource is used as a format pattern
                                                // and must hold one placeholder for the date.
                                                String formattedRegisterDate = this.getString(2131886348);

                                                ChannelIntentFactory dateFormatter = (ChannelIntentFactory) this.dateFormatter.getValue();
                                                long registerOn = user.getRegisterOn();
                                                // The registration time is formatted as a two-digit
                                                // day, two-digit month and four-digit year,
                                                // separated by slashes; Arrays.copyOf only builds
                                                // the one-element varargs array.
                                                formattedRegisterDate = String.format(formattedRegisterDate,
                                                        Arrays.copyOf(new Object[]{
                                                                ChannelIntentFactory.formatDate(registerOn, "dd/MM/yyyy")}, 1));

                                                this.binding.registeredView.setText(formattedRegisterDate);
                                                // Premium users see one string resource and everyone
                                                // else sees the other.
                                                this.binding.subscriptionView.setText(
                                                        this.getString(user.isPremium() ? 2131886346 : 2131886344)
                                                );
                                                return;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into its package:type/name form so the exception
      // names the missing view.
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public final void navigateHome() {
      Intent intent = new Intent(this, HomeActivity.class);
      // Custom enter and exit animations replace the default transition.
      ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(this, 2130772008, 2130772011);
      this.startActivity(intent, compat.toBundle());
      // finish comes after startActivity so this screen is removed from the back stack, and back
      // from Home does not return here.
      this.finish();
   }

}
