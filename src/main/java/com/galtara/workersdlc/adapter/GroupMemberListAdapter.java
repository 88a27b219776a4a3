/*
 * Shows group members as rows with an avatar, a name and a role label, drawn from a list the
 * caller fills through clear and addGroups. getView reuses rows through a GroupMemberViewHolder
 * kept in the view tag. Each bind resets the avatar and divider, and it starts a remote avatar
 * load when a head image path exists. The role label comes from roleName, which maps the member's
 * js code to a display word.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallebex.util.PictureUtil;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.GroupInfo;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Adapter for the group member list. clear() and addGroups() do not notify, so callers must call
 * notifyDataSetChanged() afterwards.
 */
public class GroupMemberListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Created in the constructor, so it is never null. addGroups copies the elements of the given
	 * list in.
	 */
	private ArrayList<GroupInfo> groups;

	public GroupMemberListAdapter(Context context) {
		this.context = context;
		this.groups = new ArrayList<GroupInfo>();
	}

	/**
	 * Maps a role code to its display label, and an unknown code maps to an empty string. The role
	 * must be non-null, because equals() is called on it.
	 */
	private String roleName(String role) {
		// Example: "worker" gives the worker label, while any code not listed, such as "admin",
		// gives an empty string.
		String str = "";
		if (role.equals("client"))
			str = "客户";
		else if (role.equals("sjbcy"))
			str = "设计师";
		else if (role.equals("supervision"))
			str = "管家";
		else if (role.equals("customserver"))
			str = "客服";
		else if (role.equals("worker"))
			str = "工人";
		return str;
	}

	public void clear() {
		groups.clear();
	}

	public void addGroups(ArrayList<GroupInfo> list) {
		groups.addAll(list);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupMemberViewHolder holder;
		if (convertView == null) {
			holder = new GroupMemberViewHolder(this);
			// The row is inflated without a parent, so the root's layout attributes are not
			// applied as layout params here.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.ai_msg_persons_layout, null);
			holder.avatar = convertView.findViewById(R.id.ai_msg_persons_head_img);
			holder.nameText = convertView.findViewById(R.id.ai_msg_persons_name_txt);
			holder.timeText = convertView.findViewById(R.id.ai_msg_persons_time_txt);
			holder.contentText = convertView.findViewById(R.id.ai_msg_persons_content_txt);
			holder.countText = convertView.findViewById(R.id.ai_msg_persons_count_txt);
			holder.onlineText = convertView.findViewById(R.id.ai_msg_persons_online_txt);
			holder.divider = convertView.findViewById(R.id.ai_msg_persons_view);
			convertView.setTag(holder);
		} else {
			holder = (GroupMemberViewHolder) convertView.getTag();
		}
		// Resets a recycled row to the default avatar first. Otherwise a member with no headimg
		// would show the previous row's picture.
		holder.avatar.setImageResource(R.drawable.icon_listhead_mid);
		GroupInfo info = groups.get(position);
		// Only the row at position 4 hides its divider. Every other row sets it back to visible,
		// because recycled rows keep the last state.
		if (position == 4) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// Set on every bind, including when headimg is empty. A null path gives the tag "favnull".
		holder.avatar.setTag("fav" + info.headimg);
		// A remote picture is loaded only when a head image path exists. The path is appended to
		// the file server URL.
		if (!CommonUtils.isEmpty(info.headimg)) {
			PictureUtil.loadPicture(this.context, holder.avatar, MyApplication.fileServerUrl + info.headimg, 257);
		}
		holder.nameText.setText(CommonUtils.nullToEmpty(info.operatorname) + "");
		holder.contentText.setText(roleName(info.js) + "");
		// The online text is cleared on every bind, so no status is ever shown.
		holder.onlineText.setText("");
		// A new listener is attached on each bind.
		convertView.setOnClickListener(new GroupMemberClickListener(this));
		return convertView;
	}
}
