/*
 * Fills an ArrayAdapter of LanguageListData. getView and getDropDownView both go through bindRow,
 * so the closed spinner and its dropdown rows look the same. A recycled row is rebound instead of
 * being inflated again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.databinding.SpinnerDropDownItemBinding;
import app.model.LanguageListData;

import java.util.ArrayList;

/**
 * Rows of the language spinner: the language's name, and an icon when its model is downloaded
 * (LanguageListData.icon 1).
 */
public final class LanguageSpinnerAdapter extends ArrayAdapter<LanguageListData> {

   public LanguageSpinnerAdapter(Context context, int layout, ArrayList<LanguageListData> items) {
      super(context, layout, items);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      return bindRow(position, convertView, parent);
   }

   @Override
   public View getDropDownView(int position, View convertView, ViewGroup parent) {
      return bindRow(position, convertView, parent);
   }

   private View bindRow(int position, View convertView, ViewGroup parent) {
      // A non-null convertView is reused through bind, which finds the existing child views; only
      // a first-time row is inflated.
      SpinnerDropDownItemBinding binding = convertView == null
            ? SpinnerDropDownItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
            : SpinnerDropDownItemBinding.bind(convertView);
      LanguageListData item = getItem(position);
      binding.titleText.setText(item.getLanguageName());
      // INVISIBLE rather than GONE keeps the icon's space, so names line up whether or not the
      // model is downloaded.
      binding.icon.setVisibility(item.getIcon() == 1 ? View.VISIBLE : View.INVISIBLE);
      return binding.getRoot();
   }
}
