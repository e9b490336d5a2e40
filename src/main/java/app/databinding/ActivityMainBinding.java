/*
 * Gives typed access to the views of R.layout.activity_main. The inflate overloads build the tree
 * and pass its root to bind. bind looks up nine required children by id, wraps the appBar child in
 * its own AppBarBinding, and returns one object holding them all. The first id it cannot find
 * stops the lookups with a NullPointerException carrying that id's resource name. getRoot returns
 * the same view bind received, cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.example.commoncodelibrary.utils.AdImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.valrevio.R;

public final class ActivityMainBinding {
  /**
   * Only readable through getRoot. bind casts the root to ConstraintLayout after all child lookups
   * succeed, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * A nested binding rather than a view, built from the child with id R.id.appBar; its toolbar and
   * title are reached as appBar.toolbar and appBar.tvTitle.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AdImageView imgAd;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView tvAdSpace;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull AppBarBinding appBar, @NonNull ConstraintLayout clContainer, @NonNull View divider,
      @NonNull DrawerLayout drawerLayout, @NonNull AdImageView imgAd,
      @NonNull LinearLayout llAds, @NonNull NavigationView navView, @NonNull TextView tvAdSpace) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.clContainer = clContainer;
    this.divider = divider;
    this.drawerLayout = drawerLayout;
    this.imgAd = imgAd;
    this.llAds = llAds;
    this.navView = navView;
    this.tvAdSpace = tvAdSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater with true returns parent instead
    // of the layout root, and bind would then search and cast the wrong view; parent still
    // supplies layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs at this point, so an id missing inside the app bar throws from
      // AppBarBinding.bind before clContainer or any later id is checked. The appBar view must
      // also be a ConstraintLayout for that bind.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.imgAd;
      AdImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tvAdSpace;
      TextView tvAdSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSpace == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adView, binding_appBar,
          clContainer, divider, drawerLayout, imgAd, llAds, navView, tvAdSpace);
    }
    // id still holds the last value assigned before the break, so a missing navigation view
    // reports the name of R.id.nav_view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
