/*
 * Renders an SDK conversation as chat rows, reading conversation.getAllMessages on every call, so
 * no copy of the messages is kept. Each view type combines message type and direction, so a
 * recycled row always has the layout and visible parts chosen when it was inflated. getView fills
 * the time, sender, body and send status and attaches per-type listeners that take this adapter.
 * For an upload in progress, it also starts a timer task that refreshes the progress.
 */
package com.galtara.workersdlc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.ImageUtils;
import com.easemob.util.LatLng;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.image.ImageLoadTask;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.ImagePathHelper;

import java.util.Timer;

/**
 * 聊天消息列表，一行一条 EMMessage。行的种类由消息类型和方向决定：发出的用 chat_row_sent，
 * 收到的用 chat_row_received，再按类型显示文字或图片。
 */
public class ChatMessageAdapter extends BaseAdapter {
	Activity activity;
	Context context;
	private EMConversation conversation;
	private LayoutInflater inflater;

	public ChatMessageAdapter(Activity activity, EMConversation conversation) {
		this.activity = activity;
		this.context = activity;
		this.conversation = conversation;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Each call asks the conversation for its messages, so the count follows it directly. A
		// redraw still needs notifyDataSetChanged.
		return conversation.getAllMessages().size();
	}

	@Override
	public EMMessage getItem(int position) {
		return conversation.getAllMessages().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There are two view types per message type, one for each direction. With N types this
		// gives 2N, which covers every value getItemViewType can return, from 0 to 2N-1.
		return EMMessage.Type.values().length * 2;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getItem(position);
		// The type is ordinal*2, plus 1 when sent. A sent message with ordinal 1 gives 3, and a
		// received one gives 2. The list returns only convertViews of the same type, and the setup
		// done at inflation relies on this.
		return message.getType().ordinal() * 2 + (message.direct == EMMessage.Direct.SEND ? 1 : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getItem(position);
		EMMessage.Type type = message.getType();
		boolean send = message.direct == EMMessage.Direct.SEND;
		MessageViewHolder holder;
		if (convertView == null) {
			// The layout is chosen only at inflation. A reused row keeps the right layout because
			// its view type already fixes the direction.
			convertView = inflater.inflate(send ? R.layout.chat_row_sent : R.layout.chat_row_received, null);
			holder = new MessageViewHolder();
			holder.timeText = convertView.findViewById(R.id.chat_row_time_txt);
			holder.nameText = convertView.findViewById(R.id.chat_row_name_txt);
			holder.contentText = convertView.findViewById(R.id.chat_row_content_txt);
			holder.thumbImage = convertView.findViewById(R.id.chat_row_thumb_img);
			holder.progressBar = convertView.findViewById(R.id.chat_row_pb);
			holder.progressText = convertView.findViewById(R.id.chat_row_progress_txt);
			holder.failIcon = convertView.findViewById(R.id.chat_row_fail_img);
			// 图片、视频显示缩略图；图片没有文字
			boolean picture = type == EMMessage.Type.IMAGE || type == EMMessage.Type.VIDEO;
			holder.thumbImage.setVisibility(picture ? View.VISIBLE : View.GONE);
			// Only images hide the text. Video keeps it for its length label.
			holder.contentText.setVisibility(type == EMMessage.Type.IMAGE ? View.GONE : View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// 与上一条相隔 5 分钟以上才显示时间
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > 5 * 60 * 1000) {
			// Example: messages at 10:00 and 10:04 show only the first time. A message at 10:10
			// shows its time again, because 6 minutes exceeds 5*60*1000 ms.
			holder.timeText.setText(CommonUtils.formatTime(message.getMsgTime()));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		// 群聊里收到的消息显示发送者，点击与其单聊
		if (!send) {
			if (message.getChatType() == EMMessage.ChatType.GroupChat) {
				holder.nameText.setText(message.getFrom());
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setOnClickListener(new GroupChatClickListener(this, message));
			} else {
				holder.nameText.setVisibility(View.GONE);
			}
		}

		switch (type) {
		case TXT:
			// The body cast follows the message type. The long-click listener gets the position so
			// it can find the message later.
			holder.contentText.setText(((TextMessageBody) message.getBody()).getMessage());
			holder.contentText.setOnLongClickListener(new TxtLongClickListener(this, position));
			break;
		case IMAGE:
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			String localPath;
			String thumbPath;
			// Sent images read the local file and derive the thumbnail path from it. Received ones
			// map the remote and thumbnail URLs to local paths.
			if (send) {
				localPath = imageBody.getLocalUrl();
				thumbPath = ImagePathHelper.getThumbPath(localPath);
			} else {
				localPath = ImagePathHelper.getImagePath(imageBody.getRemoteUrl());
				thumbPath = ImagePathHelper.getThumbPath(imageBody.getThumbnailUrl());
			}
			// Cleared first, so a recycled row does not keep the previous message's picture while
			// the new load is pending.
			holder.thumbImage.setImageBitmap(null);
			new ImageLoadTask().execute(localPath, thumbPath, imageBody.getRemoteUrl(), message.getChatType(),
					holder.thumbImage, activity, message);
			holder.thumbImage.setOnLongClickListener(new ImageLongClickListener(this, position));
			break;
		case VOICE:
			// The length is followed by a double quote, so a length of 12 shows as 12".
			holder.contentText.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
			holder.contentText.setOnLongClickListener(new VoiceLongClickListener(this, position));
			break;
		case VIDEO:
			VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
			holder.contentText.setText("视频 " + videoBody.getLength() + "\"");
			// Without a local thumbnail the image is cleared. Otherwise the thumbnail is decoded
			// with a 160 by 160 target size.
			holder.thumbImage.setImageBitmap(videoBody.getLocalThumb() == null ? null
					: ImageUtils.decodeScaleImage(videoBody.getLocalThumb(), 160, 160));
			holder.thumbImage.setOnClickListener(new VideoClickListener(this));
			holder.thumbImage.setOnLongClickListener(new VideoLongClickListener(this, position));
			break;
		case LOCATION:
			LocationMessageBody locationBody = (LocationMessageBody) message.getBody();
			holder.contentText.setText(locationBody.getAddress());
			holder.contentText.setOnClickListener(new MapClickListener(this,
					new LatLng(locationBody.getLatitude(), locationBody.getLongitude()), locationBody.getAddress()));
			holder.contentText.setOnLongClickListener(new EmptyLongClickListener(this));
			break;
		// Other types show empty text, so a recycled row shows no stale content.
		default:
			holder.contentText.setText("");
			break;
		}

		if (send) {
			// The fail icon and progress bar are set from the status on every bind, because rows
			// are recycled.
			holder.failIcon.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
			holder.progressText.setVisibility(View.GONE);
			holder.progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
			// 图片、视频上传中：定时刷新进度，直到成功或失败
			if (message.status == EMMessage.Status.INPROGRESS
					&& (type == EMMessage.Type.IMAGE || type == EMMessage.Type.VIDEO)) {
				// A new Timer is created on each bind of an in-progress image or video. It runs
				// its task at once and then every 500 ms, and images and videos use different task
				// classes.
				Timer timer = new Timer();
				timer.schedule(type == EMMessage.Type.IMAGE ? new ProgressTimerTask(this, holder, message, timer)
						: new FileProgressTimerTask(this, holder, message, timer), 0, 500);
			}
		}
		return convertView;
	}
}
