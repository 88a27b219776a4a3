/*
 * List adapter that renders ProjectInfo rows and opens ProjectDetailActivity when a row is tapped.
 * Each row shows address, place, acceptance status, work quantity over area, bid, a work-type
 * label and an assignment badge. Callers reset the single backing list with clearItems and extend
 * it with addItems. getView maps each int code to text or a drawable and attaches a
 * ProjectItemClickListener, which carries the adapter's detailStatus.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.ProjectInfo;

import java.util.ArrayList;

public class ProjectListAdapter extends BaseAdapter {
    Context context;
    /** Mode a row click opens ProjectDetailActivity in; subclasses set their own. */
    int detailStatus = com.galtara.workersdlc.ProjectDetailActivity.STATUS_CONSTRUCTION;

    /**
     * supervisorcheckstatus 0, 1 and 2 map to the three acceptance labels. Any other value, for
     * example -1, falls to the default in-construction label.
     */
    private String getStatusText(int supervisorcheckstatus) {
        String statusStr = "";
        switch (supervisorcheckstatus) {
            case 0:
                statusStr = "验收中";
                break;
            case 1:
                statusStr = "验收通过";
                break;
            case 2:
                statusStr = "验收不通过";
                break;
            default:
                statusStr = "施工中";
                break;
        }
        return statusStr;
    }


    private ArrayList<ProjectInfo> projects;

    public void clearItems() {
        projects.clear();
    }

    /**
     * The parameter shadows the field: this.projects is the adapter's list and projects is the
     * incoming one. Items are appended, not replaced.
     */
    public void addItems(ArrayList<ProjectInfo> projects) {
        this.projects.addAll(projects);
    }

    public ProjectListAdapter(Context context) {
        super();
        this.context = context;
        projects = new ArrayList<ProjectInfo>();
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int i) {
        return projects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProjectViewHolder holder = null;
        // Rows are inflated only when no view is recycled. The nine child views are cached in a
        // ProjectViewHolder tag so later binds skip findViewById.
        if (view == null) {
            holder = new ProjectViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.ai_project_item, null);
            holder.nameTxt = view.findViewById(R.id.ai_project_new_item_name_txt);
            holder.stateTxt = view.findViewById(R.id.ai_project_new_item_state_txt);
            holder.countTxt = view.findViewById(R.id.ai_project_new_item_count_txt);
            holder.moneyTxt = view.findViewById(R.id.ai_project_new_item_money_txt);
            holder.priceTxt = view.findViewById(R.id.ai_project_new_item_price_txt);
            holder.addrTxt = view.findViewById(R.id.ai_project_new_item_addr_txt);
            holder.workTxt = view.findViewById(R.id.ai_project_new_item_work_txt);
            holder.stateImg = view.findViewById(R.id.ai_project_new_item_state_img);
            holder.bidImg = view.findViewById(R.id.ai_project_new_item_bid_img);

            view.setTag(holder);
        } else {
            holder = (ProjectViewHolder) view.getTag();
        }

        ProjectInfo info = projects.get(i);

        // This method only ever hides stateImg and bidImg, so a recycled row never shows them.
        holder.stateImg.setVisibility(View.GONE);

        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        holder.nameTxt.setText("" + info.clienthouresadd);
        holder.addrTxt.setText("" + info.clientdecordteplace);
        holder.moneyTxt.setText(getStatusText(info.supervisorcheckstatus));
        // worksize 1 picks the square-metre unit and any other value picks the other unit label.
        // For example, worknumber 20, worksize 1 and clientcoveredplace 90 give "20m²/90m²".
        holder.countTxt.setText(info.worknumber + (info.worksize == 1 ? "m²" : "方") + "/" + info.clientcoveredplace + "m²");
        holder.priceTxt.setText(info.bid + "元");
        // A type outside 1 to 4 leaves workTxt showing whatever the recycled row last held.
        switch (info.type) {
            case 1://1=水电工2=木工3=泥工4=漆工
                holder.workTxt.setText("水电工");
                break;
            case 2:
                holder.workTxt.setText("木工");
                break;
            case 3:
                holder.workTxt.setText("泥工");
                break;
            case 4:
                holder.workTxt.setText("漆工");
                break;
        }

        holder.bidImg.setVisibility(View.GONE);
        // Codes 1 and 2 put a badge drawable behind stateTxt and 3 hides it. Other values keep the
        // recycled row's previous badge and visibility.
        switch (info.competitivetype) {
            case 1:// 1.客户指派 2.公司指派
                holder.stateTxt.setBackgroundResource(R.drawable.icon_consumer);
                holder.stateTxt.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.stateTxt.setBackgroundResource(R.drawable.icon_company);
                holder.stateTxt.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.stateTxt.setVisibility(View.GONE);
                break;
        }

        // A fresh listener per bind ties the click to the project this row now shows.
        view.setOnClickListener(new ProjectItemClickListener(this, info));

        return view;
    }

}
