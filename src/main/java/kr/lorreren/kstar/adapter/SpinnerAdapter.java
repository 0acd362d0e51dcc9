/*
 * Shows the spinner's first entry as grey hint text on position 0 and reports one entry fewer than
 * the list holds.
 */
package kr.lorreren.kstar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Custom adapter to modify the selected view item in spinner.
 *
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    private List<String> mList;

    public SpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.mList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // Only position 0 is changed: its text is cleared and the same entry is set as hint, so it
        // appears as a greyed prompt.
        if (mList != null && mList.size() > 0 && position == 0) {

            // Change text but only on selected view (v), otherwise all items in spinner change as well
            ((TextView) v.findViewById(android.R.id.text1)).setText("");
            ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(position));
        }
        return v;
    }

    @Override
    public String getItem(int position) {
        // Returns "" instead of failing when the list is null or empty.
        if (mList != null && mList.size() > 0) {
            return mList.get(position);
        }
        return "";
    }

    public void setItem(List<String> item) {
        this.mList = item;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        if (mList != null && mList.size()> 0) {
            // With 4 entries, 3 are reported, so positions 0–2 show and the last entry is left
            // out.
            return count > 0 ? count - 1 : count;
        }
        return 0;
    }


}
