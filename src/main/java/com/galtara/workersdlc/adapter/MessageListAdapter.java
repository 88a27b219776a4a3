/*
 * Lists system messages and supports a selection edit mode. getView fills each row and attaches a
 * MessageClickListener, which toggles the row's choice in edit mode; otherwise it may open the
 * related project and then reports the message read through the fragment. Each choice is stored in
 * the MsgInfo's ischoose flag, so setChosen, chooseAll and getSelectedIds all work on the same
 * list, and selections survive row recycling.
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
import com.galtara.workersdlc.entry.MsgInfo;
import com.galtara.workersdlc.fragment.MessageFragment;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

	private ArrayList<MsgInfo> messages;
	Context context;
	MessageFragment callback;
	/**
	 * MessageClickListener reads this flag to choose between toggling the selection and opening
	 * the message; change it through setEditMode so the rows redraw.
	 */
	boolean inEditMode = false;

	public MessageListAdapter(Context context, MessageFragment callback) {
		this.context = context;
		this.messages = new ArrayList<MsgInfo>();
		this.callback = callback;
	}

	/**
	 * Collects the ids of chosen messages in list order and joins them with commas, with no
	 * trailing comma. Chosen ids 5 and 9 give "5,9", and no chosen message gives an empty string.
	 */
	public String getSelectedIds() {
		StringBuilder ids = new StringBuilder();
		ArrayList<String> arrayList = new ArrayList<String>();
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).ischoose) {
				arrayList.add(messages.get(i).id + "");
			}
		}
		for (int j = 0; j < arrayList.size(); j++) {
			ids.append(arrayList.get(j));
			if (j < arrayList.size() - 1) {
				ids.append(",");
			}
		}
		return ids.toString();
	}

	public void setChosen(int position, boolean chosen) {
		messages.get(position).ischoose = chosen;
		notifyDataSetChanged();
	}

	/**
	 * Appends without refreshing the list, just as clear does, so callers call
	 * notifyDataSetChanged afterwards.
	 */
	public void addMessages(ArrayList<MsgInfo> messages) {
		this.messages.addAll(messages);
	}

	public void setEditMode(boolean editMode) {
		this.inEditMode = editMode;
		notifyDataSetChanged();
	}

	public void clear() {
		this.messages.clear();
	}

	public void chooseAll(boolean chosen) {
		for (int i = 0; i < this.messages.size(); i++) {
			messages.get(i).ischoose = chosen;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SysMessageViewHolder holder;
		if (convertView == null) {
			holder = new SysMessageViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.ai_msg_sys_layout, null);
			holder.chooseIcon = convertView.findViewById(R.id.ai_msg_sys_choose_img);
			holder.stateIcon = convertView.findViewById(R.id.ai_msg_sys_item_state_img);
			holder.titleText = convertView.findViewById(R.id.ai_msg_sys_item_title_txt);
			holder.timeText = convertView.findViewById(R.id.ai_msg_sys_item_time_txt);
			holder.contentText = convertView.findViewById(R.id.ai_msg_sys_item_content_txt);
			convertView.setTag(holder);
		} else {
			holder = (SysMessageViewHolder) convertView.getTag();
		}
		// The choose icon shows only in edit mode.
		if (inEditMode) {
			holder.chooseIcon.setVisibility(View.VISIBLE);
		} else {
			holder.chooseIcon.setVisibility(View.GONE);
		}
		MsgInfo info = messages.get(position);
		if (info.status == 0) {
			holder.stateIcon.setVisibility(View.VISIBLE);
		} else {
			holder.stateIcon.setVisibility(View.GONE);
		}
		// The selected state is set again on every bind, so a recycled row does not keep the
		// previous message's choice.
		holder.chooseIcon.setSelected(info.ischoose);
		holder.titleText.setText(info.title);
		holder.contentText.setText(info.context);
		holder.timeText.setText(CommonUtils.formatTimeWithPattern(info.createtime, "yyyy.MM.dd HH:mm:ss"));
		// A new listener is set on each bind so that it captures this row's position and MsgInfo,
		// not the ones a recycled row showed before.
		convertView.setOnClickListener(new MessageClickListener(this, position, info));
		return convertView;
	}
}
