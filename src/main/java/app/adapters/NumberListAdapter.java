/*
 * Shows the numbers 1 to count - 1 as tappable rows and marks the one FeatureCounter reports as
 * selected. The constructor builds the number list once. bindViewHolder colours each row by
 * comparing its position with the selected number and reports a tap through the listener as
 * position + 1, which is the number on that row.
 */
package app.adapters;

import com.valrevio.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import app.promo.FeatureCounter;

import app.databinding.NumberItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class NumberListAdapter extends RecyclerView.Adapter {
   private Context context;
   private int count;
   private ItemClickListener listener;
   private final List numbers;

   public NumberListAdapter(Context context, int count, ItemClickListener listener) {
      super();
      this.context = context;
      this.count = count;
      this.listener = listener;
      // numbers 1 .. count - 1
      int size = count - 1;
      // A count of 0 gives a capacity of -1, which ArrayList rejects with
      // IllegalArgumentException, and a count of 1 gives an empty list. For count 4, the loop adds
      // 1, 2 and 3.
      ArrayList list = new ArrayList<>(size);
      int number = 0;
      while (number < size) {
         number++;
         list.add(Integer.valueOf(number));
      }
      this.numbers = list;
   }

   private static final void onNumberClicked(NumberListAdapter adapter, int position, View view) {
      // Position 0 shows 1 and reports 1, so the listener receives the number that was displayed.
      adapter.listener.onItemClick(position + 1);
   }

   public void bindViewHolder(NumberViewHolder holder, int position) {
      NumberItemBinding binding = holder.getBinding();
      View llNumberRoot = binding.llNumberRoot;
      TextView txtNumber = binding.txtNumber;
      // highlight the currently selected number
      if (FeatureCounter.Companion.getSelectedNumber() - 1 == position) {
         llNumberRoot.setBackgroundResource(R.drawable.bg_selected_number);
         txtNumber.setTextColor(Color.BLACK);
      } else {
         // A recycled row may have shown the selected number: back to the layout's plain look
         // (-9079435 is 0xFF757575, its grey).
         llNumberRoot.setBackgroundResource(0);
         txtNumber.setTextColor(-9079435);
      }

      // Since numbers holds position + 1 at each index, the displayed text is always one more than
      // the position.
      txtNumber.setText(String.valueOf(((Number)this.numbers.get(position)).intValue()));
      binding.getRoot().setOnClickListener(v -> onNumberClicked(this, position, v));
   }

   @Override
   public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      NumberItemBinding binding = NumberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new NumberViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      // Equals the size of numbers, because count is only set in the constructor.
      return this.count - 1;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((NumberViewHolder)holder, position);
   }

   public static final class NumberViewHolder extends RecyclerView.ViewHolder {
      private final NumberItemBinding binding;

      public NumberViewHolder(NumberItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final NumberItemBinding getBinding() {
         return this.binding;
      }
   }
}
