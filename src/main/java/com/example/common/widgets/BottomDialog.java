/*
 * Bottom-anchored list dialog. The constructor stores the context and the strings, and onCreate
 * builds the window, the list and the cancel button. Tapping a row dismisses the dialog and passes
 * the row's position and text to the registered ItemClickListener.
 */
package com.example.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.common.R;

import java.util.List;

/**
 * Description：底部弹窗
 */
public class BottomDialog extends Dialog {
    private Context mContext;
    /**
     * Shown by the adapter and read again at click time to pass the tapped string.
     */
    private List<String> item;
    private ListView lv_item;
    private DialogBottomAdapter itemAdapter;
    private ItemClickListener itemClickListener;
    private TextView tv_cancle;


    public BottomDialog(@NonNull Context context, List<String> item) {
        super(context);
        this.mContext = context;
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_bottom, null);

        lv_item = view.findViewById(R.id.lv_item);
        tv_cancle = view.findViewById(R.id.tvCancle);
        this.setContentView(view);



        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        itemAdapter = new DialogBottomAdapter(item, mContext);
        lv_item.setAdapter(itemAdapter);
        lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a row tap does nothing, not even dismiss. With one, the
                // dialog closes before the callback runs.
                if (itemClickListener != null){
                    dismiss();
                    itemClickListener.itemClick(position, item.get(position));
                }
            }
        });

        // Full width and content height, so the dialog fills the bottom edge.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Can be set before or after show(), because the row handler reads the field at click time.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface ItemClickListener{
        void itemClick(int position, String item);
    }
}
