// Stand-in for the EaseMob SDK: roster events, fed by the "contactAdded"/"contactDeleted" events of the IM poll.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
    void onContactAdded(List<String> usernameList);

    void onContactDeleted(List<String> usernameList);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
