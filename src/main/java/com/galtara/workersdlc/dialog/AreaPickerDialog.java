/*
 * Dialog with a cyclic three-row wheel of area names that reports the chosen AreaInfo through
 * OnAreaSelectedListener. The constructor copies the given areas. onCreate calls setupView, which
 * inflates the layout, builds a name list in the same order for AreaWheelAdapter and hooks
 * AreaConfirmClickListener to the confirm text. That listener reads areaWheel and areas directly,
 * so wheel index n must always mean areas.get(n).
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
import com.galtara.workersdlc.entry.AreaInfo;
import com.galtara.workersdlc.view.WheelView;

import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class AreaPickerDialog extends Dialog {

    private Context context;
    OnAreaSelectedListener listener;
    WheelView areaWheel;
    /**
     * Filled with addAll from the constructor argument, so later adds or removes on the caller's
     * list do not change the dialog.
     */
    ArrayList<AreaInfo> areas=new ArrayList<>();
    private TextView commitText;

    private boolean canceledOnTouchOutside = true;

    public AreaPickerDialog(Context context, ArrayList<AreaInfo> dataList,OnAreaSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener=listener;
        areas.addAll(dataList);
    }


    public void setupView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ad_wheelview_dialog, null);
        this.setContentView(view);


        commitText = view.findViewById(R.id.ad_wheelview_commit_txt);
        areaWheel = view.findViewById(R.id.ad_wheelview);
        areaWheel.setVisibleItems(3);
        areaWheel.setCyclic(true);
        // Names in areas order, so wheel index n shows areas.get(n).name.
        ArrayList list=new ArrayList();
        for (int i=0;i<areas.size();i++){
            list.add(areas.get(i).name);
        }
        areaWheel.setViewAdapter(new AreaWheelAdapter(AreaPickerDialog.this,context,list));
        // With three or more areas the wheel starts on index 1, the second area. Otherwise it is
        // left where WheelView puts it.
        if (areas.size()>2){
            areaWheel.setCurrentItem(1);
        }

        commitText.setOnClickListener(new AreaConfirmClickListener(AreaPickerDialog.this));


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the screen metric, truncated. For example, 1080 gives 864.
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
