/*
 * A dialog that shows a new version's number and notes, then switches between a start button, a
 * progress bar and an install button. The update flow creates it with the parsed version data and
 * sets a VersionListerner. As the download reports, the flow calls showProgressUi, updateProgress
 * and hideProgressUi, and the dialog turns button clicks into startDownload and install calls on
 * the listener. When the version is marked as forced, the user cannot close the dialog.
 */
package com.example.common.apkupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.common.R;

public class VersionDialog extends Dialog {
    VersionListerner listerner;
    AppVersionBean appVersionBean;
    private TextView tvInstall;
    private LinearLayout ll_progress;
    private TextView tv_progress;
    private ProgressBar pb;

    public VersionDialog(@NonNull Context context, AppVersionBean appVersionBean) {
        super(context);
        this.appVersionBean = appVersionBean;
        // An is_forced value above zero, such as 1, makes the dialog forced.
        isForceUpdate = appVersionBean.getIs_forced() > 0;
    }

    /**
     * This initializer runs before the constructor body, so the value assigned in the constructor
     * is the one onCreate sees.
     */
    private boolean isForceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature has to be requested before setContentView installs the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.version_dialog);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView mdMsg = findViewById(R.id.md_msg);
        tvInstall = findViewById(R.id.versionchecklib_version_dialog_commit);
        ImageView close = findViewById(R.id.img_close);
        ll_progress = findViewById(R.id.ll_progress);
        tv_progress = findViewById(R.id.tv_progress);
        pb = findViewById(R.id.pb);
        tvTitle.setText("V" + appVersionBean.getVersion());
        mdMsg.setText(appVersionBean.getDescription());
        // Lets long release notes scroll inside the text view.
        mdMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the progress view straight away, before the download reports its
                // start.
                tvInstall.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                if (listerner != null) listerner.startDownload();
            }
        });
        // The close icon is shown and wired only for optional updates.
        if (!isForceUpdate) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        setCanceledOnTouchOutside(!isForceUpdate);
        setCancelable(!isForceUpdate);
        if (isForceUpdate) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so a forced dialog cannot be closed
                    // with it.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    public void updateProgress(int progress) {
        tv_progress.setText(progress + "%");
        pb.setProgress(progress);
        // Only an exact 100 changes the UI. hideProgressUi sets the retry label, the install label
        // then replaces it, and the button is rebound from downloading to installing.
        if (progress == 100) {
            hideProgressUi();
            tvInstall.setText("安装");
            tvInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listerner != null) listerner.install();
                }
            });
        }
    }

    public void setListerner(VersionListerner listerner) {
        this.listerner = listerner;
    }

    public void showProgressUi() {
        tvInstall.setVisibility(View.GONE);
        ll_progress.setVisibility(View.VISIBLE);
    }
    public void hideProgressUi() {
        // Also called after a failed download, so the button reads as a retry while it keeps its
        // download listener.
        tvInstall.setText("重新下载");
        tvInstall.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.GONE);
    }

    public interface VersionListerner {
        void startDownload();

        void install();
    }
}
