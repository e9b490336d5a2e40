/*
 * Shows a list of app entries as cards and sends taps to a store listing, a web page or a tutorial
 * video screen. onCreateViewHolder inflates one item binding per row. onBindViewHolder casts the
 * holder and hands it to bindViewHolder, which fills the card from the MoreAppsModel at that
 * position and attaches two click listeners. A card tap goes through onMoreAppClicked, which picks
 * openPlayStore or openWebPage by app type. The tutorial button goes through openTutorial instead.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.activities.ActivityWebView;
import com.example.commoncodelibrary.activities.TutorialActivity;
import com.example.commoncodelibrary.model.MoreAppsModel;
import com.google.android.material.button.MaterialButton;

import com.valrevio.R;

import app.databinding.MoreAppsItemBinding;

import java.util.List;
import java.util.Objects;

public final class MoreAppsAdapter extends RecyclerView.Adapter {
   /**
    * Starts the store and web view activities; the tutorial path uses the button's own context
    * instead.
    */
   private final Context context;
   /**
    * Read on every bind and every count, so the rows always follow the list's current contents and
    * size.
    */
   private List list;

   public MoreAppsAdapter(Context context, List list) {
      super();
      this.context = context;
      this.list = list;
   }

   /**
    * Sends the model's video link under the VIDEO_ID key; the clicked view passed in is not read.
    */
   private static final void openTutorial(MaterialButton button, MoreAppsModel currentItem, View view) {
      Intent intent = new Intent(button.getContext(), TutorialActivity.class);
      intent.putExtra("VIDEO_ID", currentItem.getVideolink());
      button.getContext().startActivity(intent);
   }

   // App type 1 opens the store listing, types 2 and 3 open the link in the web view
   private static final void onMoreAppClicked(MoreAppsModel currentItem, MoreAppsAdapter adapter, View view) {
      // Any app type other than 1, 2 or 3 falls through the switch, so the tap does nothing.
      switch (currentItem.getAppType()) {
         case 1:
            adapter.openPlayStore(currentItem.getLink());
            return;
         case 2:
         case 3:
            adapter.openWebPage(currentItem.getLink(), currentItem.getName());
            return;
      }
   }

   /**
    * Tries the market: scheme first so an installed store app can handle it. If no activity
    * resolves that intent, ActivityNotFoundException is caught and the same package id is opened
    * as an https store URL. A failure of the second start is not caught here.
    */
   private final void openPlayStore(String packageName) {
      Intent intent;
      try {
         intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
         this.context.startActivity(intent);
      } catch (ActivityNotFoundException exception) {
         intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
         this.context.startActivity(intent);
      }
   }

   private final void openWebPage(String link, String title) {
      Intent intent = new Intent(this.context, ActivityWebView.class);
      intent.putExtra("links", link);
      intent.putExtra("title", title);
      this.context.startActivity(intent);
   }

   public void bindViewHolder(MoreAppsViewHolder holder, int position) {
      MoreAppsModel currentItem = (MoreAppsModel)this.list.get(position);
      MoreAppsItemBinding binding = holder.getBinding();
      ImageView img = binding.img;
      TextView txtMainTitle = binding.txtMainTitle;
      TextView txtName = binding.txtName;
      TextView txtDescription = binding.txtDescription;
      MaterialButton btnTutorial = binding.btnTutorial;
      // The flag is first true when the main title is the literal text "null", then inverted. The
      // header shows for every other value, including a real null title, since
      // Objects.equals(null, "null") is false.
      boolean showMainTitle = Objects.equals(currentItem.getMainTitle(), "null");
      boolean hasVideo = true;
      if (showMainTitle) {
         showMainTitle = false;
      } else {
         showMainTitle = true;
      }

      byte visibility;
      if (showMainTitle) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      txtMainTitle.setVisibility(visibility);
      txtMainTitle.setText(currentItem.getMainTitle());
      // The header background depends on which of two string resources the title equals. A title
      // that matches neither gets no setBackgroundColor call, so it keeps the background the view
      // already had.
      String mainTitle = txtMainTitle.getContext().getString(R.string.packageAppsHeader);
      if (Objects.equals(currentItem.getMainTitle(), mainTitle)) {
         txtMainTitle.setBackgroundColor(Color.parseColor("#a5c63a"));
      } else {
         mainTitle = txtMainTitle.getContext().getString(R.string.otherAppsHeader);
         if (Objects.equals(currentItem.getMainTitle(), mainTitle)) {
            txtMainTitle.setBackgroundColor(Color.parseColor("#f25124"));
         }
      }

      txtName.setText(currentItem.getName());
      img.setImageResource(currentItem.getImageView());
      txtDescription.setText(currentItem.getDesc());
      String videolink = currentItem.getVideolink();
      // An empty video link hides the tutorial button, and any non-empty link shows it.
      if (videolink.length() <= 0) {
         hasVideo = false;
      }

      if (hasVideo) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      btnTutorial.setVisibility(visibility);
      // Listeners are set again on each bind, so a recycled card always acts on the item it now
      // shows.
      btnTutorial.setOnClickListener(v -> openTutorial(btnTutorial, currentItem, v));
      binding.cardApp.setOnClickListener(v -> onMoreAppClicked(currentItem, this, v));
   }

   @Override
   public MoreAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      MoreAppsItemBinding binding = MoreAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new MoreAppsViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.list.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever builds MoreAppsViewHolder.
      bindViewHolder((MoreAppsViewHolder)holder, position);
   }

   public static final class MoreAppsViewHolder extends RecyclerView.ViewHolder {
      private final MoreAppsItemBinding binding;

      public MoreAppsViewHolder(MoreAppsItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final MoreAppsItemBinding getBinding() {
         return this.binding;
      }
   }
}
