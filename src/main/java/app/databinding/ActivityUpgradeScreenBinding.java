/*
 * Binds the views of R.layout.activity_upgrade_screen: a back ImageView, two MaterialButtons for
 * monthly and yearly upgrades, a FrameLayout, a LinearLayout, a toolbar and a title text. inflate
 * creates the tree and hands its root to bind. bind checks the seven ids in turn and either builds
 * the binding or throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrevio.R;

public final class ActivityUpgradeScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, not a Button, filled from R.id.btn_back.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton monthlyButton;

  @NonNull
  public final MaterialButton yearlyButton;

  /**
   * Filled from R.id.cView.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout purchaseButtonsLayout;

  /**
   * R.id.toolbar is also looked up by AppBarBinding and ActivityTranslationScreenBinding; each
   * binding resolves it only below its own root, so each holds its own instance.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from R.id.tvTitle, unlike AppBarBinding.tvTitle, which holds R.id.tvAppBarTitle.
   */
  @NonNull
  public final TextView titleText;

  private ActivityUpgradeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull MaterialButton monthlyButton,
      @NonNull MaterialButton yearlyButton, @NonNull FrameLayout contentView,
      @NonNull LinearLayout purchaseButtonsLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.monthlyButton = monthlyButton;
    this.yearlyButton = yearlyButton;
    this.contentView = contentView;
    this.purchaseButtonsLayout = purchaseButtonsLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind casts; attaching is done separately
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeScreenBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If both upgrade buttons are missing, the error names btn_upgrade_monthly, because the
      // lookups stop at the first null.
      id = R.id.btn_upgrade_monthly;
      MaterialButton monthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButton == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_yearly;
      MaterialButton yearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyButton == null) {
        break missingId;
      }

      id = R.id.cView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.lLPurchaseButtons;
      LinearLayout purchaseButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast only after all seven lookups pass, so a non-ConstraintLayout root with
      // every child present fails with ClassCastException.
      return new ActivityUpgradeScreenBinding((ConstraintLayout) rootView, backButton,
          monthlyButton, yearlyButton, contentView, purchaseButtonsLayout, toolbar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
