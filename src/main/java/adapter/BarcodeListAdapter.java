/*
 * Binds a list of BarcodeData to RecyclerView rows. Each row is inflated from item_barcode_data,
 * and RowHolder looks up its two TextViews once. onBindViewHolder then copies the item's title and
 * data text into them.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BarcodeData;

import com.valrevio.R;

import java.util.ArrayList;

/**
 * Lists the fields read from a code, one title/value row each.
 */
public final class BarcodeListAdapter extends RecyclerView.Adapter<BarcodeListAdapter.RowHolder> {
   /**
    * The caller's list object is held, not a copy, so a caller that changes it must notify the
    * adapter before rows update.
    */
   private final ArrayList<BarcodeData> items;

   public BarcodeListAdapter(ArrayList<BarcodeData> items) {
      this.items = items;
   }

   @Override
   public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
      // the row gets matching layout params.
      View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_data, parent, false);
      return new RowHolder(row);
   }

   @Override
   public void onBindViewHolder(RowHolder holder, int position) {
      BarcodeData item = items.get(position);
      holder.tvTitle.setText(item.getTitle());
      holder.tvData.setText(item.getData());
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   public static final class RowHolder extends RecyclerView.ViewHolder {
      final TextView tvTitle;
      final TextView tvData;

      RowHolder(View row) {
         super(row);
         tvTitle = row.findViewById(R.id.tvBarcodeTitle);
         tvData = row.findViewById(R.id.tvBarcodeData);
      }
   }
}
