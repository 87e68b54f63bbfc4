/*
 * Base for permission guide dialogs: tryShow stores the activity and asks the subclass's canShow,
 * and show stores it again and calls doShow, which builds the dialog through showDialog. Both
 * entry points must set the activity field first, because canShow, doShow and showDialog all read
 * it. showDialog inflates a layout, wires the close icon and the button to the given actions, and
 * registers the shown dialog with ShortCutDialogManager.
 */
package com.ixvatra.security.newmain.homepop.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.ixvatra.security.newmain.shortcut.ShortCutDialogManager;
import com.yh.android.cooler.R;

public abstract class BasePermissionGuideDialog implements ShortCutEntry {
    /**
     * Package-private, so callbacks in this package such as HomePopPermissionCallback can request
     * permissions against it.
     */
    Activity activity;
    protected MyAlertDialog dialog;

    public interface PermissionGuideActions {
        void onCancel();

        void onConfirm();
    }

    @Override
    public boolean tryShow(Activity activity) {
        if (activity == null) {
            return false;
        }

        this.activity = activity;
        return canShow();
    }

    @Override
    public void show(Activity activity) {
        // Skips when there is no usable activity or this instance's dialog is still on screen, so
        // repeated calls don't stack dialogs.
        if (activity == null
                || activity.isFinishing()
                || (dialog != null && dialog.isShowing())
                ) {
            return;
        }

        this.activity = activity;
        doShow();
    }

    protected abstract boolean canShow();

    protected abstract void doShow();

    @SuppressLint("InlinedApi")
    protected void showDialog(String title, String text, int topBgRes, PermissionGuideActions listener) {
        View dialogContent = activity.getLayoutInflater().inflate(R.layout.home_permission_guide_dialog, null);
        FrameLayout top = (FrameLayout) dialogContent.findViewById(R.id.top_bg);
        top.setBackgroundResource(topBgRes);

        TextView titleTextView = (TextView) dialogContent.findViewById(R.id.title);
        titleTextView.setText(title);

        TextView messageTextView = (TextView) dialogContent.findViewById(R.id.message);
        // The flag 0 is FROM_HTML_MODE_LEGACY, and older platforms only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messageTextView.setText(Html.fromHtml(text, 0));
        } else {
            messageTextView.setText(Html.fromHtml(text));
        }

        ImageView closeImage = (ImageView) dialogContent.findViewById(R.id.close);
        closeImage.setOnClickListener(new CloseClickListener(this,listener));

        View button = dialogContent.findViewById(R.id.button);
        button.setOnClickListener(new ConfirmClickListener(this,listener));

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setView(dialogContent, 0, 0, 0, 0);
        builder.enableShowWithSuitableHeight(false);
        // The back key cancels the dialog, but touches outside it don't.
        builder.setCancelable(true);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // A finishing activity can't host a window, so the dialog is built but not shown or
        // registered.
        if (!activity.isFinishing()) {
            dialog.show();
            ShortCutDialogManager.getInstance().setDialog(dialog);
        }
    }
}
