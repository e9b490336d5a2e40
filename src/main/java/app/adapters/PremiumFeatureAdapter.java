/*
 * Renders a feature comparison table, one row per PremiumFeatureIntroPojo, with a free column and
 * a premium column that each show either an icon or text. bindViewHolder reads the feature's
 * isFree and isPremium strings to choose icon or text and underlines the title. A row tap reaches
 * the listener as a 1-based index. SubscriptionAdapter creates one of these for its first row and
 * passes its own listener through.
 */
package app.adapters;

import com.valrevio.R;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PremiumFeatureItemBinding;
import app.listeners.ItemClickListener;

import com.example.commoncodelibrary.model.PremiumFeatureIntroPojo;

import java.util.ArrayList;
import java.util.Objects;

public final class PremiumFeatureAdapter extends RecyclerView.Adapter {
   private Activity activity;
   private ArrayList introArray;
   private ItemClickListener listener;

   public PremiumFeatureAdapter(Activity activity, ArrayList introArray, ItemClickListener listener) {
      super();
      this.activity = activity;
      this.introArray = introArray;
      this.listener = listener;
   }

   private static final void notifyFeatureSelected(PremiumFeatureAdapter adapter, int position, View view) {
      // Adds 1 so the listener gets a 1-based index: the first feature reports 1.
      adapter.listener.onItemClick(position + 1);
   }

   public void bindViewHolder(PremiumFeatureViewHolder holder, int position) {
      PremiumFeatureIntroPojo feature = (PremiumFeatureIntroPojo)this.introArray.get(position);
      PremiumFeatureItemBinding binding = holder.getBinding();
      TextView txtTitle = binding.txtTitle;
      ImageView imgPremium = binding.imgPremium;
      ImageView imgFree = binding.imgFree;
      TextView txtPremium = binding.txtPremium;
      TextView txtFree = binding.txtFree;
      txtTitle.setText(feature.getTitle());
      // Replaces all of the title's paint flags with the underline flag alone.
      txtTitle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
      // isFree returns text, not a boolean. The exact values free and premium each pick an icon,
      // and any other value is shown as text instead.
      String free = feature.isFree();
      // Each branch sets the visibility of both the icon and the text view, so a recycled row
      // never shows both at once.
      if (Objects.equals(free, "free")) {
         imgFree.setImageResource(R.drawable.ic_free_feature);
         imgFree.setVisibility(View.VISIBLE);
         txtFree.setVisibility(View.GONE);
      } else if (Objects.equals(free, "premium")) {
         imgFree.setImageResource(R.drawable.ic_premium);
         imgFree.setVisibility(View.VISIBLE);
         txtFree.setVisibility(View.GONE);
      } else {
         txtFree.setText(feature.isFree());
         imgFree.setVisibility(View.GONE);
         txtFree.setVisibility(View.VISIBLE);
      }

      // Only the exact value premium shows the icon; any other value is written into txtPremium
      // and shown as text.
      if (Objects.equals(feature.isPremium(), "premium")) {
         imgPremium.setVisibility(View.VISIBLE);
         txtPremium.setVisibility(View.GONE);
      } else {
         imgPremium.setVisibility(View.GONE);
         txtPremium.setText(feature.isPremium());
         txtPremium.setVisibility(View.VISIBLE);
      }

      // The position is captured at bind time, and it is the index reported on a tap.
      binding.getRoot().setOnClickListener(v -> notifyFeatureSelected(this, position, v));
   }

   @Override
   public PremiumFeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      PremiumFeatureItemBinding binding = PremiumFeatureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new PremiumFeatureViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.introArray.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((PremiumFeatureViewHolder)holder, position);
   }

   public static final class PremiumFeatureViewHolder extends RecyclerView.ViewHolder {
      private final PremiumFeatureItemBinding binding;

      public PremiumFeatureViewHolder(PremiumFeatureItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final PremiumFeatureItemBinding getBinding() {
         return this.binding;
      }
   }
}
