// Stand-in for the EaseMob SDK: a chat group as listed by the IM server's /im/groups.
package com.easemob.chat;

public class EMGroup {
    final String groupId;
    final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
