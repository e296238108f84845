/*
 * Builds a rounded white card in code, with no layout file: an optional bold title, the content
 * text, a divider and a row of buttons, sized and coloured from the config. The config is read
 * once in the constructor, so later edits to it have no effect. The listener is looked up only
 * when a button is tapped, so setOnClickListener may be called after the constructor, as long as
 * it comes before a tap.
 */
package com.ixvera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Centred hint card built in code from an OperatingHintsDialogConfig: title, content and one or
 * two buttons. A button tap dismisses the dialog, then calls the listener.
 */
public class CommonDialog extends Dialog {

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void leftOnClick();

        void rightOnClick();
    }

    public CommonDialog(Context context, OperatingHintsDialogConfig config) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the card's rounded corners show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setMinimumWidth(SizeUtils.dp2px(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(10));
        card.setBackground(background);
        // Clips the children, such as coloured button backgrounds, to the rounded outline of the
        // card background.
        card.setClipToOutline(true);

        int padding = SizeUtils.dp2px(20);
        if (config.isTitleShow) {
            TextView title = text(context, config.title, 17, config.titleColor, Color.parseColor("#333333"));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(padding, padding, padding, 0);
            card.addView(title);
        }
        TextView content = text(context, config.content, 15, config.contentColor, Color.parseColor("#666666"));
        content.setPadding(padding, padding, padding, padding);
        card.addView(content);
        // A 1 px high hairline between the content and the buttons.
        card.addView(line(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        if (config.isLeftButtonShow) {
            addButton(buttons, config.textLeft, config.leftTextColor, config.leftBgColor, v -> onClickListener.leftOnClick());
            // A 1 px vertical divider placed after the left button, so it appears only when two
            // buttons share the row.
            buttons.addView(line(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addButton(buttons, config.textRight, config.rightTextColor, config.rightBgColor, v -> onClickListener.rightOnClick());
        card.addView(buttons);
        setContentView(card);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void addButton(LinearLayout buttons, String label, int textColor, int bgColor, View.OnClickListener action) {
        TextView button = text(buttons.getContext(), label, 16, textColor, Color.parseColor("#333333"));
        // bgColor is used as is: 0 leaves the button transparent over the white card, unlike the
        // text colours.
        button.setBackgroundColor(bgColor);
        button.setOnClickListener(v -> {
            dismiss();
            action.onClick(v);
        });
        // Width 0 with weight 1 splits the row evenly: one button fills it, and two buttons get
        // half each, less the divider's pixel.
        buttons.addView(button, new LinearLayout.LayoutParams(0, SizeUtils.dp2px(48), 1));
    }

    private static TextView text(Context context, CharSequence value, float sizeSp, int color, int defaultColor) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sizeSp);
        // A colour of 0 means unset and falls back to the default, so fully transparent text
        // cannot be requested.
        view.setTextColor(color != 0 ? color : defaultColor);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        return line;
    }
}
