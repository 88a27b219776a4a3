/*
 * Backs a list of chat groups that the caller fills. Each getView reads the live unread count,
 * last message and time from the SDK conversation for that group id. Rows are reused through a
 * ChatGroupViewHolder stored in the view tag, and each bind attaches a fresh
 * ChatGroupClickListener. selectMode is state shared with that listener, and setSelectMode redraws
 * every row to show or hide the choose images.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 会话列表的适配器
 */
public class ChatGroupListAdapter extends BaseAdapter {
    /**
     * Lists EMGroup rows with each group's unread count, last message and time from its
     * EMConversation.
     */
    Context context;

    /**
     * Created in the constructor, so it is never null. addGroups copies elements in rather than
     * keeping the caller's list.
     */
    private ArrayList<EMGroup> groups;

    /**
     * When true, every row shows its choose image and row clicks no longer open the chat.
     */
    boolean selectMode = false;

    /**
     * Neither clearGroups nor addGroups refreshes the list; callers must call notifyDataSetChanged
     * afterwards.
     */
    public void clearGroups() {
        groups.clear();
    }

    public void addGroups(ArrayList<EMGroup> groups) {
        // A null argument throws from addAll. Duplicates are not filtered, so adding the same
        // group twice shows two rows.
        this.groups.addAll(groups);
    }

    /**
     * Redraws all rows so the choose image follows the new mode at once.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public ChatGroupListAdapter(Context context) {
        super();
        this.context = context;
        groups = new ArrayList<EMGroup>();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int i) {
        // A position out of range throws IndexOutOfBoundsException from the list.
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change after clearGroups and addGroups.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChatGroupViewHolder holder = null;
        if (view == null) {
            holder = new ChatGroupViewHolder(this);
            // The row is inflated without a parent, so the root's layout attributes are not turned
            // into layout params here.
            view = LayoutInflater.from(context).inflate(R.layout.ai_msg_vip_layout, null);
            holder.chooseImg = view.findViewById(R.id.ai_msg_vip_choose_img);
            holder.headImg = view.findViewById(R.id.ai_msg_vip_head_img);
            holder.nameTxt = view.findViewById(R.id.ai_msg_vip_name_txt);
            holder.timeTxt = view.findViewById(R.id.ai_msg_vip_time_txt);
            holder.contentTxt = view.findViewById(R.id.ai_msg_vip_content_txt);
            holder.countTxt = view.findViewById(R.id.ai_msg_vip_count_txt);
            view.setTag(holder);
        } else {
            holder = (ChatGroupViewHolder) view.getTag();
        }
        // Rows are recycled, so visibility is set in both branches.
        if (selectMode){
            holder.chooseImg.setVisibility(View.VISIBLE);
        }else {
            holder.chooseImg.setVisibility(View.GONE);
        }

        EMGroup group = groups.get(i);
        // Looked up on every bind, so the count and last message reflect the SDK state at draw
        // time rather than when the group was added.
        EMConversation conversation = EMChatManager.getInstance().getConversation(group.getGroupId());
        int unreadMsgCount = conversation.getUnreadMsgCount();
        // Counts above 99 are capped: 150 shows "99+", 7 shows "7". Appending "" makes a String,
        // so setText never takes the count as a resource id.
        holder.countTxt.setText((unreadMsgCount > 99 ? "99+" : unreadMsgCount) + "");
        // A count of zero hides the badge, so no "0" is shown.
        if (unreadMsgCount == 0) {
            holder.countTxt.setVisibility(View.GONE);
        } else {
            holder.countTxt.setVisibility(View.VISIBLE);
        }
        EMMessage message = conversation.getLastMessage();
        // Rows are recycled, so without a last message the time and content text are cleared.
        if (null != message) {
            holder.timeTxt.setText(CommonUtils.formatTime(message.getMsgTime()) + "");
            // Text, voice, image and location messages set the content line; other types clear it.
            if (message.getType() == EMMessage.Type.TXT) {
                // 显示txt message 内容
                try {
                    // A failed cast is caught and logged, and the content text keeps its prior
                    // value.
                    TextMessageBody textBody = (TextMessageBody) message.getBody();
                    holder.contentTxt.setText(CommonUtils.nullToEmpty(textBody.getMessage()) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (message.getType() == EMMessage.Type.VOICE) {
                holder.contentTxt.setText("一条语音");
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                holder.contentTxt.setText("图片");
            } else if (message.getType() == EMMessage.Type.LOCATION) {
                holder.contentTxt.setText("地址分享");
            } else {
                holder.contentTxt.setText("");
            }
        } else {
            holder.timeTxt.setText("");
            holder.contentTxt.setText("");
        }
        // Prefixing "" makes a null group name show as the text null.
        holder.nameTxt.setText("" + group.getGroupName());

        // A new listener on each bind, so a recycled view opens the group it shows now.
        view.setOnClickListener(new ChatGroupClickListener(this, group));

        return view;
    }
}
