/*
 * Dialog with a cyclic three-row wheel of strings that reports the chosen one through
 * OnStringPickedListener. The constructor copies the given list. onCreate calls setupView, which
 * inflates the shared wheel layout and gives the wheel a StringWheelAdapter over that copy. It
 * also hooks StringWheelConfirmClickListener to the confirm text, and that listener reads items at
 * the wheel's current index.
 */
package com.galtara.workersdlc.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.view.WheelView;

import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class StringWheelDialog extends Dialog {

    private Context context;
    OnStringPickedListener listener;
    WheelView wheel;
    /**
     * Filled with addAll from the constructor argument. The adapter and the confirm listener both
     * use this one list, so their indexes always agree.
     */
    ArrayList<String> items=new ArrayList<>();

    private TextView confirmText;

    private boolean canceledOnTouchOutside = true;

    public StringWheelDialog(Context context, ArrayList<String> dataList, OnStringPickedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener=listener;
        items.addAll(dataList);
    }

    public void setupView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ad_wheelview_dialog, null);
        this.setContentView(view);

        confirmText = view.findViewById(R.id.ad_wheelview_commit_txt);
        wheel = view.findViewById(R.id.ad_wheelview);
        wheel.setVisibleItems(3);
        wheel.setCyclic(true);
        wheel.setViewAdapter((new StringWheelAdapter(StringWheelDialog.this, context, items)));

        // With three or more items the wheel starts on index 1, the second string. Otherwise it is
        // left where WheelView puts it.
        if (items.size()>2){
            wheel.setCurrentItem(1);
        }

        confirmText.setOnClickListener(new StringWheelConfirmClickListener(
                StringWheelDialog.this));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the screen metric, truncated.
        lp.width = (int) (DisplayHelper.ScreenMetrics.x * 0.8); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }


}
