/*
 * Drives a payment-password flow. initPayDialog creates the password input dialog, which hands the
 * entered password to the caller's FinishPwdible. showPayDialog opens that input, or the
 * set-password prompt if the stored user has no pay password. initCommonDialog turns a result code
 * into a follow-up prompt: 1000 asks to set a password, 1001 reports a wrong one, and 1002 asks
 * for real-name verification. Any other code hides the input and toasts the message. The context,
 * input dialog and current prompt live in fields that these methods share.
 */
package com.kotlin.core.huotui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.example.common.paydialog.InputPwdView;
import com.example.common.paydialog.MyInputPwdUtil;
import com.example.common.widgets.CommonDailog;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.huotui.navy.realname.AuthenticationActivity;
import com.kotlin.core.huotui.navy.setting.CheckPhoneActivity;

public class PayDialogManger {

    private Context context;
    private MyInputPwdUtil myInputPwdUtil;
    private CommonDailog commonDailog;

    /**
     * Must run before showPayDialog and initCommonDialog, since it stores the context and creates
     * the input dialog both of them use.
     */
    public void initPayDialog(final Context context, final FinishPwdible finishPwdible) {
        this.context = context;
        myInputPwdUtil = new MyInputPwdUtil(context);
        myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.BottomDialog_Animation);
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                hidePayDialog();
            }

            @Override
            public void forgetPwd() {
                CheckPhoneActivity.toCheckPhoneActivity(context, "2");
            }

            @Override
            public void finishPwd(String pwd) {
                if (finishPwdible != null) {
                    finishPwdible.finishPwd(pwd);
                }
            }
        });
    }

    public void initCommonDialog(final Context context, final int code, String msg) {
        if (code != 1000 && code != 1001 && code != 1002) {
            hidePayDialog();
            ToastUtils.show(msg);
            return;
        }
        // An older prompt is dismissed only if it is showing; otherwise the new one simply
        // replaces it.
        if (commonDailog != null) {
            if (commonDailog.isShowing()) {
                commonDailog.dismiss();
                commonDailog = null;
            }
        }
        commonDailog = new CommonDailog(context);
        commonDailog.setCanceledOnTouchOutside(false);
        // The prompt is shown before its texts and listener are set. It starts out not cancelable
        // by an outside touch, and only code 1001 turns that back on.
        commonDailog.show();
        if (code == 1000) {
            commonDailog.setTitle("请设置支付密码", "");
            commonDailog.setLeft("去设置");
            commonDailog.setRight("退出");
        } else if (code == 1001) {
            commonDailog.setCanceledOnTouchOutside(true);
            hidePayDialog();
            commonDailog.setTitle("支付密码错误，请重试", "");
            commonDailog.setLeft("重新输入");
            commonDailog.setRight("忘记密码");
        } else if (code == 1002) {
            hidePayDialog();
            commonDailog.setTitle("需要实名认证", "");
            commonDailog.setLeft("去认证");
            commonDailog.setRight("取消");
        }
        commonDailog.setListener(new CommonDailog.CommonListener() {
            @Override
            public void left() {
                // Either button resets the password input first. For codes 1000 and 1002 the right
                // button does nothing more.
                myInputPwdUtil.reSetView();
                if (code == 1000) {//设置密码
                    CheckPhoneActivity.toCheckPhoneActivity(context, "2");
                } else if (code == 1001) {//重新输入
                    myInputPwdUtil.show();
                } else if (code == 1002) {//去认证
                    Intent intent = new Intent(context, AuthenticationActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void right() {
                myInputPwdUtil.reSetView();
                if (code == 1001) {//忘记密码
                    CheckPhoneActivity.toCheckPhoneActivity(context, "2");
                }
            }
        });
        // Returning true consumes every key, so back cannot close the prompt and a button must be
        // used.
        commonDailog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }


    public void showPayDialog() {
        // Code 1000 is raised here before the input dialog is shown, which is why that branch does
        // not hide it.
        if (!KsstoreSp.getUserBean().isPaypass_status()) {//没设置支付密码
            initCommonDialog(context, 1000, "");
            return;
        }
        if (myInputPwdUtil != null) {
            myInputPwdUtil.show();
        }
    }

    public void hidePayDialog() {
        if (myInputPwdUtil != null) {
            myInputPwdUtil.hide();
        }
    }

    public MyInputPwdUtil getMyInputPwdUtil() {
        return myInputPwdUtil;
    }

    public CommonDailog getCommonDailog() {
        return commonDailog;
    }

    /**
     * Only the prompt is dismissed; the password input dialog is left as it is.
     */
    public void setDestory() {
        if (commonDailog != null) {
            commonDailog.dismiss();
            commonDailog = null;
        }
    }

    public interface FinishPwdible {
        void finishPwd(String pwd);
    }

}
