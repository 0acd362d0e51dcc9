/*
 * Every public constructor builds a listener array and a text array of the same length and passes
 * them to the private constructor. That constructor sets the message and wires the buttons by
 * index. The listener array's length decides how many of the three layout buttons stay visible.
 */
package kr.lorreren.kstar.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import kr.lorreren.kstar.R;

/**
 * Message dialog with one, two or three buttons. Listener i goes with button i; a null listener
 * just closes the dialog. Buttons without a given text keep a default one.
 */
public class KstarDialog extends Dialog {

    public KstarDialog(Context context, String msg, View.OnClickListener first) {
        // A single button labelled with the platform's OK text.
        this(context, msg, new View.OnClickListener[]{first}, new String[]{context.getString(android.R.string.ok)});
    }

    public KstarDialog(Context context, String msg, View.OnClickListener first, View.OnClickListener second) {
        // Two buttons, the first labelled Cancel and the second OK, in the platform's own text,
        // whichever listeners are given.
        this(context, msg, new View.OnClickListener[]{first, second},
                new String[]{context.getString(android.R.string.cancel), context.getString(android.R.string.ok)});
    }

    public KstarDialog(Context context, String msg, View.OnClickListener first, View.OnClickListener second, View.OnClickListener third) {
        // new String[3] holds only nulls, so all three buttons keep their layout text.
        this(context, msg, new View.OnClickListener[]{first, second, third}, new String[3]);
    }

    public KstarDialog(Context context, String msg, View.OnClickListener first, View.OnClickListener second, String firstText, String secondText) {
        this(context, msg, new View.OnClickListener[]{first, second}, new String[]{firstText, secondText});
    }

    public KstarDialog(Context context, String msg, View.OnClickListener first, View.OnClickListener second, View.OnClickListener third,
                       String firstText, String secondText, String thirdText) {
        this(context, msg, new View.OnClickListener[]{first, second, third}, new String[]{firstText, secondText, thirdText});
    }

    private KstarDialog(Context context, String msg, View.OnClickListener[] listeners, String[] texts) {
        super(context);
        // Must precede setContentView, because a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kstar);
        ((TextView) findViewById(R.id.txtDialogMessage)).setText(msg);

        int[] ids = {R.id.btnDialogFirst, R.id.btnDialogSecond, R.id.btnDialogThird};
        for (int i = 0; i < ids.length; i++) {
            Button button = (Button) findViewById(ids[i]);
            // With two listeners, for example, i = 2 hides the third button as GONE, so it takes
            // no space in the layout.
            if (i >= listeners.length) {
                button.setVisibility(View.GONE);
                continue;
            }
            // Indexing texts at i relies on it being at least as long as listeners, which each
            // constructor here keeps.
            if (texts[i] != null)
                button.setText(texts[i]);
            // Copied into a final local so each anonymous click listener captures its own button's
            // entry.
            final View.OnClickListener listener = listeners[i];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(v);
                    else
                        dismiss();
                }
            });
        }
    }
}
