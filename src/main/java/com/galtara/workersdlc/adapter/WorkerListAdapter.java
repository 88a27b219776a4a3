/*
 * List adapter for a two-tab people list. Tab 0 shows persons with avatar, name, work types and a
 * read-only rating; tab 1 shows engineers with name, role and call and message actions. addPersons
 * and addEngineers fill the two lists, and clearLists empties both together. setTabIndex picks
 * which list getCount, getItem and getView read, so it should be set before the list is refreshed.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.PictureUtil;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.ProEngIneerInfo;
import com.galtara.workersdlc.entry.ProPersonInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.RatBarView;

import java.util.ArrayList;

public class WorkerListAdapter extends BaseAdapter {
	Context context;

	private ArrayList<ProPersonInfo> persons;
	/**
	 * Package-visible because CallPhoneClickListener and SendSmsClickListener read phone numbers
	 * from it when clicked.
	 */
	ArrayList<ProEngIneerInfo> engineers;

    public void clearLists() {
        persons.clear();
        engineers.clear();
    }

	/**
	 * 0 selects persons. Any other value makes getCount and getItem use engineers, while getView
	 * toggles views only for 0 and 1.
	 */
	private int tabIndex=0;

	public void setTabIndex(int tabIndex) {
		this.tabIndex=tabIndex;
	}

	public void addPersons(ArrayList<ProPersonInfo> persons) {
		this.persons.addAll(persons);
	}

	public void addEngineers(ArrayList<ProEngIneerInfo> engineers) {
		this.engineers.addAll(engineers);
	}

	public WorkerListAdapter(Context context) {
		super();
		this.context = context;
		persons = new ArrayList<ProPersonInfo>();
		engineers = new ArrayList<ProEngIneerInfo>();
	}

	@Override
	public int getCount() {

		// The person tab is capped at three rows, so 5 persons give 3 and 2 persons give 2. The
		// engineer tab shows every entry, and the initial 3 is always overwritten.
		int result = 3;
		if(tabIndex==0){
			result = persons.size()>3?3:persons.size();
		}else{
			result = engineers.size();
		}
		return  result;
	}

	@Override
	public Object getItem(int i) {

		// Follows the same tab rule as getCount, so i stays within the list being shown.
		return tabIndex==0?persons.get(i):engineers.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		WorkerViewHolder holder = null;
		if (view == null) {
			holder = new WorkerViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.ai_pro_detail_item, null);
			holder.avatarImg = view
					.findViewById(R.id.ai_pro_detail_itam_head_img);
			holder.nameTxt = view
					.findViewById(R.id.ai_pro_detail_itam_name_txt);
			holder.classTxt = view
					.findViewById(R.id.ai_pro_detail_itam_class_txt);
			holder.phoneLayout = view
					.findViewById(R.id.ai_pro_detail_itam_phone_msg_linear);
			holder.ratingBar = view
					.findViewById(R.id.ai_pro_detail_itam_ratbar);
			holder.phoneTxt = view
					.findViewById(R.id.ai_pro_detail_itam_phone_txt);
			holder.msgTxt = view
					.findViewById(R.id.ai_pro_detail_itam_msg_txt);

			view.setTag(holder);
		} else {
			holder = (WorkerViewHolder) view.getTag();
		}

		holder.avatarImg.setImageResource(R.drawable.icon_listhead_bigtwo);

		// The rating bar and the phone/message row swap visibility per tab. INVISIBLE keeps their
		// space, so both tabs share the same row height.
		if (tabIndex == 0) {
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.phoneLayout.setVisibility(View.INVISIBLE);

		} else if (tabIndex == 1) {
			holder.ratingBar.setVisibility(View.INVISIBLE);
			holder.phoneLayout.setVisibility(View.VISIBLE);
		}

		holder.avatarImg.setImageResource(R.drawable.icon_listhead_bigtwo);
		if (tabIndex == 0) {

            ProPersonInfo person = persons.get(i);
            holder.avatarImg.setTag("fav"+person.heading);
            // The placeholder set above stays when heading is empty. Otherwise the picture is
            // loaded from fileServerUrl joined with that path, so a recycled row does not keep
            // another person's avatar.
            if(!CommonUtils.isEmpty(person.heading)) {
                PictureUtil.loadPicture(context, holder.avatarImg, MyApplication.fileServerUrl + person.heading, 257);
            }
			holder.nameTxt.setText(CommonUtils.nullToEmpty(person.name));

            // Makes the rating display non-interactive before showing avgScore.
            holder.ratingBar.setIsClick(false);
			holder.ratingBar.setSelectIndex(person.avgScore);
			holder.classTxt.setText(""+ CommonUtils.joinWorkTypeNames(person.workerType));
		} else {
            ProEngIneerInfo engineer = engineers.get(i);
			holder.nameTxt.setText(CommonUtils.nullToEmpty(engineer.operatorname));
			holder.classTxt.setText(""+CommonUtils.getRoleName(engineer.js));
		}

		// The listeners capture the row index rather than the item, and they look the engineer up
		// when clicked.
		holder.phoneTxt.setOnClickListener(new CallPhoneClickListener(this, i));
		holder.msgTxt.setOnClickListener(new SendSmsClickListener(this, i));

		return view;
	}

}
