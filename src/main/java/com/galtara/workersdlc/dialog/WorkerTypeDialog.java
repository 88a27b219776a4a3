/*
 * Dialog of five worker-type checkboxes whose title text acts as the confirm button. Tapping it
 * runs WorkerTypeConfirmClickListener, which reads the boxes and reports to the listener set by
 * setListener. onCreate calls setupView, which inflates the layout, pre-checks boxes whose names
 * appear in selectedTypes, attaches the single-select listeners and sizes the window. When
 * singleSelect is true, checking one of the first four boxes clears the other three of them.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.R;

import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class WorkerTypeDialog extends Dialog {

    private Context context;
    private TextView titleText;
    CheckBox waterElectricCheck;
    CheckBox carpenterCheck;
    CheckBox masonCheck;
    CheckBox painterCheck;
    CheckBox demolitionCheck;
    OnWorkerTypeSelectedListener listener;
    /**
     * Fixed at construction. The one-argument constructor leaves it false, so several boxes may be
     * checked.
     */
    boolean singleSelect=false;

    /**
     * Names compared with the literal type strings in setupView to pre-check boxes. Names that
     * match none are ignored.
     */
    private ArrayList<String> selectedTypes;

    public WorkerTypeDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        selectedTypes=new ArrayList<>();
    }

    public WorkerTypeDialog(Context context,boolean singleSelect){
        super(context, R.style.dialog);
        this.context=context;
        selectedTypes=new ArrayList<>();
        this.singleSelect=singleSelect;
    }

    public void setupView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ad_worker_dialog, null);
        this.setContentView(view);

        titleText=view.findViewById(R.id.ad_worker_dialog_txt);
        waterElectricCheck=view.findViewById(R.id.ad_worker_dialog_worter_check);
        carpenterCheck=view.findViewById(R.id.ad_worker_dialog_boom_check);
        masonCheck=view.findViewById(R.id.ad_worker_dialog_stoke_check);
        painterCheck=view.findViewById(R.id.ad_worker_dialog_qi_check);
        demolitionCheck=view.findViewById(R.id.ad_worker_dialog_cai_check);

        // Runs before the check listeners are attached, so these setChecked calls trigger no
        // single-select clearing.
        if (selectedTypes!=null){
            for (int i=0;i<selectedTypes.size();i++){
                if (selectedTypes.get(i).equals("水电工")){
                    waterElectricCheck.setChecked(true);
                }else if (selectedTypes.get(i).equals("木工")){
                    carpenterCheck.setChecked(true);
                }else if (selectedTypes.get(i).equals("泥工")){
                    masonCheck.setChecked(true);
                }else if (selectedTypes.get(i).equals("漆工")){
                    painterCheck.setChecked(true);
                }else if(selectedTypes.get(i).equals("打拆工")){
                    demolitionCheck.setChecked(true);
                }
            }
        }

        // demolitionCheck gets no such listener, so it stays outside single-select. Checking it
        // clears nothing, and checking another box does not clear it.
        waterElectricCheck.setOnCheckedChangeListener(new WaterElectricCheckListener(WorkerTypeDialog.this));
        carpenterCheck.setOnCheckedChangeListener(new CarpenterCheckListener(WorkerTypeDialog.this));
        masonCheck.setOnCheckedChangeListener(new MasonCheckListener(WorkerTypeDialog.this));
        painterCheck.setOnCheckedChangeListener(new PainterCheckListener(WorkerTypeDialog.this));

        // The title text is the confirm control.
        titleText.setOnClickListener(new WorkerTypeConfirmClickListener(WorkerTypeDialog.this));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the screen metric, truncated.
        lp.width = (int) (DisplayHelper.ScreenMetrics.x * 0.8); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // An outside touch always closes the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);

    }





    public void setListener(OnWorkerTypeSelectedListener listener) {
        // May stay null. Confirm then only dismisses.
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }


}
