/*
 * Binds the app bar part of a screen. bind takes a view that is already inflated, casts it to
 * ConstraintLayout, and finds an AppBarLayout, a FrameLayout, a toolbar and a title text below it.
 * The class has no inflate or getRoot and its constructor is private, so bind is its only entry
 * point; ActivityMainBinding.bind calls it for its appBar child.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valrevio.R;

public final class AppBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The same object as rootView: bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Named tvTitle but filled from R.id.tvAppBarTitle through the appBarTitle parameter.
   */
  @NonNull
  public final TextView tvTitle;

  private AppBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout mainFrame,
      @NonNull Toolbar toolbar, @NonNull TextView appBarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBar;
    this.rootLayout = rootLayout;
    this.mainFrame = mainFrame;
    this.toolbar = toolbar;
    this.tvTitle = appBarTitle;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBarForMain;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast sits after the first lookup. A root without appBarForMain therefore reports that
      // missing id, while a non-ConstraintLayout root that has it throws ClassCastException before
      // flMainView is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.flMainView;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppBarTitle;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      return new AppBarBinding(rootLayout, appBar, rootLayout, mainFrame, toolbar, appBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
