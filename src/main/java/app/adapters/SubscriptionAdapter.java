/*
 * Builds the subscription screen list: row 0 holds a nested list of premium features, and every
 * later row shows one SubscriptionPojo. getItemViewType returns 0 only for position 0.
 * onCreateViewHolder inflates the binding that matches the type, and onBindViewHolder picks the
 * bind call by holder class. The row count comes from itemList, so its first element takes up row
 * 0 but is never displayed. Feature taps reach the listener through the nested
 * PremiumFeatureAdapter.
 */
package app.adapters;

import com.valrevio.R;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.activities.ActivityWebView;
import com.example.commoncodelibrary.model.SubscriptionPojo;

import app.databinding.SubscriptionItemBinding;
import app.databinding.UpgradeListBinding;
import app.listeners.ItemClickListener;

import android.content.Intent;

import java.util.ArrayList;

public final class SubscriptionAdapter extends RecyclerView.Adapter {
   /**
    * Companion declares no members, and its private constructor makes this field its only
    * instance.
    */
   public static final SubscriptionAdapter.Companion Companion = new SubscriptionAdapter.Companion();
   private final Activity activity;
   private final ArrayList arrayUpgradeFeature;
   private final ArrayList itemList;
   private final ItemClickListener listener;

   public SubscriptionAdapter(Activity activity, ArrayList itemList, ArrayList arrayUpgradeFeature, ItemClickListener listener) {
      super();
      this.activity = activity;
      this.itemList = itemList;
      this.arrayUpgradeFeature = arrayUpgradeFeature;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.itemList.size();
   }

   // The first row is the upgrade feature list, all others are subscription items
   @Override
   public int getItemViewType(int position) {
      return position == 0 ? 0 : 1;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Dispatch checks the holder class, not the view type, so it relies on onCreateViewHolder
      // pairing type 0 with UpgradeListViewHolder.
      if (holder instanceof SubscriptionAdapter.UpgradeListViewHolder) {
         ((SubscriptionAdapter.UpgradeListViewHolder)holder).bind(this.activity, this.arrayUpgradeFeature, this.listener);
      } else if (holder instanceof SubscriptionAdapter.SubscriptionViewHolder) {
         ((SubscriptionViewHolder)holder).bind(this.activity, (SubscriptionPojo)this.itemList.get(position), position);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      RecyclerView.ViewHolder viewHolder;
      // Type 0 gets the upgrade list layout, and every other type gets the subscription item
      // layout.
      if (viewType == 0) {
         UpgradeListBinding container = UpgradeListBinding.inflate(inflater, parent, false);
         viewHolder = new SubscriptionAdapter.UpgradeListViewHolder(container);
      } else {
         SubscriptionItemBinding binding = SubscriptionItemBinding.inflate(inflater, parent, false);
         viewHolder = new SubscriptionAdapter.SubscriptionViewHolder(binding);
      }

      return viewHolder;
   }

   public static final class Companion {
      private Companion() {
      }
   }

   public static final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
      private final SubscriptionItemBinding binding;

      public SubscriptionViewHolder(SubscriptionItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      /**
       * position is the adapter position, and row 0 is the feature list. So the link check below
       * applies to the second SubscriptionPojo that is actually shown.
       */
      public final void bind(Activity activity, SubscriptionPojo item, int position) {
         binding.imgIcon.setImageResource(item.getIcon());
         binding.txtTitle.setText(item.getTitle());
         binding.txtSubTitle.setText(item.getSubTitle());
         int linkStart;
         // the third row turns the site address in its subtitle into a link
         if (position == 2 && item.getSubTitle().contains("www.vendor.example")) {
            SpannableString subTitle = new SpannableString(item.getSubTitle());
            WebLinkSpan span = new WebLinkSpan(activity);
            linkStart = item.getSubTitle().indexOf("www.vendor.example");
            subTitle.setSpan(span, linkStart, linkStart + "www.vendor.example".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView txtSubTitle = binding.txtSubTitle;
            // The spanned text replaces the plain subtitle set a few lines above.
            txtSubTitle.setText(subTitle);
            // A ClickableSpan only receives taps with LinkMovementMethod. A transparent highlight colour
            // suppresses the tap highlight.
            txtSubTitle.setMovementMethod(LinkMovementMethod.getInstance());
            txtSubTitle.setHighlightColor(Color.TRANSPARENT);
         }

         if (item.isPremium()) {
            binding.imgPremium.setVisibility(View.VISIBLE);
            // blink the premium badge endlessly
            Animation animation = new AlphaAnimation(1.0F, 0.0F);
            // Alpha falls from 1 to 0 over 1000 ms, and REVERSE brings it back, so one full blink
            // takes two seconds.
            animation.setDuration(1000L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            binding.imgPremium.startAnimation(animation);
         } else {
            binding.imgPremium.setVisibility(View.GONE);
         }

      }

      /**
       * On a tap, opens the URL from the txt_free_url resource in the web view with a fixed title,
       * not the address shown in the text.
       */
      private static final class WebLinkSpan extends ClickableSpan {
         private final Activity activity;

         WebLinkSpan(Activity activity) {
            super();
            this.activity = activity;
         }

         @Override
         public void onClick(View textView) {
            Intent intent = new Intent(this.activity, ActivityWebView.class);
            intent.putExtra("links", this.activity.getResources().getString(R.string.txt_free_url));
            intent.putExtra("title", "FTP Manager Lite");
            this.activity.startActivity(intent);
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            // Calling super first keeps the link colour that ClickableSpan applies, and the
            // underline is then set on.
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
         }
      }
   }

   public static final class UpgradeListViewHolder extends RecyclerView.ViewHolder {
      private final UpgradeListBinding binding;

      public UpgradeListViewHolder(UpgradeListBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      /**
       * A new LinearLayoutManager and PremiumFeatureAdapter are created on each bind, so the
       * nested list shows the feature list and listener passed in at that time.
       */
      public final void bind(Activity activity, ArrayList arrayUpgradeFeature, ItemClickListener listener) {
         RecyclerView upgradeList = this.binding.upgradelist;
         upgradeList.setLayoutManager(new LinearLayoutManager(activity));
         upgradeList.setAdapter(new PremiumFeatureAdapter(activity, arrayUpgradeFeature, listener));
      }
   }
}
