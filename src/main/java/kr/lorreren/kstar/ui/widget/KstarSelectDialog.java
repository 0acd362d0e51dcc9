/*
 * Shows a title and a ListView filled from the text array resource arrayRes. A tapped row closes
 * the dialog and is then passed, with its view and position, to the listener set through
 * setOnItemClickListener. The position is the index into that array, e.g. 0 for its first entry.
 */
package kr.lorreren.kstar.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import kr.lorreren.kstar.R;

/**
 * Titled single-choice list of a string array. A choice closes the dialog and is handed to the
 * listener with its position.
 */
public class KstarSelectDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * May stay null, in which case a tap only closes the dialog.
     */
    private OnItemClickListener mListener;

    public KstarSelectDialog(Context context, String title, int arrayRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kstar_select);
        ((TextView) findViewById(R.id.txtDialogTitle)).setText(title);

        ListView list = (ListView) findViewById(R.id.lvDialogItems);
        list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1,
                context.getResources().getTextArray(arrayRes)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the callback, so the dialog is already closing when the
                // listener runs.
                dismiss();
                if (mListener != null)
                    mListener.onItemClick(view, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
