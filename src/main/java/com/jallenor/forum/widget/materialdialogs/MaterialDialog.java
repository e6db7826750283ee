/*
 * Builds a dialog's whole view tree in code from the options gathered in Builder, right in the
 * constructor, so every getter works before show. Each button carries its DialogAction as a tag,
 * and the single onClick uses that tag to pick the matching callback before dismissing. A list
 * pick goes through onItemPicked, which either closes the dialog or, for single choice, lets the
 * callback veto the choice. setTitle, setContent and setProgress change the built views later and
 * write the new text back into the shared builder.
 */
package com.jallenor.forum.widget.materialdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own Material-style dialog: a title, a message or a custom view, an optional
 * indeterminate progress wheel, an optional item list (plain or single choice) and up to two
 * text buttons; a button press or a list pick closes it. Built with {@link Builder}; it is a plain {@link Dialog} underneath.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    /** Called when one of the buttons is pressed. */
    public interface SingleButtonCallback {
        /**
         * which is POSITIVE or NEGATIVE, the only two buttons that are built.
         */
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** Called when an item of a plain list is picked; the dialog then closes. */
    public interface ListCallback {
        /**
         * which is the index of the item in the builder's items and text is that item.
         */
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Called when an item of a single-choice list is picked; true keeps the choice. */
    public interface ListCallbackSingleChoice {
        /**
         * Returning false restores the previous check mark and keeps the dialog open; returning
         * true closes it.
         */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** A button callback split by button: the pressed button's method is called. */
    public abstract static class ButtonCallback implements SingleButtonCallback {
        public void onPositive(MaterialDialog dialog, DialogAction which) {
        }

        public void onNegative(MaterialDialog dialog, DialogAction which) {
        }

        /**
         * POSITIVE goes to onPositive and every other action goes to onNegative.
         */
        @Override
        public final void onClick(MaterialDialog dialog, DialogAction which) {
            if (which == DialogAction.POSITIVE) {
                onPositive(dialog, which);
            } else {
                onNegative(dialog, which);
            }
        }
    }

    /**
     * Kept after the build: setTitle and setContent write into it, and so does any other dialog
     * built from the same builder.
     */
    protected final Builder builder;
    private TextView titleView;
    private TextView contentView;
    private View customView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private ListView listView;
    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * The checked row of a single-choice list, or -1 when none is checked.
     */
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        // Order matters: Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so
        // outside touches cancel even when cancelable was set false.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        build();
    }

    /**
     * Converts dp to pixels with truncation. Example: 24 dp at density 2.625 gives 63 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics());
    }

    /**
     * Stacks, from top to bottom: the title, a row holding the optional progress wheel, its label
     * and the message, the custom view, the item list and the button row. Views with no content
     * are still added but hidden, so the setters can show them later.
     */
    private void build() {
        Context context = builder.context;
        boolean dark = builder.theme == Theme.DARK;
        int textColor = dark ? Color.WHITE : Color.parseColor("#DE000000");
        // A contentColor of 0 means the theme default. A grey is used for the dark theme and a
        // translucent black otherwise.
        int contentColor = builder.contentColor != 0 ? builder.contentColor
                : (dark ? Color.parseColor("#B3FFFFFF") : Color.parseColor("#8A000000"));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? Color.parseColor("#424242") : Color.WHITE);
        bg.setCornerRadius(dp(4));
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(textColor);
        titleView.setPadding(0, 0, 0, dp(12));
        if (builder.mediumFont != null) titleView.setTypeface(builder.mediumFont);
        // The title is hidden when it is null or empty. setTitle can bring it back because the
        // view is still in the layout.
        if (TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(builder.title);
        }
        root.addView(titleView);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        // Without progress, progressBar and progressLabel stay null, and setProgress then does
        // nothing.
        if (builder.progress) {
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(builder.progressIndeterminate);
            // A maximum is applied only to a determinate bar and only when it is positive;
            // otherwise the bar's own maximum stays.
            if (!builder.progressIndeterminate && builder.progressMax > 0) {
                progressBar.setMax(builder.progressMax);
            }
            // widgetColor tints only the indeterminate drawable.
            if (builder.widgetColor != 0 && progressBar.getIndeterminateDrawable() != null) {
                progressBar.getIndeterminateDrawable().setColorFilter(builder.widgetColor, PorterDuff.Mode.SRC_IN);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
            lp.rightMargin = dp(16);
            body.addView(progressBar, lp);
            progressLabel = new TextView(context);
            progressLabel.setTextColor(contentColor);
            // Hidden until setProgress first writes a percentage.
            progressLabel.setVisibility(View.GONE);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.rightMargin = dp(16);
            body.addView(progressLabel, labelParams);
        }
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setTextColor(contentColor);
        if (builder.regularFont != null) contentView.setTypeface(builder.regularFont);
        if (TextUtils.isEmpty(builder.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(builder.content);
        }
        // Width 0 with weight 1 lets the message fill whatever the wheel and label leave of the
        // row.
        body.addView(contentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(body);

        if (builder.customViewRes != 0) {
            // Inflated with root for its layout params but not attached; it is added below, either
            // directly or inside a ScrollView.
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }

        // The list is built only for a non-empty item list.
        if (builder.items != null && !builder.items.isEmpty()) {
            listView = new ListView(context);
            // Single-choice mode is chosen when the single-choice callback is set. If both list
            // callbacks are given, the plain one is never called.
            final boolean single = builder.listCallbackSingleChoice != null;
            listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                    single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1,
                    builder.items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each row gets the title colour and the regular font. Row layouts that are
                    // not TextViews keep their own styling.
                    View view = super.getView(position, convertView, parent);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(textColor);
                        if (builder.regularFont != null) ((TextView) view).setTypeface(builder.regularFont);
                    }
                    return view;
                }
            });
            if (single) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // The starting check is applied only to an in-range index, so the default of -1
                // leaves no row checked.
                if (selectedIndex >= 0 && selectedIndex < builder.items.size()) {
                    listView.setItemChecked(selectedIndex, true);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemPicked(view, position);
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Negative is added before positive, so it sits to the left. The row is right-aligned and
        // 52 dp high.
        negativeButton = makeButton(builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE);
        positiveButton = makeButton(builder.positiveText, builder.positiveColor, DialogAction.POSITIVE);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        setContentView(root);
    }

    private TextView makeButton(CharSequence text, int color, DialogAction action) {
        TextView button = new TextView(builder.context);
        // The tag is how onClick tells the buttons apart.
        button.setTag(action);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Colour falls back from the button's own colour, to widgetColor, to a fixed teal; 0 means
        // not set.
        int tint = color != 0 ? color : (builder.widgetColor != 0 ? builder.widgetColor : Color.parseColor("#009688"));
        button.setTextColor(tint);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        if (builder.mediumFont != null) button.setTypeface(builder.mediumFont);
        button.setOnClickListener(this);
        // A button with no text is hidden, and getActionButton then returns null for it.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
        }
        return button;
    }

    private void onItemPicked(View view, int position) {
        CharSequence text = builder.items.get(position);
        if (builder.listCallbackSingleChoice != null) {
            int old = selectedIndex;
            // selectedIndex is set before the callback runs. On false, both it and the list's
            // check mark, which ListView has already moved to the tapped row, go back to the old
            // row.
            selectedIndex = position;
            if (builder.listCallbackSingleChoice.onSelection(this, view, position, text)) {
                dismiss();
            } else {
                selectedIndex = old;
                listView.setItemChecked(old, true);
            }
        } else {
            // For a plain list the dialog is dismissed before the callback runs.
            dismiss();
            if (builder.listCallback != null) {
                builder.listCallback.onSelection(this, view, position, text);
            }
        }
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        // Any action other than POSITIVE uses the negative callback.
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositiveCallback : builder.onNegativeCallback;
        if (callback != null) {
            callback.onClick(this, action);
        }
        // The dialog is dismissed after every button press, so a callback cannot keep it open.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded GradientDrawable of the root
            // visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The view given to {@link Builder#customView}, or null. */
    public final View getCustomView() {
        return customView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getContentView() {
        return contentView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    /** The percentage beside the progress wheel (hidden until shown); null without progress. */
    public final TextView getProgressLabel() {
        return progressLabel;
    }

    /** Moves a determinate progress on and shows it as a percentage of the maximum. */
    public final void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        int max = progressBar.getMax() > 0 ? progressBar.getMax() : 100;
        // The percentage is relative to the bar's maximum, or 100 if that is not positive.
        // Example: max 200 and progress 50 give "25%".
        progressLabel.setText(Math.round(progress * 100f / max) + "%");
        progressLabel.setVisibility(View.VISIBLE);
    }

    /** The button for the action, or null if the dialog has none (no text was given). */
    public final TextView getActionButton(DialogAction which) {
        // NEUTRAL always yields null because no neutral button is built.
        TextView button = which == DialogAction.POSITIVE ? positiveButton
                : which == DialogAction.NEGATIVE ? negativeButton : null;
        return button != null && button.getVisibility() == View.VISIBLE ? button : null;
    }

    /** Replaces the message (e.g. a progress dialog's text). */
    /** Shows the dialog unless the activity it belongs to is gone or finishing. */
    public void show(Activity activity) {
        // Checks only isFinishing. showIn also checks isDestroyed and isShowing, and reports the
        // result.
        if (activity != null && !activity.isFinishing()) {
            show();
        }
    }

    public final void setContent(CharSequence content) {
        // Writes back into the builder as well, then hides the message view when the text is
        // empty.
        builder.content = content;
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle without calling it, so only this dialog's own title view
        // changes.
        builder.title = title;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** Shows the dialog unless the activity is finishing or gone; returns whether it shows. */
    public final boolean showIn(Activity activity) {
        // Returns false without showing for a missing, finishing or destroyed activity. Otherwise
        // it returns true, whether or not the dialog was already showing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (!isShowing()) {
            show();
        }
        return true;
    }

    /**
     * Collects options for MaterialDialog. Zero colours and a zero layout resource mean not set,
     * both cancel flags default to true, the theme defaults to LIGHT and selectedIndex defaults to
     * -1.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected int contentColor;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected int widgetColor;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean progress;
        protected boolean progressIndeterminate;
        protected int progressMax;
        protected Typeface mediumFont;
        protected Typeface regularFont;
        protected Theme theme = Theme.LIGHT;
        protected int customViewRes;
        protected boolean wrapCustomViewInScroll;
        protected List<CharSequence> items;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        protected int selectedIndex = -1;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            // The text is read from resources with getText, which keeps any styling in the string.
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /** Colour of the progress wheel and, unless set on their own, of the buttons. */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Sets both flags. Calling canceledOnTouchOutside afterwards changes only the
            // outside-touch flag.
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Shows a progress wheel beside the message; indeterminate unless a max is used. */
        public Builder progress(boolean indeterminate, int max) {
            // Turns the wheel on. max is used only when indeterminate is false and max is
            // positive.
            this.progress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        /** Fonts for the title and buttons (medium) and for the message and items (regular). */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder items(int itemsRes) {
            // Arrays.asList gives a fixed-size list backed by the resource array.
            this.items = Arrays.asList(context.getResources().getTextArray(itemsRes));
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            // Pass -1 for no starting choice.
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        public MaterialDialog build() {
            // Each call creates a new dialog, and every dialog built this way shares this builder.
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            // Builds a new dialog and shows it at once.
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
