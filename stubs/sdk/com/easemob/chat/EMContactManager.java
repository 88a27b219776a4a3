// Stand-in for the EaseMob SDK: the roster from the IM server's /im/contacts, and the contact events of the poll.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();
    private EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return instance;
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    public void removeContactListener() {
        contactListener = null;
    }

    public List<String> getContactUserNames() throws EaseMobException {
        JSONArray contacts = EMChatManager.request("contacts", false, "user", EMChatManager.getInstance().user())
                .optJSONArray("contacts");
        List<String> names = new ArrayList<String>();
        for (int i = 0; contacts != null && i < contacts.length(); i++)
            names.add(contacts.optString(i));
        return names;
    }

    /** "contactAdded" / "contactDeleted" from the poll, passed to the listener on the main thread. */
    void onEvent(JSONObject event) {
        final String kind = event.optString("event");
        final List<String> users = Collections.singletonList(event.optString("from"));
        EMChatManager.onMain(() -> {
            if (contactListener == null)
                return;
            // Only added and deleted contacts reach the listener here; onContactInvited,
            // onContactAgreed and onContactRefused are never called, though the EaseMob SDK uses
            // them for roster requests.
            if (kind.equals("contactAdded"))
                contactListener.onContactAdded(users);
            else if (kind.equals("contactDeleted"))
                contactListener.onContactDeleted(users);
        });
    }
}
