/*
 * Shows comments in a list, one inflated row per CommentInfo, reusing rows through a view holder
 * stored as each row's tag. getView fills the row's name, text, time, trade label, star rating and
 * house text, then builds the reply block beneath it through bindReplyView. Entries are added only
 * through addComments and removed only through clear; neither refreshes the widget, so callers
 * follow them with notifyDataSetChanged.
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

import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.CommentInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.RatBarView;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {

    Context                  context;

    /**
     * Backing list that getCount, getItem and getView read; a row position indexes straight into
     * it.
     */
    private ArrayList<CommentInfo> comments;

    public CommentListAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<CommentInfo>();
    }

    /**
     * Inflates one reply view from the comment's role, reply text and reply time, with its image
     * hidden, and appends it to the given layout. The layout is hidden when the reply text is
     * empty, so a comment without a reply shows no reply block.
     */
    private void bindReplyView(LinearLayout layout, CommentInfo info) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.av_project_detail_judge_view, null);
        ImageView imageView = view.findViewById(R.id.av_judge_item_img);
        TextView nameText = view.findViewById(R.id.av_judge_item_name_txt);
        TextView contentText = view.findViewById(R.id.av_judge_item_desc_txt);
        TextView timeText = view.findViewById(R.id.av_judge_item_time_txt);
        imageView.setVisibility(View.GONE);
        nameText.setText(info.role);
        contentText.setText(info.replycommenttext + "");
        timeText.setText(CommonUtils.formatTimeWithPattern(info.replytime, "yyyy.MM.dd HH:mm:ss"));
        layout.addView(view);
        if (CommonUtils.isEmpty(info.replycommenttext)) {
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
        }
    }

    public void clear() {
        comments.clear();
    }

    public void addComments(ArrayList<CommentInfo> comments) {
        this.comments.addAll(comments);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // views are looked up once; a recycled row returns its holder from the tag instead.
        if (convertView == null) {
            holder = new CommentViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ai_comment_item, null);
            holder.houseText = convertView.findViewById(R.id.ai_comment_item_house_txt);
            holder.nameText = convertView.findViewById(R.id.ai_comment_item_name_txt);
            holder.timeText = convertView.findViewById(R.id.ai_comment_item_time_txt);
            holder.contentText = convertView.findViewById(R.id.ai_comment_item_content_txt);
            holder.typeText = convertView.findViewById(R.id.ai_comment_item_work_txt);
            holder.ratBar = convertView.findViewById(R.id.ai_comment_item_ratbar);
            holder.linearLayout = convertView.findViewById(R.id.ai_comment_item_add_linear);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        CommentInfo info = comments.get(position);
        // A recycled row still holds the reply view of the comment it showed before, so the block
        // is emptied and made visible before bindReplyView adds this comment's reply and decides
        // visibility again.
        holder.linearLayout.removeAllViews();
        holder.linearLayout.setVisibility(View.VISIBLE);
        bindReplyView(holder.linearLayout, info);
        holder.nameText.setText(info.name + "");
        holder.contentText.setText(info.context + "");
        holder.timeText.setText(CommonUtils.formatTimeWithPattern(info.createtime, "yyyy.MM.dd HH:mm:ss"));
        // The score is written first as a fallback label, and types 1 to 4 replace it with a fixed
        // trade name. For example, type 2 shows the second trade name, while type 7 with score 4
        // leaves "4".
        holder.typeText.setText(info.score + "");
        switch (info.type) {
            case 1:
                holder.typeText.setText("水电工");
                break;
            case 2:
                holder.typeText.setText("木工");
                break;
            case 3:
                holder.typeText.setText("泥工");
                break;
            case 4:
                holder.typeText.setText("漆工");
                break;

            default:
                break;
        }
        holder.ratBar.setSelectIndex(info.score);
        holder.houseText.setText(info.clienthouresadd + "");
        // A new listener is set on each bind and captures this row's CommentInfo, so the house
        // text of a recycled row acts on the comment it now shows.
        holder.houseText.setOnClickListener(new CommentItemClickListener(this, info));
        return convertView;
    }
}
