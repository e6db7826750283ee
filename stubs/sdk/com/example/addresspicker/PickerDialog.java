// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
// The bottom dialog the pickers show: a bar with cancel, title and OK over the body, in DialogConfig's colours.
package com.example.addresspicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.addresspicker.dialog.DialogColor;
import com.example.addresspicker.dialog.DialogConfig;

/**
 * Builds its views on the first show(), which calls build() and through it createBody, so the body
 * is made once. Settings such as setBodyWidth take effect only if made before that first show. OK
 * dismisses the dialog before calling onOk, and cancel only dismisses it.
 */
public abstract class PickerDialog extends Dialog {
    protected final Activity activity;
    private int bodyWidthDp;
    private boolean built;

    protected PickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** The body, made once when the dialog is first shown. */
    protected abstract View createBody();

    /** OK was pressed: hand the picked item to the listener. */
    protected abstract void onOk();

    public void setBodyWidth(int dp) {
        bodyWidthDp = dp;
    }

    private void build() {
        DialogColor colors = DialogConfig.getDialogColor();
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(colors.contentBackgroundColor());
        LinearLayout bar = new LinearLayout(activity);
        int pad = (int) (12 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(colors.cancelTextColor());
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(colors.titleTextColor());
        TextView ok = new TextView(activity);
        ok.setText(android.R.string.ok);
        ok.setTextColor(colors.okTextColor());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(colors.topLineColor());
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        int width = bodyWidthDp > 0 ? (int) (bodyWidthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(createBody(), bodyParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOk();
            }
        });
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        if (!built) {
            built = true;
            build();
        }
        super.show();
    }
}
