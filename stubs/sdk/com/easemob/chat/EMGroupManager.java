// Stand-in for the EaseMob SDK: the user's groups from the IM server's /im/groups (kept in memory), and the group
// events of the poll passed to the GroupChangeListeners on the main thread.
package com.easemob.chat;

import android.os.Looper;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private volatile List<EMGroup> groups = new ArrayList<EMGroup>(); // replaced whole, never changed in place
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
        // The EaseMob SDK reads the saved groups from its local database here; this stub only
        // resumes the login, so the group list stays empty until getGroupsFromServer runs off the
        // main thread.
        EMChatManager.getInstance().autoLogin();
    }

    /** Fetches the groups from the server; on the main thread it answers the groups already held, without network. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        if (Looper.myLooper() == Looper.getMainLooper())
            return new ArrayList<EMGroup>(groups);
        JSONArray list = EMChatManager.request("groups", false, "user", EMChatManager.getInstance().user())
                .optJSONArray("groups");
        ArrayList<EMGroup> fetched = new ArrayList<EMGroup>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject group = list.optJSONObject(i);
            fetched.add(new EMGroup(group.optString("groupId"), group.optString("groupName")));
        }
        groups = fetched;
        return new ArrayList<EMGroup>(fetched);
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups);
    }

    public EMGroup getGroup(String groupId) {
        for (EMGroup group : groups)
            if (group.groupId.equals(groupId))
                return group;
        return null;
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** Handles a group event of the poll (called on the poll thread); false if it is no group event. */
    boolean onEvent(JSONObject event) {
        final String kind = event.optString("event");
        final String groupId = event.optString("groupId");
        final String groupName = event.optString("groupName");
        final String from = event.optString("from");
        final String reason = event.optString("reason");
        if (kind.equals("invited") || kind.equals("applicationAccepted")) {
            try {
                getGroupsFromServer(); // the new group is then among getAllGroups()
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        } else if (kind.equals("userRemoved") || kind.equals("groupDestroyed")) {
            List<EMGroup> left = new ArrayList<EMGroup>(groups);
            left.remove(getGroup(groupId));
            groups = left;
        } else {
            return false;
        }
        EMChatManager.onMain(() -> {
            for (GroupChangeListener listener : listeners) {
                if (kind.equals("invited"))
                    listener.onInvitationReceived(groupId, groupName, from, reason);
                else if (kind.equals("applicationAccepted"))
                    listener.onApplicationAccept(groupId, groupName, from);
                else if (kind.equals("userRemoved"))
                    listener.onUserRemoved(groupId, groupName);
                else
                    listener.onGroupDestroy(groupId, groupName);
            }
        });
        return true;
    }
}
