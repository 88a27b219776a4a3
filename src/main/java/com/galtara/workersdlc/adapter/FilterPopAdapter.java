/*
 * List adapter for a filter popup that shows one of three label sets, chosen by mode, and marks
 * one row as selected. setMode swaps the label array and the selected row together, and selectItem
 * records a tapped row and returns its label. getView uses both values to highlight only the row
 * at selectedIndex. Mode 0 shows project status labels, mode 1 shows a work-type list built from
 * MyApplication.userInfo.workType, and mode 2 shows sort options.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.utils.CommonUtils;

public class FilterPopAdapter extends BaseAdapter {
    private String[] projectStatusNames = {"全部工程", "公司指派", "客户指派", "竞标", "已竞标"};
    private String[] workTypeNames = {"全部工种", "水电工", "木工", "泥工", "漆工"};
    private String[] sortNames = {"默认排序", "开工时间", "距离", "施工面积"};

    /**
     * Values 0, 1 and 2 choose a label set. setMode also stores any other value, but then leaves
     * currentNames as it was.
     */
    private int mode = 0;

    public int getMode() {
        return mode;
    }

    private Context context;
    private int selectedIndex = 0;
    private String[] currentNames;

    public FilterPopAdapter(Context context) {
        super();
        this.context = context;
        currentNames = projectStatusNames;
    }

    /**
     * Only records the index; the caller must refresh the list so the check icon moves. A position
     * outside currentNames throws ArrayIndexOutOfBoundsException.
     */
    public String selectItem(int position) {
        selectedIndex = position;
        return currentNames[position];
    }

    public void setMode(int mode, int defaultindex) {
        // defaultindex is stored as given, with no bound check against the new array.
        selectedIndex = defaultindex;
        this.mode = mode;
        switch (mode) {
            case 0:
                currentNames = projectStatusNames;
                break;
            case 1:
                // Rebuilt on every switch to mode 1, replacing the initial array.
                workTypeNames = CommonUtils.getWorkTypeArray(MyApplication.userInfo.workType);
                currentNames = workTypeNames;
                break;
            case 2:
                currentNames = sortNames;
                break;
            default:
                break;
        }
    }

    public void reset() {

    }

    @Override
    public int getCount() {
        return currentNames.length;
    }

    @Override
    public Object getItem(int i) {
        return currentNames[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FilterViewHolder holder = null;
        if (view == null) {
            holder = new FilterViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.ai_new_project_pop_item, null);
            holder.label = view.findViewById(R.id.ai_new_project_pop_item_txt);
            holder.icon = view.findViewById(R.id.ai_new_project_pop_item_img);

            view.setTag(holder);
        } else {
            holder = (FilterViewHolder) view.getTag();
        }
        // Exactly one row, the one at selectedIndex, gets the selected label and a visible icon.
        // Every other row is reset explicitly, because rows are recycled.
        if (i == selectedIndex) {
            holder.label.setSelected(true);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.label.setSelected(false);
            holder.icon.setVisibility(View.GONE);
        }

        holder.label.setText(currentNames[i]);
        return view;
    }


}
