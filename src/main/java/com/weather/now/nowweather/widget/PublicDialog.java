/*
 * Builds the dialog view once, in the constructor, from R.layout.dialog_public. It gets a rounded
 * white card on a transparent window and a divider in the button row. Each setter changes one text
 * view or setting and returns this, so calls chain and end with show(). show() displays the dialog
 * and then sets the window to 80% width. Both buttons report to onClick, which tells them apart by
 * identity. When a listener is set, closing the dialog is the listener's job.
 */
package com.weather.now.nowweather.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.utils.DisplayUtils;

/**
 * Fluent wrapper around a Dialog with a title, a content text and a cancel and an ok button.
 * The buttons report code 1 (cancel) and 2 (ok); without a listener they just dismiss.
 */
public class PublicDialog implements View.OnClickListener {

    /**
     * Type 1 shows only the ok button.
     */
    private static final int TYPE_ONLY_OK = 1;

    public interface OnClickButtonLisener {
        /**
         * code is 1 for cancel and 2 for ok; the dialog stays open unless the listener calls
         * dismiss().
         */
        void onClick(int code);
    }

    private final Context context;
    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvOk;
    private OnClickButtonLisener onClickButtonLisener;

    public PublicDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, because the root only gets its parent when it becomes the
        // dialog's content view below.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_public, null);
        // white card with rounded corners
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Radius 8dp in pixels, for example 24 px at density 3.
        background.setCornerRadius(DisplayUtils.dp2px(context, 8));
        root.setBackground(background);
        tvTitle = root.findViewById(R.id.tv_dialog_title);
        tvContent = root.findViewById(R.id.tv_dialog_content);
        tvCancel = root.findViewById(R.id.tv_dialog_cancel);
        tvOk = root.findViewById(R.id.tv_dialog_ok);
        // a 1px line between the buttons; it disappears with the cancel button
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.parseColor("#E5E5E5"));
        // A GradientDrawable has no intrinsic size until setSize, and LinearLayout takes the
        // divider's width from its intrinsic width.
        line.setSize(1, 1);
        // Requires the ok button's parent to be a LinearLayout that holds both buttons; any other
        // parent type makes this cast throw.
        LinearLayout buttonRow = (LinearLayout) tvOk.getParent();
        buttonRow.setDividerDrawable(line);
        // Middle dividers are drawn only between visible children, which is why a GONE cancel
        // button takes the line with it.
        buttonRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // dialog's default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public PublicDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PublicDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PublicDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public PublicDialog setOkText(String okText) {
        tvOk.setText(okText);
        return this;
    }

    public PublicDialog setCancelText(String cancelText) {
        tvCancel.setText(cancelText);
        return this;
    }

    /**
     * Type 1 hides the cancel button; any other type shows both.
     */
    public PublicDialog setType(int type) {
        // For example, setType(1) hides cancel, and setType(0) or setType(2) shows it again, so
        // the type can be changed on the same dialog.
        tvCancel.setVisibility(type == TYPE_ONLY_OK ? View.GONE : View.VISIBLE);
        return this;
    }

    public PublicDialog setOnClickButtonLisener(OnClickButtonLisener onClickButtonLisener) {
        this.onClickButtonLisener = onClickButtonLisener;
        return this;
    }

    /**
     * Shows the dialog at 80% of the screen width.
     */
    public PublicDialog show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a 1080 px wide screen gives an 864 px wide dialog; the int cast drops any
            // fraction.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Any view other than tvCancel counts as ok; only tvCancel and tvOk are given this
        // listener.
        int code = v == tvCancel ? 1 : 2;
        if (onClickButtonLisener != null) {
            onClickButtonLisener.onClick(code);
        } else {
            dismiss();
        }
    }
}
